package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the splash screen: logo and app name; no caller reads a view.
 */
public abstract class TextImageBase extends ViewDataBinding {

    protected TextImageBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivLogo,
        TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        // ivLogo (iv_logo) is bound by the layout but read by no caller, so it gets no field.
        // tvName (tv_name) is bound by the layout but read by no caller, so it gets no field.
    }

}
