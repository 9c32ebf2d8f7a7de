/*
 * Binds a rank-list row to its views for RankItemBinding. The constructor has mapBindings fill
 * seven slots, root at 0 and the six ids at 1 to 6, then casts each slot to the type the
 * superclass expects and attaches this binding to the root. It takes no variables and watches no
 * observables, so its dirty flag only tracks whether a requested rebind has run, and that rebind
 * does nothing but clear the flag.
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

/**
 * Binding for layout/mall_rank_third_item, as RankItemBinding: One row of the rank list (third place): avatar, nickname, count and icon.
 */
public class ItemGradientBinding extends RankItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each index is the slot the view lands in, and the casts in the private constructor use
        // the same numbers, so a change to one must be matched in the other.
        sViewsWithIds.put(R.id.tvGainCount, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNickName, 3);
        sViewsWithIds.put(R.id.layoutRank, 4);
        sViewsWithIds.put(R.id.viewDivider, 5);
        sViewsWithIds.put(R.id.ivIcon, 6);
    }

    private long mDirtyFlags = -1L;

    public ItemGradientBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemGradientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (View) bindings[5]
                , (ImageView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so it counts as pending until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
