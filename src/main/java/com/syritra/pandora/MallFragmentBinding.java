package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Binding of the mall tab: the mall page, its progress bar and the error view with its reload
 * button.
 */
public abstract class MallFragmentBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout errorLayout;

    protected MallFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout errorLayout, ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
