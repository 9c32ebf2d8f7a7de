package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * One option row of the listen/single choice page: x its text.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView x;

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, TextView x) {
        super(bindingComponent, root, localFieldCount);
        this.x = x;
    }
}
