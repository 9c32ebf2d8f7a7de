package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syritra.pandora.utils.widget.Toolbar;

/**
 * Binding of the channel page (layout course_child_activity): the list in its refresh layout, and
 * the title bar that fades in over it. contentLayout is the root, where floating tips are added.
 */
public abstract class ActivityCourseChildBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View titleBarLayout;
    @NonNull
    public final View titleBackground;
    @NonNull
    public final Toolbar titleBar;

    protected ActivityCourseChildBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, View titleBarLayout, View titleBackground, Toolbar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBarLayout = titleBarLayout;
        this.titleBackground = titleBackground;
        this.titleBar = titleBar;
    }
}
