/*
 * Binds the course home fragment layout. mapBindings finds the refresh layout, scroll view and
 * content stub by id, and the private constructor passes them to RefreshScrollBinding, with the
 * stub wrapped in a ViewStubProxy. A single dirty bit is set on construction and cleared by a
 * rebind. Because the layout has no variables, a rebind writes nothing to the views.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for layout/course_home_fragment: the refresh layout, its scroll view and the content stub, and no variables.
 */
public class CourseHomeFragmentBinding extends RefreshScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the view's slot in the array that mapBindings fills. Slot 0 is the root,
        // so these three ids need an array of 4. The numbers must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.stub_content, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings stays true until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public CourseHomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 3 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CourseHomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[1]
                , (NestedScrollView) bindings[2]
                , new ViewStubProxy((ViewStub) bindings[3]));
        // Links the stub proxy back to this binding, so a layout inflated from the stub later is
        // bound with this binding's component.
        this.stubContent.setContainingBinding(this);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag the layout left on the root view; setRootTag then stores this binding on
        // the root, so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit. The lock is shared with hasPendingBindings and
            // executeBindings, which read and clear the same field.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since no expression binds any of the three
            // views.
            mDirtyFlags = 0;
        }
    }

    /**
     * No observables are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
