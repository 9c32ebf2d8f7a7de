package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_mine_check_update: it binds only the root, and declares no variables.
 */
public class ActivityMineCheckUpdateBinding extends RootOnlyBinding {

    public ActivityMineCheckUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
