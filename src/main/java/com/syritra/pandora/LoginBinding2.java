/*
 * Abstract data-binding base for a login layout that exposes the phone input and hint text views
 * and holds the LoginViewModel bound to it.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView hintText;

    /**
     * Protected so the concrete binding's setViewModel can store the model it binds; per the
     * setter's annotation it may be null.
     */
    protected LoginViewModel viewModel;

    protected LoginBinding2(Object bindingComponent, View root, int localFieldCount, EditText phoneInput, ImageButton clearButton, TextView titleView, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.phoneInput = phoneInput;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
