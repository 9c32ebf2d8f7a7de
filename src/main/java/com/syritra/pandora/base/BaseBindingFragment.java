/*
 * Adds a typed data binding to the view that BaseCourseFragment inflates, so subclasses reach
 * their widgets through binding.
 */
package com.syritra.pandora.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseCourseFragment {

    protected T binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind accepts only the root of a data-binding layout; binding is null until onCreateView
        // has run.
        binding = DataBindingUtil.bind(view);
        return view;
    }

}
