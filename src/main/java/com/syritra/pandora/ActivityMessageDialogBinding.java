package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/activity_message_dialog: it binds only the root, and declares no variables.
 */
public class ActivityMessageDialogBinding extends RootOnlyBinding {

    public ActivityMessageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
