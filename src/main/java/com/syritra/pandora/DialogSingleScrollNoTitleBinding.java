package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_single_scroll_no_title: it binds only the root, and declares no variables.
 */
public class DialogSingleScrollNoTitleBinding extends RootOnlyBinding {

    public DialogSingleScrollNoTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
