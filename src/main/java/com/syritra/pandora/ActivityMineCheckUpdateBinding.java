/*
 * Binds the check-update layout's root and three text views found by id, handing them to
 * CheckedUpdateBinding in slot order. mapBindings fills four slots: slot 0 is the root, and slots
 * 1 to 3 are the statement, the button and the version. There are no variables or observed fields,
 * so the dirty flag only records a pending rebind, and executeBindings clears it without writing
 * text.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for layout/activity_mine_check_update, as CheckedUpdateBinding: the new version's statement,
 * the update button and the installed version.
 */
public class ActivityMineCheckUpdateBinding extends CheckedUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slots in the mapBindings array and must stay below the count of 4; a
        // fourth view needs slot 4 and a count of 5.
        sViewsWithIds.put(R.id.tv_statement, 1);
        sViewsWithIds.put(R.id.btn_update, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMineCheckUpdateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMineCheckUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are passed as statement, update button and version; all three are
        // TextViews, so a wrong order compiles but fills the wrong fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id and value, null included, returns false.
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
            // No view is bound, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
