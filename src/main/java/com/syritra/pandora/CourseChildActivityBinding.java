/*
 * Concrete binding for the child-course screen. A static table gives five view ids slots 1 to 5,
 * and mapBindings fills a six-slot array from the inflated tree, with the root in slot 0. The
 * private constructor casts each slot to its widget type and passes it to
 * ActivityCourseChildBinding. The layout declares no variables, so binding work comes down to
 * setting and clearing one dirty bit.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritra.pandora.utils.widget.Toolbar;

/**
 * Binding for layout/course_child_activity: the root plus five views by id; it declares no
 * variables.
 */
public class CourseChildActivityBinding extends ActivityCourseChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.title_bar_layout, 3);
        sViewsWithIds.put(R.id.title_background, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
    }

    private long mDirtyFlags = -1L;

    public CourseChildActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids; it must equal the highest slot in the table
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CourseChildActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget the layout declares for that id, or construction throws
        // ClassCastException; for example, slot 5 must hold the project's Toolbar, not the
        // platform one.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[2], (View) bindings[3], (View) bindings[4], (Toolbar) bindings[5]);
        // contentLayout is the root from slot 0. Its tag is cleared after mapBindings has used it,
        // and setRootTag then attaches this binding to the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }
}
