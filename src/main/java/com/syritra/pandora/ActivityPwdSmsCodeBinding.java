package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_pwd_sms_code: it binds only the root, and declares no variables.
 */
public class ActivityPwdSmsCodeBinding extends RootOnlyBinding {

    public ActivityPwdSmsCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
