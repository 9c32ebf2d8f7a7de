/*
 * Binding base for a layout that holds a list and a message text. The constructor first
 * initialises ViewDataBinding with the component, root and local field count, then stores the
 * RecyclerView and the message TextView as final fields.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;
  @NonNull
  public final RecyclerView recyclerView;

  protected RecyclerTextBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout emptyTimelineInfo
        , RecyclerView recyclerView
        , TextView btnFollowingsClose
        , TextView messageView
    ) {
    super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
      this.messageView = messageView;
  }
}
