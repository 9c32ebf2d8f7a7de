/*
 * Binds the first-place rank row layout to the eight views AvatarBinding takes. mapBindings fills
 * a nine-slot array with the root at 0, and the private constructor casts slots 1 to 8 into the
 * superclass in id-table order. The binding then attaches itself to the root and requests a
 * rebind. That rebind only clears the dirty flag, because the layout has no variables or
 * observables.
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

import com.syritra.pandora.utils.widget.GradientTextView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for layout/mall_rank_first_item, as AvatarBinding: the first place of a rank list.
 */
public class MallRankFirstItemBinding extends AvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 and 3 are both ImageViews and slots 4 and 5 both RelativeLayouts, so swapping
        // those indexes would pass the casts yet hand the superclass the wrong views.
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.iv_num, 2);
        sViewsWithIds.put(R.id.iv_rank, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.rl_header, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.view, 8);
    }

    /**
     * -1 sets every bit, so the binding stays pending until executeBindings first resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MallRankFirstItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MallRankFirstItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (GradientTextView) bindings[7]
                , (View) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, since the layout declares no variables to set.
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
