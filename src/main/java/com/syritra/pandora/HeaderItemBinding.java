/*
 * Binds a header item layout with a name text and a divider view. No variables are declared, so
 * the binding only finds those two views, stores itself as the root's tag and keeps a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HeaderItemBinding extends ViewTextPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are slots 1 and 2 of the mapBindings array. With the root in slot 0, the array
        // size is 3.
        sViewsWithIds.put(R.id.headerItemName, 1);
        sViewsWithIds.put(R.id.headerItemDiver, 2);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HeaderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider from slot 2 is passed before the name from slot 1 because that is the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first, empty pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 observable fields were registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
