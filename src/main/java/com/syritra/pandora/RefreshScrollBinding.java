/*
 * Binding base for a pull-to-refresh screen that wraps a nested scroll view. Its content is held
 * in a ViewStubProxy, so that part of the layout is inflated later through the stub rather than
 * together with the root.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshScrollBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final ViewStubProxy stubContent;

  protected RefreshScrollBinding(Object bindingComponent, View root, int localFieldCount
        , SmartRefreshLayout refreshLayout
        , NestedScrollView scrollView
        , ViewStubProxy stubContent
    ) {
    super(bindingComponent, root, localFieldCount);
      this.refreshLayout = refreshLayout;
      this.scrollView = scrollView;
      // The stub's view and binding are only available after it has been inflated.
      this.stubContent = stubContent;
  }
}
