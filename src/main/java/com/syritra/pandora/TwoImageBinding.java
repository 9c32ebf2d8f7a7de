/*
 * Binding base for a layout with two images. After ViewDataBinding is set up, the images are
 * exposed as the final fields closeIv and posterIv for direct access.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class TwoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;
  @NonNull
  public final ImageView posterIv;

  /**
   * leftIcon becomes closeIv and rightIcon becomes posterIv.
   */
  protected TwoImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
    ) {
    super(bindingComponent, root, localFieldCount);
      this.closeIv = leftIcon;
      this.posterIv = rightIcon;
  }
}
