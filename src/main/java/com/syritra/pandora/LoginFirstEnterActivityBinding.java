package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/login_first_enter_activity: it binds only the root, and declares no variables.
 */
public class LoginFirstEnterActivityBinding extends RootOnlyBinding {

    public LoginFirstEnterActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
