/*
 * Concrete binding for one partner score row in a dialogue list. avatar_image and score_text get
 * slots 1 and 2, and mapBindings fills a three-slot array with the root in slot 0. The private
 * constructor passes the avatar ImageView and score TextView to ScoreDialogueBinding; the root is
 * only tagged, not stored. No variables are declared, so the binding's whole state is one dirty
 * bit.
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
 * Binding for layout/course_gendu_left_marking_item (the partner's score line in a dialogue): root
 * and two id-mapped views. It declares no variables.
 */
public class CourseGenduLeftMarkingItemBinding extends ScoreDialogueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot tables are per layout: avatar_image maps to slot 1 here but to slot 2 in the
        // right-hand question item binding, so a slot number must not be copied between the two.
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.score_text, 2);
    }

    private long mDirtyFlags = -1;

    public CourseGenduLeftMarkingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CourseGenduLeftMarkingItemBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (ImageView) b[1], (TextView) b[2]);
        ((View) b[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
