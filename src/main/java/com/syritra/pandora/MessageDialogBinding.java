/*
 * Holds the message dialog's three views, the message text, the red-packet text and the cancel
 * image, for a concrete binding to fill through the constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the message popup with its red-packet action.
 */
public abstract class MessageDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageTv;

    @NonNull
    public final TextView redPacketsTv;

    @NonNull
    public final ImageView cancelIv;

    /**
     * Subclasses pass the views in this order after the base arguments, which go to the superclass
     * constructor unchanged.
     */
    protected MessageDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView messageTv, TextView redPacketsTv, ImageView cancelIv) {
        super(bindingComponent, root, localFieldCount);
        this.messageTv = messageTv;
        this.redPacketsTv = redPacketsTv;
        this.cancelIv = cancelIv;
    }
}
