/*
 * Creates the concrete binding for a layout whose one child is a FrameLayout, and passes that
 * frame to FrameBinding. A two-slot view walk fills the array, with the root in slot 0 and the
 * frame in slot 1. There are no variables or observables, so a binding pass does nothing but clear
 * the dirty flags.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for layout/frame, as FrameBinding: the frame a screen puts its fragment in.
 */
public class FrameBindingImpl extends FrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts ui_frame in slot 1, which the private constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.ui_frame, 1);
    }

    private long mDirtyFlags = -1L;

    public FrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No included layouts, so mapBindings fills only the root and the one id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Links the root to this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; the pass clears the flags.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
