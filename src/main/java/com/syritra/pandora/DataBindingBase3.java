package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for the left dialogue item with avatar, top row and jump text; no caller reads a view.
 */
public abstract class DataBindingBase3 extends ViewDataBinding {

    protected DataBindingBase3(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView avatarItem,
        ImageView avatarItemTopIcon,
        LinearLayout avatarItemTopRoot,
        TextView tvJump,
        TextView avatarItemTopLock) {
        super(_bindingComponent, _root, _localFieldCount);
        // avatarItem (avatarItem) is bound by the layout but read by no caller, so it gets no field.
        // avatarItemTopIcon (avatarItemTopIcon) is bound by the layout but read by no caller, so it gets no field.
        // avatarItemTopRoot (avatarItemTopRoot) is bound by the layout but read by no caller, so it gets no field.
        // tvJump (tv_jump) is bound by the layout but read by no caller, so it gets no field.
        // avatarItemTopLock (avatarItemTopLock) is bound by the layout but read by no caller, so it gets no field.
    }

}
