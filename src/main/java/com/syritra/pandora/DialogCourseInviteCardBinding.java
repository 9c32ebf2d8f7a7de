package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/dialog_course_invite_card: it binds only the root, and declares no variables.
 */
public class DialogCourseInviteCardBinding extends RootOnlyBinding {

    public DialogCourseInviteCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
