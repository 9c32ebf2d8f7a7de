package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/mall_diamond_fragment: it binds only the root, and declares no variables.
 */
public class MallDiamondFragmentBinding extends RootOnlyBinding {

    public MallDiamondFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
