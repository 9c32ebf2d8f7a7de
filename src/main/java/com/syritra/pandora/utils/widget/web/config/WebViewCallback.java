/*
 * Hooks a WebView host implements to receive page progress, load start and finish, and fullscreen
 * enter/exit notifications.
 */
package com.syritra.pandora.utils.widget.web.config;

public interface WebViewCallback {
    void updateProgress(int progress);
    void onPageLoadStart();
    void beforeFullscreenEnter();
    void afterFullscreenEnter();
    void afterFullscreenExit();
    void beforeFullscreenExit();
    void onPageLoadFinish();
}
