package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/mine_monitor_item: it binds only the root, and declares no variables.
 */
public class MineMonitorItemBinding extends RootOnlyBinding {

    public MineMonitorItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
