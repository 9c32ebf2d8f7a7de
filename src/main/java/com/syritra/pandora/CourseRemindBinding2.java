package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/my_course_remind_activity: it binds only the root, and declares no variables.
 */
public class CourseRemindBinding2 extends RootOnlyBinding {

    public CourseRemindBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
