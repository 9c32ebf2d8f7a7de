package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for the left dialogue item with avatar, top row and jump text. The dialogue's "say again"
 * holder reads the avatar and the jump text, its show-text button.
 */
public abstract class DataBindingBase3 extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView showTextButton;

    protected DataBindingBase3(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView avatarItem,
        ImageView avatarItemTopIcon,
        LinearLayout avatarItemTopRoot,
        TextView tvJump,
        TextView avatarItemTopLock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarItem;
        this.showTextButton = tvJump;
        // avatarItemTopIcon (avatarItemTopIcon) is bound by the layout but read by no caller, so it gets no field.
        // avatarItemTopRoot (avatarItemTopRoot) is bound by the layout but read by no caller, so it gets no field.
        // avatarItemTopLock (avatarItemTopLock) is bound by the layout but read by no caller, so it gets no field.
    }

}
