/*
 * Connects the long-voice title item layout to AltTextTopicBinding. The contentText view fills
 * slot 1 of a two-slot array and is passed up, and the FrameLayout root in slot 0 only has its tag
 * cleared. One dirty flag, set on construction and by invalidateAll, is cleared by a rebind that
 * writes nothing.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Binding for layout/course_long_voice_item_title: the root and 1 view found by id; it declares no variables.
 */
public class CourseLongVoiceItemTitleBinding extends AltTextTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value 1 is a slot, not a view id. Slot 0 holds the root, so this single view makes
        // the array size 2.
        sViewsWithIds.put(R.id.contentText, 1);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until executeBindings has run once.
     */
    private long mDirtyFlags = -1L;

    public CourseLongVoiceItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CourseLongVoiceItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty with its one bit. requestRebind then defers executeBindings
            // instead of running it at once.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout binds no expressions, so resetting the flag under the lock is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
