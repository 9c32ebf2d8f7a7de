package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/common_dialog_upgrade: it binds only the root, and declares no variables.
 */
public class CommonDialogUpgradeBinding extends RootOnlyBinding {

    public CommonDialogUpgradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
