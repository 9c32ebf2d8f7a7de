package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_discovery: it binds only the root, and declares no variables.
 */
public class ActivityDiscoveryBinding extends RootOnlyBinding {

    public ActivityDiscoveryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
