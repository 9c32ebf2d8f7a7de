/*
 * Concrete binding for the change-course layout. The static table maps R.id.recycler_view to slot
 * 1, and mapBindings fills a two-slot array from the inflated tree. The private constructor hands
 * slot 1 to CourseChangeBinding and keeps slot 0 as the root FrameLayout. The layout has no
 * variables or observables, so the dirty flag only records whether a rebind has been requested
 * since the last executeBindings.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

/**
 * Binding for layout/course_change_activity: the 1 views of CourseChangeBinding, and no variables.
 */
public class CourseChangeActivityBinding extends CourseChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers are the indexes the private constructor reads. A new id needs a new
        // slot and a larger count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public CourseChangeActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 1 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CourseChangeActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable field is registered, which is
        // why onFieldChange can return false unconditionally.
        super(bindingComponent, root, 0
                , (OneRecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has used it. setRootTag then stores
        // this binding on the root, so it can be looked up from the view.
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
            mDirtyFlags = 0x1L;
        }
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
