package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/choose_course_dialog: it binds only the root, and declares no variables.
 */
public class ChooseCourseDialogBinding extends RootOnlyBinding {

    public ChooseCourseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
