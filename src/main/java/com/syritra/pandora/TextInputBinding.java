/*
 * Binding base for a row with a title, an editable input and an action text. The constructor
 * initialises ViewDataBinding, then keeps the three views in final fields so callers can read the
 * input and handle the action directly.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TextInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionView;
  @NonNull
  public final EditText inputView;
  @NonNull
  public final TextView titleView;

  protected TextInputBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , EditText inputView
        , TextView actionView
    ) {
    super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.inputView = inputView;
      this.actionView = actionView;
  }
}
