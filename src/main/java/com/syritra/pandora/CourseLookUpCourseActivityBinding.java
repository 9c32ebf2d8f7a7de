package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_look_up_course_activity: it binds only the root, and declares no variables.
 */
public class CourseLookUpCourseActivityBinding extends RootOnlyBinding {

    public CourseLookUpCourseActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
