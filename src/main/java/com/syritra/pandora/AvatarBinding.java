/*
 * Holds typed references to the views of one layout for Android data binding, so callers reach the
 * avatar image, badge, container, divider, gradient label and name text without looking them up by
 * id. A concrete subclass calls the protected constructor with views already found in the inflated
 * root, and ViewDataBinding keeps the component, root and local field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.utils.widget.GradientTextView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

public abstract class AvatarBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarView;
  @NonNull
  public final ImageView badgeView;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final View divider;
  @NonNull
  public final GradientTextView gradientText;

  // views
  @NonNull
  public final TextView nameView;

  protected AvatarBinding(Object bindingComponent, View root, int localFieldCount
      , RoundedImageView avatarView
      , ImageView badgeView
      , ImageView contentIcon
      , RelativeLayout container
      , RelativeLayout relativeLayout
      , TextView titleView
      , GradientTextView gradientText
      , View divider
    ) {
    super(bindingComponent, root, localFieldCount);
      this.avatarView = avatarView;
      this.badgeView = badgeView;
      this.container = container;
      // The view passed in as titleView is exposed under the name nameView.
      this.nameView = titleView;
      this.gradientText = gradientText;
      this.divider = divider;
  }
}
