/*
 * Keeps the four views of the dialog as final fields, which a concrete subclass sets once through
 * the protected constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for a dialog with a title, a message, a confirm button and a close icon.
 */
public abstract class ChangeNumberDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * Stores each view unchanged in the field of the same name. The caller must pass the views in
     * this order, because three of them are TextViews and a swap would still compile.
     */
    protected ChangeNumberDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView cancelBtn,
        TextView contentTv,
        TextView confirmBtn,
        TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.contentTv = contentTv;
        this.confirmBtn = confirmBtn;
        this.titleTv = titleTv;
    }

}
