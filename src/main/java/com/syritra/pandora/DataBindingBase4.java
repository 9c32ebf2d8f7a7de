package com.syritra.pandora;

import android.view.View;
import android.widget.TextView;

/**
 * Binding for a long-voice text item: its text view is HtmlTopicBinding's htmlText, the name the
 * holder reads.
 */
public abstract class DataBindingBase4 extends HtmlTopicBinding {

    protected DataBindingBase4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textItemName) {
        super(_bindingComponent, _root, _localFieldCount, textItemName);
    }

}
