/*
 * Connects a WebView's chrome events to its hosting WebActivity, which is also the
 * WebViewCallback. It forwards progress, shows the page title unless the activity reports a
 * special URL, and runs HTML5 video fullscreen. Fullscreen locks the orientation, hands the video
 * view to the activity, and on exit also removes that view from the activity's loading dialog
 * container when one exists. File inputs open a system image chooser; the activity routes the
 * result back to onFilesChosen, and the pending callback is cleared after each delivery.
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
import com.syritra.pandora.utils.widget.web.WebActivity;

public class WebActivityChromeClient extends WebChromeClient {
    /**
     * This code is not used for launches here; openFileChooser launches with
     * FILE_CHOOSER_REQUEST_CODE_SINGLE, so the activity receives that value for results meant for
     * onFilesChosen.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1;
    public static int FILE_CHOOSER_REQUEST_CODE_SINGLE = 2;
    private WebViewCallback callback;
    private WebActivity activity;
    private View customView;// 仅全屏时不为null
    private CustomViewCallback customViewCallback;
    private android.webkit.ValueCallback<Uri[]> filePathCallback;// 仅openFileChooser()后不为null
    private ValueCallback<Uri> singleFileCallback;
    private View videoLoadingView; // 首次使用时创建

    public WebActivityChromeClient(WebViewCallback callback) {
        this.callback = callback;
        // The callback must be a WebActivity because of this cast, or construction throws
        // ClassCastException.
        this.activity = (WebActivity) callback;
    }

    public boolean hasCustomView() {
        return customView != null;
    }
    /**
     * 文件选择器选择文件并返回
     */
    public void onFilesChosen(Intent data, int resultCode) {
        // With no pending chooser request, the result is dropped.
        if (filePathCallback == null) {
            return;
        }
        Uri[] uris = null;
        // Cancellation or a missing data Uri leads to the empty-array reply below, so the page's
        // file input still gets an answer.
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
        // Cleared so one result answers exactly one request.
        filePathCallback = null;
    }

    @Override
    public View getVideoLoadingProgressView() {
        //返回自定义视频加载View
        if (videoLoadingView == null) {
            // Created on first use and kept for every later video load.
            videoLoadingView = LayoutInflater.from(activity).inflate(R.layout.layout_video_loading, null);
        }
        return videoLoadingView;
    }

    /**
     * 退出全屏
     */
    @Override
    public void onHideCustomView() {
        // A hide without a preceding show is ignored.
        if (customView == null) {// 不是全屏播放状态
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        // The video view is also detached from the loading dialog when the activity has one, so no
        // stale view stays attached there.
        if (activity.getLoadingDialog() != null) {
            activity.getLoadingDialog().removeView(customView);
        }
        // Nulling first means hasCustomView() is already false when beforeFullscreenExit runs.
        customView = null;
        callback.beforeFullscreenExit();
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
        // Pages the activity treats as special keep the title the activity set; all others show
        // the document title.
        if (!activity.isSpecialUrl()) {
            activity.setTitleText(title);
        }
    }

    /**
     * 进入全屏
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Landscape and beforeFullscreenEnter are applied before the duplicate check, so they also
        // run for a refused second request.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        this.callback.beforeFullscreenEnter();
        if (customView != null) {
            // While already fullscreen, the new view is reported hidden at once and the existing
            // one is kept.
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
        // Returning true takes ownership of filePathCallback, which must later receive a value
        // through onFilesChosen.
        return true;
    }

    /**
     * 文件选择
     */
    private void openFileChooser(ValueCallback<Uri[]> callback) {
        // Overwrites any earlier pending callback; only the latest request is answered.
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_TITLE, "图片选择");
        // Example: picking one image returns RESULT_OK with data.getData() set, and onFilesChosen
        // passes a one-element array to the page.
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE_SINGLE);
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
        // Unlike onFilesChosen, cancellation yields null instead of an empty array.
        singleFileCallback.onReceiveValue(uri);
        singleFileCallback = null;
    }
}
