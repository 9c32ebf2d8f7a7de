/*
 * Keeps the sheet's two TextViews as final fields, which a subclass sets once.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of the bottom sheet with one coloured action and a cancel.
 */
public abstract class ColorTextDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView mainTextView;

    @NonNull
    public final TextView cancelTv;

    /**
     * Both arguments are TextViews, so passing them swapped compiles but puts the cancel view into
     * mainTextView.
     */
    protected ColorTextDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView mainTextView, TextView cancelTv) {
        super(bindingComponent, root, localFieldCount);
        this.mainTextView = mainTextView;
        this.cancelTv = cancelTv;
    }
}
