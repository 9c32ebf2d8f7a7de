package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of the lesson report screen: x is the container the report card is added to.
 */
public abstract class CourseReportBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout x;

    protected CourseReportBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout x) {
        super(bindingComponent, root, localFieldCount);
        this.x = x;
    }
}
