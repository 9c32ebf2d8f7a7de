/*
 * Binds a password entry layout that declares no variables. Its root and three mapped ids fill a
 * four-slot array. Slots 1 to 3 go to TextInputBinding, and the root is cleared and tagged with
 * this binding. mDirtyFlags is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings, each time under the instance lock.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding of layout/dialog_dev_password (the mapper builds it), as TextInputBinding.
 */
public class DialogDevPasswordBinding extends TextInputBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root, so passwordTx takes index 1 and enterTv index 3.
        sViewsWithIds.put(R.id.passwordTx, 1);
        sViewsWithIds.put(R.id.pwdEt, 2);
        sViewsWithIds.put(R.id.enterTv, 3);
    }

    /**
     * The constructor's invalidateAll sets this to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogDevPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogDevPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // pwdEt must be an EditText. Any other type at that id throws ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The requested pass ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs after the latest invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so only the flag is reset.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
