/*
 * Binds a layout that declares no variables. The root and three mapped ids fill a four-slot array.
 * The close image, rules container and progress bar go to DiamondRuleBinding, and the root is
 * cleared and tagged with this binding. A single flag, mDirtyFlags, tracks whether a pass is
 * pending between invalidateAll and executeBindings.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Binding for layout/dialog_diamond_gain, as DiamondRuleBinding: The diamond rules dialog: a close button and the list of rules, with a loading view until they arrive.
 */
public class DialogDiamondGainBinding extends DiamondRuleBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is kept for the root, so closeView is at index 1 and loadingView at index 3.
        sViewsWithIds.put(R.id.closeView, 1);
        sViewsWithIds.put(R.id.rulesContainer, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
    }

    /**
     * Becomes 1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogDiamondGainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogDiamondGainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rulesContainer must be a LinearLayout and loadingView a ProgressBar, or a cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, since the layout has no variables to set.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass that runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until the next executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing can become dirty.
        return false;
    }
}
