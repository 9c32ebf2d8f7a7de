package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syritra.pandora.viewmodle.menu.LoginViewModel;

/**
 * Binding for the bind-phone screen: the phone input is two-way bound to the view model's phone.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView layoutPhone;

    /**
     * Set by the subclass in setViewModel; read when bindings run.
     */
    protected LoginViewModel mViewModel;

    protected DataBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText phoneEditText,
        TextView tvGetCode,
        TextView layoutPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneEditText = phoneEditText;
        this.tvGetCode = tvGetCode;
        this.layoutPhone = layoutPhone;
    }

    /**
     * Null is allowed, so implementations must handle a missing view model.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
