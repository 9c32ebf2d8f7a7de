/*
 * Binds the lesson report layout for CourseReportBinding. Because sViewsWithIds is null,
 * mapBindings looks up no ids and returns an array whose slot 0 holds the root. The constructor
 * casts that root and passes it up. A binding pass only clears the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for layout/course_report_activity (the lesson report): the root, a FrameLayout, is the
 * container the report card goes into. It declares no variables.
 */
public class StubLayoutBinding extends CourseReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks every bit dirty; invalidateAll narrows it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public StubLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the array size, holding only the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private StubLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The root is cast to FrameLayout, so a layout with any other root type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) b[0]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
