package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/item_course_search_fruzzy: it binds only the root, and declares no variables.
 */
public class ItemCourseSearchFruzzyBinding extends RootOnlyBinding {

    public ItemCourseSearchFruzzyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
