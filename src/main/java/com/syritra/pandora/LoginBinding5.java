/*
 * Binding base for a login screen with account and password inputs, a login button, register and
 * forgot-password links, a logo and a title. The constructor stores those views in final fields.
 * The view model lives in a protected field and arrives through the abstract setViewModel, which a
 * concrete subclass implements. The three mutable public fields are not assigned here, so they
 * hold null until a subclass sets them.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public abstract class LoginBinding5 extends ViewDataBinding {
  @NonNull
  public final EditText accountInput;
  @NonNull
  public final TextView forgotView;
  @NonNull
  public final TextView loginButton;
  @NonNull
  public final ImageView logoView;
  @NonNull
  public final EditText passwordInput;
  @NonNull
  public final TextView registerView;
  @NonNull
  public final RelativeLayout rootLayout;
  /** The phone error hint, the password field and the cover over the login button: set by the subclass. */
  public TextView errorPhone;
  public EditText etInputCode;
  public TextView tvLoginBg;
  // variables
  protected LoginViewModel viewModel;
  // views
  @NonNull
  public final TextView titleView;

  protected LoginBinding5(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , EditText accountInput
        , EditText passwordInput
        , TextView loginButton
        , TextView registerView
        , ImageView logoView
        , LinearLayout loginLayout
        , TextView forgotView
        , RelativeLayout rootLayout
        , TextView bottomText
    ) {
    super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.accountInput = accountInput;
      this.passwordInput = passwordInput;
      this.loginButton = loginButton;
      this.registerView = registerView;
      this.logoView = logoView;
      this.forgotView = forgotView;
      this.rootLayout = rootLayout;
  }
  /**
   * Accepts null, so a caller may clear the model; the concrete subclass decides what binding work
   * follows from the new value.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
