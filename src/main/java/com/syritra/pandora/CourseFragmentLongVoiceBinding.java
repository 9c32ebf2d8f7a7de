package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_fragment_long_voice: it binds only the root, and declares no variables.
 */
public class CourseFragmentLongVoiceBinding extends RootOnlyBinding {

    public CourseFragmentLongVoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
