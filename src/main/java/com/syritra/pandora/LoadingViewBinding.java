package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/layout_cash_exchange_state_view: it binds only the root, and declares no variables.
 */
public class LoadingViewBinding extends RootOnlyBinding {

    public LoadingViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
