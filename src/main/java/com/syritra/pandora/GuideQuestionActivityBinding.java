package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/guide_question_activity: it binds only the root, and declares no variables.
 */
public class GuideQuestionActivityBinding extends RootOnlyBinding {

    public GuideQuestionActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
