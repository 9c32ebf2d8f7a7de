/*
 * Base for a data-binding class exposing a custom Toolbar and a WebView as public final fields,
 * assigned from constructor arguments after the superclass call.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.syritra.pandora.utils.widget.Toolbar;

public abstract class ToolbarWebBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webView;

    protected ToolbarWebBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
