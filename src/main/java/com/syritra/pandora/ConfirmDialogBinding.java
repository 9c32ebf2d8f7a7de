/*
 * Keeps the confirm popup's four views as final fields, which a subclass sets once.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of the confirm popup: a tip, two close icons and the confirm area.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final ImageView cancelIv;

    @NonNull
    public final ImageView exitIv;

    @NonNull
    public final View confirmCl;

    /**
     * The two ImageViews are adjacent and share a type, so a subclass that swaps them still
     * compiles. confirmCl is typed as a plain View, so any view fits it.
     */
    protected ConfirmDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView tvTips, ImageView cancelIv, ImageView exitIv, View confirmCl) {
        super(bindingComponent, root, localFieldCount);
        this.tvTips = tvTips;
        this.cancelIv = cancelIv;
        this.exitIv = exitIv;
        this.confirmCl = confirmCl;
    }
}
