/*
 * Binds a layout that declares no variables. The constructor maps the root plus seven ids into an
 * array, casts slots 1 to 7 into the GuideExperienceDialogBinding fields and tags the root with
 * this binding. mDirtyFlags is the only state. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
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
 * Binding of layout/dialog_guide_experience (the mapper builds it), as GuideExperienceDialogBinding.
 */
public class DialogCloseBinding extends GuideExperienceDialogBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array slots, with 0 kept for the root. For example, couponTv lands at
        // index 2 and beforeIv at index 7.
        sViewsWithIds.put(R.id.closeIv, 1);
        sViewsWithIds.put(R.id.couponTv, 2);
        sViewsWithIds.put(R.id.experienceTv, 3);
        sViewsWithIds.put(R.id.experienceBtn, 4);
        sViewsWithIds.put(R.id.buyBtn, 5);
        sViewsWithIds.put(R.id.afterIv, 6);
        sViewsWithIds.put(R.id.beforeIv, 7);
    }

    /**
     * Set to 1 by the constructor's invalidateAll, which runs after this initializer.
     */
    private long mDirtyFlags = -1L;

    public DialogCloseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers and the parent constructor's parameter order. A
        // mismatched view type throws ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because mDirtyFlags is read and written under the same lock in
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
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
        // No observables are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flag that hasPendingBindings reads.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
