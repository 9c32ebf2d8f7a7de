/*
 * Binding base for a row layout with an icon on each side, a container and two lines of text. The
 * constructor hands the component, root and field count to ViewDataBinding, then keeps the passed
 * views in final fields so callers can set text or images without id lookups.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ImageView rightIcon;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView titleView;

  protected ImageTextLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , RelativeLayout container
        , TextView contentTitleView
        , TextView subtitleView
    ) {
    super(bindingComponent, root, localFieldCount);
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.container = container;
      // The argument contentTitleView is stored as titleView, so callers use that name.
      this.titleView = contentTitleView;
      this.subtitleView = subtitleView;
  }
}
