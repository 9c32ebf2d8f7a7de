package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/course_tiankong_tiem: it binds only the root, and declares no variables.
 */
public class CourseTiankongTiemBinding extends RootOnlyBinding {

    public CourseTiankongTiemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
