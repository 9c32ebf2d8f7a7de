/*
 * Exposes the two choice buttons as final fields. The constructor sets them once from views that a
 * concrete binding such as TwoOptionDialogBindingImpl finds, with cancelBtn before confirmBtn in
 * the argument list.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of the dialog with two choices.
 */
public abstract class TwoOptionDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    protected TwoOptionDialogBinding(Object bindingComponent, View root, int localFieldCount,
            TextView cancelBtn, TextView confirmBtn) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }
}
