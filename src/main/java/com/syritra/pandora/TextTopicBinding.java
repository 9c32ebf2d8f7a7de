/*
 * Holds the TextView of one subtitle line for the subclass that finds it. The constructor stores
 * it once, so contentText refers to the same view for the binding's whole life.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * A subtitle line of the long voice text.
 */
public abstract class TextTopicBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    protected TextTopicBinding(Object bindingComponent, View root, int localFieldCount, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
    }
}
