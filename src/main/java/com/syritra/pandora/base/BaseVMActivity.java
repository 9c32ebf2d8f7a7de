/*
 * Adds a ViewModel to BaseActivity screens: after the base setup in initBase, the ViewModel class
 * that ViewModelUtils finds is obtained through ViewModelProviders, scoped to this activity.
 */
package com.syritra.pandora.base;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;

import com.syritra.pandora.utils.ViewModelUtils;

public abstract class BaseVMActivity<VM extends AndroidViewModel, DB extends ViewDataBinding>
        extends BaseActivity<DB> {

    protected VM viewModel;

    /**
     * The screen's own binding, under the name the Kotlin subclasses read (bindingView).
     */
    protected DB getBindingView() {
        return binding;
    }

    private void initViewModel() {
        Class cls = ViewModelUtils.getViewModelClass(this);
        // If no class is found, viewModel stays null; the provider returns the same instance
        // across configuration changes.
        if (cls != null) {
            viewModel = (VM) ViewModelProviders.of(this).get(cls);
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        initViewModel();
    }

}
