/*
 * Binds a layout that declares no variables. A static table gives each of seven view ids a slot,
 * mapBindings collects eight views with the root in slot 0, and the private constructor passes
 * them to BaseViewBinding in its parameter order. mDirtyFlags only records whether a rebind is
 * pending, because executeBindings has nothing to bind.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public class ListenFillBinding extends BaseViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.voice_btn, 1);
        sViewsWithIds.put(R.id.pic, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.guide_text, 4);
        sViewsWithIds.put(R.id.pause, 5);
        sViewsWithIds.put(R.id.toast_text, 6);
        sViewsWithIds.put(R.id.trashcan_btn, 7);
    }

    /**
     * Starts nonzero, so a new binding reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ListenFillBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to write to views; this just clears the dirty flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty and schedules executeBindings through requestRebind.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The cast slots must match sViewsWithIds; for example, slot 3 (loading) is a RoundedImageView
     * and slot 0 is the root RelativeLayout.
     */
    private ListenFillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[3]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (View) bindings[7]
        );
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
