/*
 * Binds an info item layout of five text views and no variables. It locates the views, passes them
 * to the base class and keeps only a dirty flag for an empty rebind cycle.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InfoItemBinding extends MultiTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids take slots 1 to 5. With the root in slot 0, the array size is 6.
        sViewsWithIds.put(R.id.infoItemName01, 1);
        sViewsWithIds.put(R.id.infoItemValue01, 2);
        sViewsWithIds.put(R.id.infoItemName02, 3);
        sViewsWithIds.put(R.id.infoItemValue02, 4);
        sViewsWithIds.put(R.id.infoItemName03, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public InfoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed before slot 4, so the fourth base argument is infoItemName03 and the
        // fifth is infoItemValue02. Swapping them would bind each base field to the other view.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The initializer left mDirtyFlags all ones. invalidateAll sets it to 0x1 and schedules
        // the first pass.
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
            // Any nonzero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
