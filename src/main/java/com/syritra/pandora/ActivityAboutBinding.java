/*
 * Binds the about page's root and three row layouts found by id, with no variables and no observed
 * fields. The public constructor asks mapBindings for four slots: slot 0 is the root and slots 1
 * to 3 are the rows listed in sViewsWithIds. The private constructor hands those rows to
 * TripleLinearLayoutBinding in slot order. Its dirty flag only records that a rebind is pending,
 * and executeBindings clears it without writing to any view.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for layout/activity_about, as TripleLinearLayoutBinding: the about page's three rows: user agreement, privacy policy, and the third web page.
 */
public class ActivityAboutBinding extends TripleLinearLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the view's slot in the array from mapBindings, so it must stay below the
        // count of 4 passed by the public constructor; a new row needs slot 4 and a count of 5.
        sViewsWithIds.put(R.id.ll_user_agreement, 1);
        sViewsWithIds.put(R.id.ll_privacy_agreement, 2);
        sViewsWithIds.put(R.id.ll_user_zhao, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag has already been cleared, so setRootTag can store this binding on
        // the root, where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id and value, null included, is refused with
        // false.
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
