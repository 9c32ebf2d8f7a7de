/*
 * Holds final references to the views of a tabbed screen with an app bar: a cover image, a
 * swipe-to-refresh container, a SlidingTabLayout, a ViewPager, a title and two toolbars. The
 * constructor initialises ViewDataBinding with the binding component, root view and local field
 * count, then stores eight of the views it is given.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syritra.pandora.utils.widget.RoundAngleFrameLayout;
import com.syritra.pandora.utils.widget.Toolbar;

public abstract class MainTabsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SlidingTabLayout slidingTabs;
    /**
     * Two toolbar types coexist here: this project's Toolbar widget and the support v7 Toolbar
     * below. The v7 one must be written with its fully qualified name because the import already
     * takes the simple name Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final android.support.v7.widget.Toolbar supportToolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Ten views are passed in, and each one kept is assigned to the field with its parameter's
     * name.
     */
    protected MainTabsBinding(Object bindingComponent, View root, int localFieldCount,
        AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView coverImage,
        SwipeRefreshLayout refreshLayout, RoundAngleFrameLayout roundAngleLayout, SlidingTabLayout slidingTabs,
        Toolbar toolbar, android.support.v7.widget.Toolbar supportToolbar, TextView titleText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.refreshLayout = refreshLayout;
        this.slidingTabs = slidingTabs;
        this.toolbar = toolbar;
        this.supportToolbar = supportToolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
