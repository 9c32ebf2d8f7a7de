/*
 * Hosts a mall page in a WebView with a JavaScript bridge exposed as "pandoraApp". onCreate
 * registers for EventBus, finds the views, sets up the WebView and loads the "url" extra after
 * syncing cookies. Links without an http or https prefix, and any link containing ".apk", go to
 * WebViewHelper.openUrl; the rest stay in the WebView. Each return to the screen sends the page an
 * updateMallStatus call, and address selections that arrive by event are passed in as
 * addressSelected. onDestroy tears down the WebView and the bridge and unregisters.
 */
package com.syritra.pandora.ui.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.MallWebBinding;
import me.alnerix.imaging.R;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.bean.event.MallAddressSelectEvent;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.web.config.WebErrorClient;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallWebActivity extends BaseActivity<MallWebBinding> {

    private WebView webView;
    private ProgressBar progressBar;

    private String url;
    private String title;
    private WebMallJSInterface jsBridge;

    private Context context;

    /**
     * Read from the "hashCode" extra, 0 if absent, and given to the bridge as the selected address
     * id.
     */
    private int hashCode;

    /**
     * Skips the first onResume, which follows the initial load, so status is sent only on later
     * returns.
     */
    private boolean firstResume = true;

    private void initWebView() {
        WebViewHelper.initWebSettings(context, webView);

        jsBridge = new WebMallJSInterface(this, webView);
        webView.addJavascriptInterface(jsBridge, "pandoraApp");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebErrorClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // When offline, the bar is also hidden here, in addition to the hide at 100 in
                // updateProgress.
                if (!NetworkUtils.isConnected()) {
                    hideProgress();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.log("MallWebActivity", url);
                if (TextUtils.isEmpty(url)) {
                    // Returning false lets the WebView handle an empty URL itself.
                    return false;
                }
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    WebViewHelper.openUrl(context, url);
                    return true;
                }

                // The check matches ".apk" anywhere in the URL, query included.
                if (url.contains(".apk")) {
                    WebViewHelper.openUrl(context, url);
                    return true;
                }

                // Other http and https links load in the same WebView, so they stay in its back
                // history.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 通知前端，更新状态
     */
    private void notifyMallStatus() {
        String eventName = "updateMallStatus";
        // Produces PandoraJSBridge.callEvent('updateMallStatus'); the script's result is ignored.
        String data = String.format("PandoraJSBridge.callEvent('%s')", eventName);
        Logger2.log("MallWebActivity", "callEvent('updateMallStatus')");
        webView.evaluateJavascript(data, value -> {
        });
    }

    private void updateProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        // Example: progress 40 shows the bar at 40, and 100 hides it until the next update.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through page history before closing the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_web_view);

        this.context = this;

        EventBus.getDefault().register(this);

        initBase();

        // The views are looked up before initWebView, which uses both.
        progressBar = (ProgressBar) findViewById(R.id.ui_progress);
        webView = (WebView) findViewById(R.id.ui_webview);

        rootBinding.titleBar.getBinding().leftIcon.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                supportFinishAfterTransition();
            }
        });

        initWebView();

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.mall_title);
        }

        setToolbarTitle(title);

        hashCode = getIntent().getIntExtra("hashCode", 0);

        // Without a URL an error toast is shown and nothing loads, and the bridge gets no address
        // id or invite type.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showError("数据异常");
            return;
        }

        jsBridge.setSelectedAddressId(hashCode);
        jsBridge.setInviteType(title);

        WebViewHelper.syncCookies(context, webView, url);
        Logger2.log("MallWebActivity", url);
        // File access is turned off before the first load.
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        WebViewHelper.destroyWebView(webView);
        if (jsBridge != null) {
            jsBridge.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallAddressSelectEvent event) {
        // Only the activity whose WebView's hashCode equals the event's webHashCode handles the
        // event.
        if (webView.hashCode() != event.webHashCode) return;
        MallWebActivity.this.runOnUiThread(() -> {
            String eventName = "addressSelected";
            // addressJson is placed into the script unquoted, so it reaches the page as a
            // JavaScript value.
            String data = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('%s', %s)",
                    eventName, event.addressJson);
            webView.evaluateJavascript(data, value -> {

            });

            Logger2.log("MallWebActivity", data);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            //每次onResume。都需要给前端状态通知
            notifyMallStatus();
        }
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, MallWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the "hashCode" extra; start leaves that extra absent, so onCreate reads
     * 0.
     */
    public static void startWithHashCode(Context context, String title, String url, int hashCode) {
        Intent intent = new Intent(context, MallWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hashCode", hashCode);
        context.startActivity(intent);
    }
}
