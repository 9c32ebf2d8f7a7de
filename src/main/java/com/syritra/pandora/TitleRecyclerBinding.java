/*
 * Binding base for a screen with a title bar and a list. The title bar is a nested binding for its
 * own included layout, and the list is a OneRecyclerView kept as a final field.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

public abstract class TitleRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final OneRecyclerView recyclerView;
  @NonNull
  public final IconLabelBinding2 titleBar;

  protected TitleRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , IconLabelBinding2 titleBarLayout
        , OneRecyclerView recyclerView
    ) {
    super(bindingComponent, root, localFieldCount);
      this.titleBar = titleBarLayout;
    // Registers the title bar binding as contained in this one, so the two are linked for
    // ViewDataBinding's handling of included layouts.
    this.setContainedBinding(this.titleBar);
      this.recyclerView = recyclerView;
  }
}
