package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_bottom_voice_view: it binds only the root, and declares no variables.
 */
public class CourseBottomVoiceViewBinding extends RootOnlyBinding {

    public CourseBottomVoiceViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
