package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class TwoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;
  @NonNull
  public final ImageView secondIcon;

  /**
   * leftIcon becomes firstIcon and rightIcon becomes secondIcon.
   */
  protected TwoImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
    ) {
    super(bindingComponent, root, localFieldCount);
      this.firstIcon = leftIcon;
      this.secondIcon = rightIcon;
  }
}
