/*
 * Abstract binding holding the sheet's image, confirm text and cancel text. A generated subclass
 * supplies them through the constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the bottom sheet that shows a picture and opens WeChat.
 */
public abstract class BottomDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIv;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView cancelText;

    /**
     * confirmBtn and cancelText are both TextViews and are stored by position, so a subclass must
     * pass them in this order.
     */
    protected BottomDialogBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageIv, TextView confirmBtn, TextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.imageIv = imageIv;
        this.confirmBtn = confirmBtn;
        this.cancelText = cancelText;
    }
}
