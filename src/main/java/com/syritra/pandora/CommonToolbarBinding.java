/*
 * Builds the toolbar's binding: five views are mapped by id into slots 1 to 5 and passed to
 * ImageTextLayoutBinding. A one-bit dirty flag is set on invalidation and cleared by a pass that
 * binds nothing.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for layout/common_toolbar, the title bar that utils.widget.Toolbar inflates: back and
 * confirm icons, title and subtitle in one container; it declares no variables.
 */
public class CommonToolbarBinding extends ImageTextLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.toolbar_left_icon, 2);
        sViewsWithIds.put(R.id.toolbar_right_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_subtitle, 5);
    }

    private long mDirtyFlags = -1L;

    public CommonToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommonToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the two icons first, then the container, then the title and
        // subtitle. So the slots are passed as 2, 3, 1, 4, 5 rather than in order, and this
        // mapping must be kept when either side changes.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3],
                (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings returns true.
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
            // Clearing the bit is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }
}
