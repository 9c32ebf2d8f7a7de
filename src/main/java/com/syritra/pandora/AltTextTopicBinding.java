/*
 * Abstract binding for one text view. A generated subclass finds the view in the layout and passes
 * it to the constructor.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * The title of the long voice text.
 */
public abstract class AltTextTopicBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected AltTextTopicBinding(Object bindingComponent, View root, int localFieldCount, TextView contentText) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
    }
}
