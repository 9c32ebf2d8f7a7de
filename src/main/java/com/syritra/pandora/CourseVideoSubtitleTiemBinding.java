package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_video_subtitle_tiem: it binds only the root, and declares no variables.
 */
public class CourseVideoSubtitleTiemBinding extends RootOnlyBinding {

    public CourseVideoSubtitleTiemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
