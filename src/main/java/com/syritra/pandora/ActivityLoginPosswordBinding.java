package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_login_possword: it binds only the root, and declares no variables.
 */
public class ActivityLoginPosswordBinding extends RootOnlyBinding {

    public ActivityLoginPosswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
