/*
 * Binding base with no view fields: the constructor takes the layout's icons, container and texts,
 * and passes only the component, root and field count to ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PlainBinding extends ViewDataBinding {

  protected PlainBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView leftIcon
        , ImageView rightIcon
        , RelativeLayout container
        , TextView titleView
        , TextView subtitleView
        ) {
    super(bindingComponent, root, localFieldCount);
  }
}
