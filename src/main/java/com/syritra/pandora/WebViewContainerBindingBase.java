package com.syritra.pandora;

import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Binding for the mall tab: a web view with a progress bar over it, inside a frame; its callers
 * read it as MallFragmentBinding, the frame being the error view.
 */
public abstract class WebViewContainerBindingBase extends MallFragmentBinding {

    @NonNull
    public final FrameLayout container;

    protected WebViewContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container,
        ProgressBar pbHorizontal,
        WebView webview) {
        super(_bindingComponent, _root, _localFieldCount, container, pbHorizontal, webview);
        this.container = container;
    }

}
