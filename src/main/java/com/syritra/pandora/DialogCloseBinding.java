package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_guide_experience: it binds only the root, and declares no variables.
 */
public class DialogCloseBinding extends RootOnlyBinding {

    public DialogCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
