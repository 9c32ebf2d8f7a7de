/*
 * Holds the message centre's views in public final fields so callers reach them without searching
 * the view tree. A concrete subclass finds each view in the inflated layout and passes it in, and
 * the constructor only stores them. Nothing here binds data.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.CanDisScrollViewPager;
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout;

/**
 * Binding for the message centre: the two tabs and their pager, the "turn on notifications" row
 * and the edit bar (select all, mark read, delete).
 */
public abstract class MineMessageBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final LinearLayout editBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout selectAllLayout;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvMarkRead;

    @NonNull
    public final CanDisScrollViewPager viewPager;

    /**
     * The views arrive already found, in the order of the parameters. _localFieldCount is passed
     * unchanged to ViewDataBinding, which uses it to size its tracking of observed fields.
     */
    protected MineMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbSelectAll,
        LinearLayout editBar,
        RecyclerView recyclerView,
        LinearLayout selectAllLayout,
        SlidingTabLayout tabLayout,
        TextView tvDelete,
        TextView tvMarkRead,
        CanDisScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSelectAll = cbSelectAll;
        this.editBar = editBar;
        this.recyclerView = recyclerView;
        this.selectAllLayout = selectAllLayout;
        this.tabLayout = tabLayout;
        this.tvDelete = tvDelete;
        this.tvMarkRead = tvMarkRead;
        this.viewPager = viewPager;
    }

}
