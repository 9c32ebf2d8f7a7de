package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_share_mine_activity: it binds only the root, and declares no variables.
 */
public class CourseShareMineActivityBinding extends RootOnlyBinding {

    public CourseShareMineActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
