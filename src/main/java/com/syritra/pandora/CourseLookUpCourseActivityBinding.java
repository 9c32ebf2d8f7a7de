/*
 * Binds the course search screen. mapBindings gathers the search bar, input, clear and cancel
 * controls, result list, and loading, empty and error views into a nine-slot array. The private
 * constructor passes them to ActivityCourseSearchBinding in slot order. A single dirty bit is set
 * on construction and by invalidateAll and cleared by executeBindings, which binds nothing because
 * the layout has no variables.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding for layout/course_look_up_course_activity: the 8 views of ActivityCourseSearchBinding, and no variables.
 */
public class CourseLookUpCourseActivityBinding extends ActivityCourseSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The value for each id is its slot. Slot 0 is the root, so eight ids need an array of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_clear, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.rv_result, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.error_view, 8);
    }

    /**
     * -1 leaves every bit set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public CourseLookUpCourseActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 8 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CourseLookUpCourseActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow ActivityCourseSearchBinding's parameters. Slots 7 and 8 are both
        // TextViews, so swapping them would compile and put the empty and error views into each
        // other's fields. Slot 2 must be an EditText and slot 6 a ProgressBar in the layout, or
        // the cast fails.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        // The LinearLayout root sits in slot 0. Its layout tag is cleared, and setRootTag then
        // puts this binding on it.
        this.rootLayout = (LinearLayout) bindings[0];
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
            // 0x1 is the only dirty bit. requestRebind schedules executeBindings for a later pass.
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
