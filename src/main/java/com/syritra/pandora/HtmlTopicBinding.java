/*
 * Holds the one TextView that shows a paragraph of the long voice text; a concrete binding passes
 * it in with its field count.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * A paragraph (HTML) of the long voice text.
 */
public abstract class HtmlTopicBinding extends ViewDataBinding {

    @NonNull
    public final TextView htmlText;

    protected HtmlTopicBinding(Object bindingComponent, View root, int localFieldCount, TextView htmlText) {
        super(bindingComponent, root, localFieldCount);
        this.htmlText = htmlText;
    }
}
