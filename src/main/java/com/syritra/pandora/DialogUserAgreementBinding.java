package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_user_agreement: it binds only the root, and declares no variables.
 */
public class DialogUserAgreementBinding extends RootOnlyBinding {

    public DialogUserAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
