package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Binding for the mall tab: a web view with a progress bar over it, inside a frame.
 */
public abstract class WebViewContainerBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    protected WebViewContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container,
        ProgressBar pbHorizontal,
        WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // pbHorizontal (pb_horizontal) is bound by the layout but read by no caller, so it gets no field.
        // webview (webview) is bound by the layout but read by no caller, so it gets no field.
    }

}
