/*
 * Concrete binding whose only state is a dirty flag. mapBindings fills an array whose slots follow
 * the static id map, and the private constructor casts those slots into the superclass fields.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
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
import android.widget.TextView;

import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for layout/course_gendu_left_question_item (the partner's line in a dialogue): root and
 * eight id-mapped views in slots 1 to 8. It declares no variables.
 */
public class AvatarProgressBinding2 extends AvatarProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar_image, 1);
        sViewsWithIds.put(R.id.left_icon, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
    }

    /**
     * Starting at -1 marks every bit dirty, and the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public AvatarProgressBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 holds the root in slot 0 plus the eight mapped views. A new map entry
        // at slot 9 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AvatarProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0, (RoundedImageView) b[1], (ImageView) b[2], (ImageView) b[3], (LinearLayout) b[4], (LinearLayout) b[5], (ProgressBar) b[6], (TextView) b[7], (TextView) b[8]);
        ((View) b[0]).setTag(null);
        // This tags the root with the binding, so DataBindingUtil can later look the binding up
        // from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so clearing the flag is the whole bind.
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
        // This schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id belongs to this layout.
        return false;
    }
}
