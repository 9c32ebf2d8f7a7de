/*
 * Creates the concrete binding for layout imagetext2 and hands one image and three texts to
 * ImageTextBinding2. A five-slot view walk puts the root in slot 0 and the views in slots 1 to 4.
 * The private constructor casts them in that order, tags the root and schedules a first pass.
 * There are no variables or observables, so a binding pass only clears the dirty flags.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of layout/imagetext2, as ImageTextBinding2.
 */
public class ImageTextBinding2Impl extends ImageTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The casts in the private constructor depend on these slot numbers, so adding a view here
        // means raising the 5 passed to mapBindings.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textFirst, 2);
        sViewsWithIds.put(R.id.textSecond, 3);
        sViewsWithIds.put(R.id.textThird, 4);
    }

    /**
     * Stays nonzero from construction until executeBindings runs, which is what hasPendingBindings
     * reports.
     */
    private long mDirtyFlags = -1L;

    public ImageTextBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a pass after the flags are set outside the lock, so the lock is not held while
        // the pass is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
