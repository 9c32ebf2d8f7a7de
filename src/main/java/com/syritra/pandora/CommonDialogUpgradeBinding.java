/*
 * Builds the upgrade dialog's binding from an inflated FrameLayout root. Six views are mapped by
 * id into slots and passed to UpgradeActivityBinding in slot order, and the root is kept in its
 * own field. One dirty bit drives an empty binding pass.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding for layout/common_dialog_upgrade: the 6 views of UpgradeActivityBinding, and no variables.
 */
public class CommonDialogUpgradeBinding extends UpgradeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes that the private constructor reads back. Adding a view means
        // a new index here, a larger count in mapBindings and a new cast below.
        sViewsWithIds.put(R.id.outside_view, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.statement_text, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.upgrade_button, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }

    private long mDirtyFlags = -1L;
    /**
     * The root cast to FrameLayout; the cast throws if the layout's root is some other type.
     */
    @NonNull
    private final FrameLayout rootLayout;

    public CommonDialogUpgradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 for the root and slots 1 to 6 for the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommonDialogUpgradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first pass, which only clears the bit again.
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
            // True from construction until the scheduled pass clears the bit in executeBindings.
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
