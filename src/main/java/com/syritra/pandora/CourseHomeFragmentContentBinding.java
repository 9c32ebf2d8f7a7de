package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_home_fragment_content: it binds only the root, and declares no variables.
 */
public class CourseHomeFragmentContentBinding extends RootOnlyBinding {

    public CourseHomeFragmentContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
