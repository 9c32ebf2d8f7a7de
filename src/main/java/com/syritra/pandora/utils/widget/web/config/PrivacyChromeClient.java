/*
 * Connects a WebView's chrome events to its hosting WebPrivacyActivity, which is also the
 * WebViewCallback passed in. Page progress goes to the callback. HTML5 video fullscreen locks the
 * orientation, hands the video view to the activity, and keeps the view and its CustomViewCallback
 * until exit. A page's file input opens a system image chooser, and the activity must pass the
 * result back through onFilesChosen. The pending file callback lives from the launch until that
 * result and is cleared after each delivery, so one result answers one request.
 */
package com.syritra.pandora.utils.widget.web.config;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syritra.pandora.R;
import com.syritra.pandora.utils.widget.web.WebPrivacyActivity;

public class PrivacyChromeClient extends WebChromeClient {
    /**
     * Request code used to launch the image chooser; the activity's result handler must compare
     * against this same value to route the result here.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 2;
    private WebViewCallback callback;
    private WebPrivacyActivity activity;
    private View customView;// 仅全屏时不为null
    private CustomViewCallback customViewCallback;
    private ValueCallback<Uri[]> filePathCallback;// 仅openFileChooser()后不为null
    private ValueCallback<Uri> singleFileCallback;
    private View videoLoadingView; // 首次使用时创建

    /**
     * The callback must also be a WebPrivacyActivity because it is cast here; any other
     * implementation throws ClassCastException at construction.
     */
    public PrivacyChromeClient(WebViewCallback callback) {
        this.callback = callback;
        this.activity = (WebPrivacyActivity) callback;
    }

    public boolean hasCustomView() {
        return customView != null;
    }
    /**
     * 文件选择器选择文件并返回
     */
    public void onFilesChosen(Intent data, int resultCode) {
        // Returns early when no chooser is pending, so a stray or repeated result is ignored.
        if (filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        // A cancelled chooser, or a result with no data Uri, leaves uris null and falls to the
        // empty-array branch below.
        if (data != null && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                uris = new Uri[]{uri};
            }
        }
        if (uris != null) {
            filePathCallback.onReceiveValue(uris);
        } else {
            // 未选择文件时返回空数组
            filePathCallback.onReceiveValue(new Uri[]{});
        }
        // Cleared after delivery so the same request is never answered twice.
        filePathCallback = null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        //返回自定义视频加载View
        if (videoLoadingView == null) {
            // Inflated on the first video load and reused for every later one.
            videoLoadingView = LayoutInflater.from(activity).inflate(R.layout.layout_video_loading, null);
        }
        return videoLoadingView;
    }

    /**
     * 退出全屏
     */
    @Override
    public void onHideCustomView() {
        if (customView == null) {// 不是全屏播放状态
            return;
        }
        // Exit restores portrait; onShowCustomView forces landscape on entry.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        // Cleared before the hooks run, so hasCustomView() already reports false inside
        // beforeFullscreenExit.
        customView = null;
        callback.beforeFullscreenExit();
        // Tells WebView the fullscreen view is gone, between the before and after hooks.
        customViewCallback.onCustomViewHidden();
        callback.afterFullscreenExit();
    }

    /**
     * 网页加载进度
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        callback.updateProgress(newProgress);
    }

    /**
     * 网站标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    /**
     * 进入全屏
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // The orientation change and beforeFullscreenEnter happen even when a fullscreen view is
        // already showing.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.callback.beforeFullscreenEnter();
        // A second request while fullscreen is refused at once by reporting the new view as
        // hidden; the current view and callback stay in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        this.callback.afterFullscreenEnter();
    }

    /**
     * 文件选择
     */
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        openFileChooser(filePathCallback);
        // Returning true tells WebView this client owns the request and will answer
        // filePathCallback.
        return true;
    }

    /**
     * 文件选择
     */
    private void openFileChooser(ValueCallback<Uri[]> callback) {
        // Stored before the launch so onFilesChosen can answer it; a newer request overwrites an
        // older pending callback.
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever accept types the page asked for.
        intent.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 文件选择器选择文件并返回
     */
    public void onSingleFileResult(Intent data, int resultCode) {
        if (singleFileCallback == null) {
            return;
        }
        Uri uri = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            uri = data.getData();
        }
        // A cancelled or data-less result delivers null rather than an empty array.
        singleFileCallback.onReceiveValue(uri);
        singleFileCallback = null;
    }
}
