package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_long_voice_item_title: it binds only the root, and declares no variables.
 */
public class CourseLongVoiceItemTitleBinding extends RootOnlyBinding {

    public CourseLongVoiceItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
