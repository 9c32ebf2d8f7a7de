/*
 * Base for a data-binding class holding a ViewPager, a MagicIndicator, a BottomBar, a FrameLayout
 * container and a divider view as public final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.syritra.pandora.utils.widget.BottomBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PagerBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final View divider;
    @NonNull
    public final BottomBar bottomBar;

    /**
     * The BottomBar is the second parameter though declared last among the fields, so a subclass
     * must pass arguments in this parameter order.
     */
    protected PagerBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, BottomBar bottomBar, FrameLayout container, MagicIndicator magicIndicator, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.container = container;
        this.magicIndicator = magicIndicator;
        this.divider = divider;
    }
}
