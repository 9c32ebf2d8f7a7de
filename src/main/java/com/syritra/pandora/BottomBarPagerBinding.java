/*
 * Binding base for a screen that pairs a bottom tab bar with a swipeable pager under a title. A
 * subclass passes in views it has already found, and the constructor keeps the bottom bar, title
 * text and pager as final fields for direct use.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.CanDisScrollViewPager;
import com.syritra.pandora.utils.widget.bottombarlayout.BottomBarLayout;

public abstract class BottomBarPagerBinding extends ViewDataBinding {
  @NonNull
  public final BottomBarLayout bottomBar;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final CanDisScrollViewPager viewPager;

  protected BottomBarPagerBinding(Object bindingComponent, View root, int localFieldCount
        , BottomBarLayout mainBottomTab
        , RelativeLayout titleLayout
        , TextView titleView
        , CanDisScrollViewPager viewPager
    ) {
    super(bindingComponent, root, localFieldCount);
      // The argument named mainBottomTab is exposed as bottomBar.
      this.bottomBar = mainBottomTab;
      this.titleView = titleView;
      this.viewPager = viewPager;
  }
}
