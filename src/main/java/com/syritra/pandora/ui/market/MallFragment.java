/*
 * Hosts the mall web page in a fragment. On first visibility it builds the mall URL from the
 * project id, configures the WebView and its JS bridge, then loads the page. Page callbacks drive
 * the progress bar and switch between the web view and an error layout through the loadError flag,
 * which onPageFinished reads to pick the final view. EventBus handlers, registered in initView and
 * unregistered in onDestroyView, reload the page on login or logout, push diamond rule status, and
 * refresh the static diamond and coin counts that the JS interface reads for tracking. On resume
 * and on later visibility, JavaScript events are sent so the page refreshes its data.
 */
package com.syritra.pandora.ui.market;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.MallFragmentBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.ui.BindingFragment;
import com.syritra.pandora.bean.event.DiamondAndCoinUpdateEvent;
import com.syritra.pandora.bean.event.DiamondGainRulesEvent;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.bean.event.LogoutEvent;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.widget.web.config.WebErrorClient;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class MallFragment extends BindingFragment<MallFragmentBinding> {

    /**
     * 标记需要展示的url
     */
    public static String pendingUrl;
    /**
     * 滚动到底部时是否还需处理 pendingUrl
     */
    public static boolean scrollPending = true;
    /**
     * Static so WebMallJSInterface can read the latest diamond count when it builds tracking
     * beans. It is written only by the DiamondAndCoinUpdateEvent handler, either from the event
     * itself or from a user account fetch.
     */
    public static int diamondCount;
    public static int coinCount;
    private ProgressBar progressBar;
    private WebMallJSInterface jsInterface;
    private WebView webView;
    private View errorView;
    /**
     * Set by showErrorView and cleared by showWebView. onPageFinished reads it so an error
     * reported during a load survives the finish callback that follows.
     */
    private boolean loadError = false;
    /**
     * Set in onFirstUserVisible2 just before dispatchVisible assigns webView. Because of that
     * order, the webView null checks in the login and logout handlers also guarantee this is set.
     */
    private String mallUrl;
    private String getProjectId() {
        return AccountManager.getProjectId();
    }

    private void showWebView() {
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadError = false;
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private void showErrorView() {

        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        loadError = true;
    }

    /**
     * Acts only while this fragment is visible and MainActivity has position 1 selected. An empty
     * source is tracked as an ownInit state. A non-empty source is cleared without tracking, so
     * the next qualifying resume is tracked.
     */
    private void syncMainActivityState() {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            return;
        }

        if (userVisible && ((MainActivity) getActivity()).selectedPosition == 1) {
            if (TextUtils.isEmpty(((MainActivity) getActivity()).getSource())) {
                StudyTracker.trackState("market", "INIT", new StateBean("ownInit"));
            } else {
                ((MainActivity) getActivity()).setSource("");
            }
        }
    }

    /**
     * Tells the page, through its PandoraJSBridge global, to reload all mall data. The script
     * result is ignored.
     */
    private void notifyMallFullDataUpdated() {
        Logger2.debug("MallFragment","callEvent('updateMallFullData')");
        webView.evaluateJavascript("PandoraJSBridge.callEvent('updateMallFullData')", value -> {});
    }

    /**
     * Same bridge call as above, but it only asks the page to refresh status, which is lighter
     * than a full data reload.
     */
    private void notifyMallStatusUpdated() {
        Logger2.debug("MallFragment","callEvent('updateMallStatus')");
        webView.evaluateJavascript("PandoraJSBridge.callEvent('updateMallStatus')", value -> {});
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_fragment;
    }

    /**
     * Order matters. mallUrl must exist before dispatchVisible syncs cookies for it, and the
     * bridge and clients must be installed before loadUrl so the first page load already sees
     * pandoraApp and the cookies.
     */
    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        mallUrl = UrlConfig.webUrl + getProjectId();
        dispatchVisible();
        webView.loadUrl(mallUrl);
    }

    /**
     * Binds and configures the WebView, creates a JS interface tied to the current activity,
     * exposes it to page scripts as pandoraApp, then installs the progress and error clients. Any
     * exception is printed and tracked rather than thrown, so webView may be assigned but only
     * partly set up.
     */
    protected void dispatchVisible() {

        try {
            webView = binding.webView;
            webView.getSettings().setAllowFileAccess(false);
            WebViewHelper.initWebSettings(getContext(), webView);
            WebViewHelper.syncCookies(context, webView, mallUrl);
            jsInterface = new WebMallJSInterface(getActivity(), webView);
            webView.addJavascriptInterface( jsInterface, "pandoraApp");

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
                    // When offline, the bar is hidden here directly instead of waiting for
                    // updateProgress to see 100.
                    if (!NetworkUtils.isConnected()) {
                        hideProgressBar();
                    }
                    super.onPageFinished(view, url);
                    // Re-applies whichever view matches this load's outcome, so an error flagged
                    // earlier in the load keeps the error layout on screen.
                    if (loadError) {
                        showErrorView();
                    } else {
                        showWebView();
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    // On API 23 and later the request-based overload below handles errors, so this
                    // overload only shows the error view on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    showErrorView();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false for an empty URL lets the WebView handle it itself. An http
                    // or https link stays in this WebView unless it contains .apk. An .apk link,
                    // or a link with any other scheme such as tel:, is handed to
                    // WebViewHelper.openUrl.
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    Logger2.debug("MallFragment", url);
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (url.contains(".apk")) {
                            WebViewHelper.openUrl(context, url);
                            return true;
                        } else {
                            view.loadUrl(url);
                            return true;
                        }
                    }
                    WebViewHelper.openUrl(context, url);
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Failures of sub-resources such as images are ignored. Only a main-frame
                    // failure replaces the page with the error view.
                    if (request.isForMainFrame()) {
                        showErrorView();
                    }
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
            StudyTracker.trackState("market", "EXCEPTION ", new TrackExceptionBean("webView", e.toString()));
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no event handler runs against a destroyed WebView. The JS interface
        // is then released, which drops its activity and view references and any queued
        // main-thread work.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        WebViewHelper.destroyWebView(webView);
        if (jsInterface != null) {
            jsInterface.release();
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiamondGainRulesEvent event) {
        // webView is null until dispatchVisible runs, so an event that arrives before the first
        // visible pass is dropped.
        if (webView == null) {
            return;
        }
        // Always reports status false. The JSON text {"status":false} is placed directly into the
        // callEvent script as its argument.
        JSONObject object = new JSONObject();
        object.put("status", false);
        String script = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setDiamondRuleStatus', %s)", object.toJSONString());
        webView.evaluateJavascript(script, value -> {});
        Logger2.debug("MallFragment",script);
    }


    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a user-visible mall reports its entry state and asks the page to refresh its status
        // on resume.
        if (userVisible) {
            syncMainActivityState();
            notifyMallStatusUpdated();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only on visibility after the first is the already loaded page asked to refresh its full
        // data; it is not reloaded.
        if (!firstVisible) {
            notifyMallFullDataUpdated();
        }
    }

    @Override
    public void initView() {
        // Shows the progress bar before any load starts.
        progressBar = binding.progressBar;
        progressBar.setVisibility(View.VISIBLE);
        errorView = binding.errorLayout;
        // The reload button reloads the page and shows the web view again straight away; a later
        // main-frame error switches back to the error layout.
        errorView.findViewById(R.id.btnReload).setOnClickListener(view -> {
            webView.reload();
            showWebView();
        });
        // Paired with the unregister in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }



    /**
     * Keeps the bar visible while the page loads and hides it at 100. For example, 40 shows 40 and
     * 100 hides the bar.
     */
    private void updateProgress(int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(DiamondAndCoinUpdateEvent event) {
        if (AccountManager.isGuestMode()) {
            return;
        }
        if (event.hasValue) {
            diamondCount = event.diamondCount;
            coinCount = event.coinCount;
        } else {
            ApiRequests.getUserAccounts(bindUntilDestroy(), new ResultCallback<ResponseUserAccountBean>() {
                @Override
                public void onSuccess(@NonNull ResponseUserAccountBean responseUserAccountBean) {
                    if (responseUserAccountBean.getUserAccount() != null) {
                        MallFragment.diamondCount = responseUserAccountBean.getUserAccount().getDiamondCount();
                        MallFragment.coinCount = responseUserAccountBean.getUserAccount().getCoinCount();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        // Only a login that comes from guest mode reloads the page. Cookies are synced first so
        // the reload of the mall URL carries the new session.
        if (event.fromGuest && webView != null) {
            WebViewHelper.syncCookies(context, webView, mallUrl);
            webView.loadUrl(mallUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Every logout resyncs cookies and requests the mall URL again, so the page loads under
        // the cookies present after logout.
        if (webView != null) {
            WebViewHelper.syncCookies(context, webView, mallUrl);
            webView.loadUrl(mallUrl);
        }
    }
}
