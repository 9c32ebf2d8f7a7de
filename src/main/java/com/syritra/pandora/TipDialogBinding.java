/*
 * Exposes the action and cancel TextViews of the bottom sheet as final fields. A concrete binding
 * such as TipDialogBindingImpl finds them and passes them to the constructor, enterTv first and
 * cancelTv second.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of the bottom sheet with an action and a cancel.
 */
public abstract class TipDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView enterTv;

    @NonNull
    public final TextView cancelTv;

    protected TipDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView enterTv, TextView cancelTv) {
        super(bindingComponent, root, localFieldCount);
        this.enterTv = enterTv;
        this.cancelTv = cancelTv;
    }
}
