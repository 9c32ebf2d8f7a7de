/*
 * Finds the message page's eight views by id and passes them to MineMessageBinding. The slot
 * numbers in sViewsWithIds do not follow the order MineMessageBinding takes its arguments, so the
 * constructor reads the slots out of order: the CheckBox from slot 6 comes first and the ViewPager
 * from slot 3 comes last. Nothing is bound from data, so the dirty flag only records whether the
 * pass after construction has run.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for layout/activity_mine_message: eight id-mapped views plus the root, no variables.
 */
public class TabPagerBinding extends MineMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the constructor casts. For example, tab_layout maps to 1 and is
        // read as SlidingTabLayout, and tv_mark_read maps to 7 and is read as TextView. Changing a
        // number without moving its cast reads the wrong view.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.edit_bar, 4);
        sViewsWithIds.put(R.id.select_all_layout, 5);
        sViewsWithIds.put(R.id.cb_select_all, 6);
        sViewsWithIds.put(R.id.tv_mark_read, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
    }

    private long mDirtyFlags = -1L;

    public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root at 0 plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match MineMessageBinding's constructor, not the slot numbers. It
        // runs alphabetically by id: cb_select_all, edit_bar, recycler_view, select_all_layout,
        // tab_layout, tv_delete, tv_mark_read, view_pager.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.syritra.pandora.utils.widget.CanDisScrollViewPager) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; the pass only marks the binding as up to date.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
