package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding for layout/my_study_report_activity: it binds only the root, and declares no variables.
 */
public class MyStudyReportActivityBinding extends RootOnlyBinding {

    public MyStudyReportActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
