package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_hotvip_change_dialog: it binds only the root, and declares no variables.
 */
public class TitleDialogBinding extends RootOnlyBinding {

    public TitleDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
