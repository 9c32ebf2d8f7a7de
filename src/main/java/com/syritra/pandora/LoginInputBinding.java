/*
 * Abstract ViewDataBinding for a login form that has account and password inputs. The views that
 * the protected constructor receives become final fields. Five further views, left non-final, are
 * assigned later by the subclass, and the subclass also holds the LoginViewModel set through
 * setViewModel.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public abstract class LoginInputBinding extends ViewDataBinding {

    // variables
    protected LoginViewModel viewModel;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RelativeLayout accountContainer;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final RelativeLayout passwordContainer;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView forgetPasswordView;
    /** The two new-password fields, the mismatch hint, the cover over the button and the success page: set by the subclass. */
    public EditText pwdInputNumOne;
    public EditText pwdInputNumTwo;
    public TextView errorPhone;
    public TextView tvLoginBg;
    public ViewGroup succeeLayout;


    /**
     * Fields follow the assignments here, not the parameter names: forgetPasswordView holds the
     * passwordLabel argument. inputContainer, passwordDeleteView, accountLabel and newUserView are
     * accepted but kept in no field, so a subclass must reach them some other way.
     */
    protected LoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleView,
                                TextView subtitleView,
                                LinearLayout inputContainer,
                                EditText accountInput,
                                EditText passwordInput,
                                ImageView passwordDeleteView,
                                RelativeLayout accountContainer,
                                TextView accountLabel,
                                TextView passwordLabel,
                                RelativeLayout passwordContainer,
                                TextView newUserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.accountContainer = accountContainer;
        this.forgetPasswordView = passwordLabel;
        this.passwordContainer = passwordContainer;
    }

    /**
     * Subclasses implement this to keep the model in viewModel; null is permitted, so code reading
     * viewModel must allow for it.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
