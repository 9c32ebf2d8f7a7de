package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for the mini-program pay entry: a poster and an enter text; no caller reads a view under
 * this name.
 */
public abstract class ScrollImageBindingBase extends ViewDataBinding {

    protected ScrollImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image,
        TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        // image (image) is bound by the layout but read by no caller, so it gets no field.
        // text (text) is bound by the layout but read by no caller, so it gets no field.
    }

}
