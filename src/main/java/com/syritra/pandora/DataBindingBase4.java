package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for a long-voice text item; no caller reads its text view.
 */
public abstract class DataBindingBase4 extends ViewDataBinding {

    protected DataBindingBase4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        // textItemName (textItemName) is bound by the layout but read by no caller, so it gets no field.
    }

}
