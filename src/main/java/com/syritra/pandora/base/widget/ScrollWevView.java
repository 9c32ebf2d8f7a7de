/*
 * A WebView with file access turned off in each constructor, which reports every scroll offset
 * change to one optional listener, logging the offsets first when Logger2 is enabled.
 */
package com.syritra.pandora.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syritra.pandora.Logger2;

public class ScrollWevView extends WebView {
    public ScrollWevView(Context context) {
        super(context);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
    }

    public ScrollWevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
    }

    public ScrollWevView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (Logger2.enabled) {
            Logger2.log("ScrollWeView", "l -> " + l + " , t -> " + t + " , oldl -> " + oldl + " , oldt -> " + oldt);
        }

        // l and t are the new horizontal and vertical scroll offsets, oldl and oldt the previous
        // ones, passed on unchanged.
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    private ScrollChangeListener mScrollChangeListener;

    /**
     * Only one listener is kept; a new call replaces it and null stops the callbacks.
     */
    public void setOnCustomScrollChangeListener(ScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    public interface ScrollChangeListener {
        void onScrollChanged2(WebView v, int l, int t, int oldl, int oldt);
    }
}
