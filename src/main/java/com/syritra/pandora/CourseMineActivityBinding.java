package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_mine_activity: it binds only the root, and declares no variables.
 */
public class CourseMineActivityBinding extends RootOnlyBinding {

    public CourseMineActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
