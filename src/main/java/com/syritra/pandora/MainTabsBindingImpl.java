/*
 * Binds the diamond-rank screen layout to the ten views MainTabsBinding takes. The public
 * constructor has mapBindings fill an eleven-slot array from the id table. The private one casts
 * slots 1 to 10 into the superclass constructor in that order and keeps slot 0 as the root
 * FrameLayout. Afterwards the binding is attached to the root and a rebind is requested. The
 * layout has no variables or observables, so rebinding only clears the dirty flag.
 */
package com.syritra.pandora;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syritra.pandora.utils.widget.RoundAngleFrameLayout;
import com.syritra.pandora.utils.widget.Toolbar;

/**
 * Concrete binding for layout/mall_diamond_activity, the diamond rank page: app bar with cover,
 * tabs, pager and the two toolbars that MainTabsBinding exposes.
 */
public class MainTabsBindingImpl extends MainTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two toolbars are distinct: toolbar at slot 7 is cast to the app's own Toolbar
        // widget, and tool_bar at slot 8 to the support-library Toolbar, so the casts below rely
        // on this order.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.round_angle_layout, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }

    /**
     * All bits are set at construction, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;

    public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 10 are the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ImageView) bindings[3]
                , (SwipeRefreshLayout) bindings[4]
                , (RoundAngleFrameLayout) bindings[5]
                , (SlidingTabLayout) bindings[6]
                , (Toolbar) bindings[7]
                , (android.support.v7.widget.Toolbar) bindings[8]
                , (TextView) bindings[9]
                , (ViewPager) bindings[10]
        );
        // Slot 0 holds the inflated root; the cast assumes the layout's top element is a
        // FrameLayout and throws ClassCastException otherwise.
        this.rootLayout = (FrameLayout) bindings[0];
        // The plain tag is cleared here; setRootTag then attaches this binding to the root so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single flag bit and requesting a rebind schedules executeBindings, which
            // clears it again.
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

    /**
     * No observables are registered, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
