/*
 * Fragment base that binds the layout inflated by BaseFragment to its generated data-binding class
 * and exposes it as binding.
 */
package com.syritra.pandora.base.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindingFragment<T extends ViewDataBinding> extends BaseFragment {

    protected T binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set before the view is returned, so binding is ready by onActivityCreated and initView.
        binding = android.databinding.DataBindingUtil.bind(view);
        return view;
    }
}
