package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of a mall sub-page (MallWebActivity); the screen finds its web view and progress bar
 * by id, so it binds only the root.
 */
public abstract class MallWebBinding extends RootOnlyBinding {

    protected MallWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
