package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/choose_time_dialog: it binds only the root, and declares no variables.
 */
public class ChooseTimeDialogBinding extends RootOnlyBinding {

    public ChooseTimeDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
