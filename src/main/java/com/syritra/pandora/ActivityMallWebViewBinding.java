package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_mall_web_view: it binds only the root, and declares no variables.
 */
public class ActivityMallWebViewBinding extends MallWebBinding {

    public ActivityMallWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
