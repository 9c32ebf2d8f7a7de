package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/high_praise_dialog: it binds only the root, and declares no variables.
 */
public class HighPraiseDialogBinding extends RootOnlyBinding {

    public HighPraiseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
