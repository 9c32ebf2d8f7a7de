/*
 * Abstract data-binding holder that exposes six views of one layout as public final fields: three
 * text views, a LinearLayout, a TouchFrameLayout and a WebView. A subclass supplies the views
 * through the protected constructor, which passes the binding component, root view and local field
 * count on to ViewDataBinding.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritra.pandora.base.widget.TouchFrameLayout;

public abstract class VideoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftText;
    @NonNull
    public final LinearLayout retryLayout;
    @NonNull
    public final TouchFrameLayout subtitleLayout;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final WebView webView;
    protected VideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView leftText, LinearLayout retryLayout, TouchFrameLayout subtitleLayout, TextView tipView, TextView descriptionView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.retryLayout = retryLayout;
        this.subtitleLayout = subtitleLayout;
        this.tipView = tipView;
        this.descriptionView = descriptionView;
        this.webView = webView;
    }
}
