package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/common_toolbar: it binds only the root, and declares no variables.
 */
public class CommonToolbarBinding extends RootOnlyBinding {

    public CommonToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
