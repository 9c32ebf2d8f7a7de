/*
 * Binds a layout of a LinearLayout root holding one OneRecyclerView, with no variables or
 * expressions. The constructor maps the tree into a two-slot array, passes the recycler to the
 * superclass and tags the root with this binding. From then on the dirty flags only record whether
 * a rebind is pending, and executeBindings clears them.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public class OneRecyclerBinding2 extends OneRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the recycler; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.recycler, 1);
    }

    /**
     * -1 makes a new binding report pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public OneRecyclerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 2: the root plus the recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    private OneRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0
                , (OneRecyclerView) os[1]);
        this.rootLayout = (LinearLayout) os[0];
        // Tag cleared so that setRootTag can store this binding on the root.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
