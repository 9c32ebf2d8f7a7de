/*
 * Binds one rank tab layout to the fifteen views FragmentMallRankListBinding takes: the list, the
 * user's own rank card, and two radio buttons with their SegmentedGroup. The public constructor
 * has mapBindings fill a sixteen-slot array with the root at 0. The private one casts slots 1 to
 * 15 into the superclass in the order the id table assigns. No variables or observables exist, so
 * the dirty flag only reports whether a requested rebind has run yet.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.syritra.pandora.utils.widget.SegmentedGroup;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView2;

/**
 * Binding for layout/mall_diamond_fragment, as FragmentMallRankListBinding: One rank tab: the list, the user's own rank card and the current/previous period switch.
 */
public class MallDiamondFragmentBinding extends FragmentMallRankListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes run 1 to 15 without gaps, and mapBindings is given 16 so index 15 fits. Adding a
        // view means adding an id here, raising that count and adding a cast at the same position
        // below.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNickname, 3);
        sViewsWithIds.put(R.id.tvRanking, 4);
        sViewsWithIds.put(R.id.tvNoRank, 5);
        sViewsWithIds.put(R.id.ivMedal, 6);
        sViewsWithIds.put(R.id.tvRankTip, 7);
        sViewsWithIds.put(R.id.tvUnit, 8);
        sViewsWithIds.put(R.id.tvLackTip, 9);
        sViewsWithIds.put(R.id.ivGainIcon, 10);
        sViewsWithIds.put(R.id.tvGainCount, 11);
        sViewsWithIds.put(R.id.tvAction, 12);
        sViewsWithIds.put(R.id.rb_cur, 13);
        sViewsWithIds.put(R.id.rb_last, 14);
        sViewsWithIds.put(R.id.rgPeriod, 15);
    }

    /**
     * Every bit is set, so the binding counts as pending from construction until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public MallDiamondFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private MallDiamondFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (OneRecyclerView2) bindings[1]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (SegmentedGroup) bindings[15]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first rebind; since executeBindings only resets the flag, this changes no
        // view.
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
        // No observable is registered, so no change ever asks for a rebind.
        return false;
    }
}
