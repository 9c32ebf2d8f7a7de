/*
 * Hosts a purchase page in a WebView and links it to native login, payment, sharing and tracking.
 * Launchers pack source, fromTag, title, URL and courseType into the intent; onCreate reads them,
 * registers a JsBridge exposed as "pandoraApp", and loads the URL. Buy-info callbacks store
 * buyInfo and a tracking bean, then open login or the order preview; the pay result returns
 * through onNewIntent's payCode, and onPaySuccess either opens a guide screen or tells the page
 * via PandoraJSBridge.callEvent. requestLogin sets loginPending, which onResume turns into
 * loginSuccess or loginFail. A static pendingPageUrl opens at most once until resetState runs.
 */
package com.syritra.pandora.utils.widget.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.TrackUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.base.extension.EventBusExt;
import com.syritra.pandora.base.extension.ImageKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.base.widget.ScrollWevView;
import com.syritra.pandora.bean.ExperienceBuyInfoBean;
import com.syritra.pandora.bean.JsShareBean;
import com.syritra.pandora.bean.event.GiftPaySuccessEvent;
import com.syritra.pandora.bean.event.MessageEvent;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackPayBean;
import com.syritra.pandora.bean.track.TrackPayCardBean;
import com.syritra.pandora.network.bean.CourseBuyInfoBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseTrialClassActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.ui.pay.PayMinaEnterActivity;
import com.syritra.pandora.ui.pay.PayPreviewOrderActivity;
import com.syritra.pandora.ui.widget.PageViewer;
import com.syritra.pandora.utils.AppState;
import com.syritra.pandora.utils.ResourceUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.ShareDialog;
import com.syritra.pandora.utils.widget.webview.config.BaseWebViewClient;

import java.util.HashMap;
import java.util.Map;

import notchtools.geek.com.notchtools.NotchTools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewBuyActivity extends BaseCompatActivity implements BuyPageView {

    /**
     * Intent extra keys shared by the launchers and readIntentExtras; URL_KEY also serves as the
     * log tag when onCreate logs the URL.
     */
    public static String URL_KEY = "mUrl";
    public static String TITLE_KEY = "mTitle";

    private ProgressBar progressBar;
    private ScrollWevView webView;
    private TextView titleView;
    private Dialog dialog;
    private String url;
    private String source, fromTag;
    private String courseType;
    /**
     * Set only by onPaySuccess. While true, closing the screen opens MainActivity with "BUY", and
     * every onResume sends buyChannelSuccess to the page again.
     */
    private boolean paid;
    /**
     * Static, so it is shared by every instance. maybeShowViewPage opens it once and nulls it, and
     * resetState clears it when the screen finishes.
     */
    public static String pendingPageUrl;
    /**
     * Set by onPageReady; until then the scroll-to-bottom listener ignores scroll events.
     */
    private boolean pageLoaded = false;
    /**
     * One-shot guard: after the pending page opens, it stays false until resetState puts it back
     * to true.
     */
    private boolean pageViewPending = true;
    /**
     * Set by requestLogin and consumed by the next onResume, which then reports the login result
     * to the page.
     */
    private boolean loginPending = false;
    /**
     * Starts as an empty bean instead of null, so onPaySuccess can call getProduct() even if no
     * buy info has arrived yet.
     */
    private CourseBuyInfoBean buyInfo = new CourseBuyInfoBean();
    /**
     * Chooses the tracking path in onPaySuccess (trackPayBean for courses, trackPayCardBean for
     * cards) and which product id goes to the mini-program entry.
     */
    private boolean isCourseBuy;
    private TrackPayBean trackPayBean;
    private TrackPayCardBean trackPayCardBean;

    /**
     * Passes an empty fromTag, so no &fromTag= parameter is ever appended on this path.
     */
    public static void startWithUrl(Context context, String source, String pageTitle, String mUrl, String isPromotionText, String courseType) {
        startWithCourseType(context, source, "", pageTitle, mUrl, isPromotionText, courseType);
    }


    /**
     * The payCode is read only in onNewIntent, not in onCreate, so it takes effect only when this
     * launch reaches an existing instance.
     */
    public static void startForPayResult(Context context, int payCode) {
        Intent intent = new Intent(context, WebViewBuyActivity.class);
        intent.putExtra("payCode", payCode);
        context.startActivity(intent);
    }

    /**
     * If the app is alive and MainActivity is already in the stack, only this screen is started;
     * otherwise the task is rebuilt with MainActivity beneath it so the user lands on the main
     * screen when this one closes.
     */
    public static void startWithCourseType(Context context, String source, String fromTag, String pageTitle, String mUrl, String isPromotionText, String courseType) {
        if (AppState.isAppAlive() && ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent loadIntent = new Intent(context, WebViewBuyActivity.class);
            loadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loadIntent.putExtra("source", source);
            loadIntent.putExtra("fromTag", fromTag);
            loadIntent.putExtra(TITLE_KEY, pageTitle);
            // Appends only when the marker is absent and the value is non-empty. Example: mUrl
            // "…/buy?id=7", source "home", fromTag "" gives "…/buy?id=7&source=home", and the
            // fromTag check below adds nothing.
            if (!mUrl.contains("&source=") && !TextUtils.isEmpty(source)) {
                mUrl += "&source=" + source;
            }

            if (!mUrl.contains("&fromTag=") && !TextUtils.isEmpty(fromTag)) {
                mUrl += "&fromTag=" + fromTag;
            }
            loadIntent.putExtra(URL_KEY, mUrl);
            loadIntent.putExtra("courseType", courseType);
            context.startActivity(loadIntent);

        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK wipes the existing task, so MainActivity becomes
            // its root.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            Intent loadIntent = new Intent(context, WebViewBuyActivity.class);
            loadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loadIntent.putExtra("source", source);
            loadIntent.putExtra("fromTag", fromTag);
            loadIntent.putExtra(TITLE_KEY, pageTitle);
            if (!mUrl.contains("&source=") && !TextUtils.isEmpty(source)) {
                mUrl += "&source=" + source;
            }

            if (!mUrl.contains("&fromTag=") && !TextUtils.isEmpty(fromTag)) {
                mUrl += "&fromTag=" + fromTag;
            }
            loadIntent.putExtra(URL_KEY, mUrl);
            loadIntent.putExtra("courseType", courseType);
            // Both activities are started together, with the last intent on top, so this screen
            // shows first and MainActivity sits under it.
            context.startActivities(new Intent[]{mainIntent, loadIntent});
        }
    }

    /**
     * Without extras it returns early and leaves source, fromTag, url and courseType as they were;
     * otherwise each missing extra becomes "".
     */
    private void readIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        source = bundle.getString("source", "");
        fromTag = bundle.getString("fromTag", "");
        bundle.getString(TITLE_KEY, "");

        url = bundle.getString(URL_KEY, "");
        courseType = bundle.getString("courseType", "");

    }

    /**
     * Both the status-bar strip and the back button go through handleBackAction, so they behave
     * like the system back key.
     */
    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.web_view_buy);
        titleView = findViewById(R.id.tv_title);

        View statusBarLayout = findViewById(R.id.status_bar_layout);

        statusBarLayout.setOnClickListener(v -> handleBackAction());


        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) statusBarLayout.getLayoutParams();
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        params.topMargin = ImmersionBar.getStatusBarHeight(this);
        statusBarLayout.setLayoutParams(params);

        titleView.setText(getString(R.string.product_buy_title));
        findViewById(R.id.btn_back).setOnClickListener(v -> handleBackAction());

    }

    /**
     * Steps back through the WebView history first; the screen closes only when there is nothing
     * to go back to.
     */
    private void handleBackAction() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (paid) {
                MainActivity.start(this, "BUY");
            }
            // Page name for tracking: courseType "1" gives APP_PAY_CARD, any other value gives
            // APP_PAY.
            TrackUtils.trackPage("close", courseType.equals("1") ? "APP_PAY_CARD" : "APP_PAY");
            finish();
        }
    }

    /**
     * The bridge, page client, progress hook and scroll listener must all be in place before
     * onCreate calls loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        progressBar.setVisibility(View.VISIBLE);
        WebViewHelper.setup(context, webView);
        webView.addJavascriptInterface(new JsBridge(this), "pandoraApp");
        webView.setWebViewClient(new PageEventClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // onPageReady can fire here and again from onPageFinished for the same load;
                // maybeShowViewPage's pageViewPending guard keeps the pending page from opening
                // twice.
                if (progress > 95) {
                    onPageReady();
                }
            }
        });
        // Opens the pending page once the user scrolls to the bottom, but only after the page has
        // reported ready.
        webView.setOnCustomScrollChangeListener((view, x, y, oldx, oldy) -> {
            if (pageLoaded && ViewsKt.isAtBottom(view)) {
                maybeShowViewPage();
            }
        });
    }

    /**
     * Moves to the UI thread first, because Android requires a WebView to be used from the thread
     * that created it. The JavaScript result is ignored.
     */
    private void notifyShareSuccess() {
        runOnUiThread(() -> {
            if (webView != null) {
                webView.evaluateJavascript("PandoraJSBridge.callEvent('shareSuccess')", s -> {
                });
            }
        });
    }

    /**
     * With the buy guide on, guideMode "APP" opens appCallbackUrl in WebViewActivity, "MINA" opens
     * the mini-program entry with the course _id or card productId, and any other mode shows
     * nothing. With the guide off, the page gets buyChannelSuccess instead. ORDER_SUCCESS is
     * tracked in every case.
     */
    private void onPaySuccess() {
        paid = true;
        ToastUtils.showSuccess(getString(R.string.pay_success));
        if (buyInfo.getProduct() != null && buyInfo.getProduct().isOpenAppBuyGuide()) {
            if (webView != null && !TextUtils.isEmpty(buyInfo.getProduct().getGuideMode())) {
                switch (buyInfo.getProduct().getGuideMode()) {
                    case "APP":

                        WebViewActivity.startWithTitle(this, "paySuccess", buyInfo.getProduct().getAppCallbackUrl());

                        break;
                    case "MINA":
                        String appImageUrl = buyInfo.getProduct().getAppImageUrl();
                        String appButtonDesc = buyInfo.getProduct().getAppButtonDesc();
                        String originProductId = isCourseBuy ? buyInfo.getProduct().get_id() : buyInfo.getProduct().getProductId();
                        PayMinaEnterActivity.start(context, appImageUrl, appButtonDesc, originProductId);

                        break;
                    default:
                        break;
                }


            }
        } else {
            notifyBuySuccess();
        }
        if (isCourseBuy) {
            TrackUtils.trackPay("ORDER_SUCCESS", trackPayBean);
        } else {
            TrackUtils.trackPayCard("ORDER_SUCCESS", "APP_PAY_CARD", trackPayCardBean);
        }

    }

    /**
     * Called from onPaySuccess when no guide applies and on every onResume once paid is true, so
     * the page may receive this event more than once.
     */
    private void notifyBuySuccess() {
        webView.evaluateJavascript("PandoraJSBridge.callEvent('buyChannelSuccess')", s -> {
        });
    }

    /**
     * Runs only while pageViewPending is true and the static URL is non-empty; clearing both stops
     * any later trigger, including one from another instance, from opening it again.
     */
    private void maybeShowViewPage() {
        Logger2.debug("WebViewBuyActivity", "setOnCustomScrollChangeListener() !!!!");
        if (pageViewPending && ResourceUtils.isNotEmpty(pendingPageUrl)) {
            pageViewPending = false;
            Logger2.debug("WebViewBuyActivity", "viewPage() !!!!");
            PageViewer.open(context, pendingPageUrl);
            pendingPageUrl = null;
        }
    }

    /**
     * Sends the status bar height as the second argument; a height of 72 gives
     * "PandoraJSBridge.callEvent('setBackTop',72)".
     */
    @Override
    public void setBackTop() {
        if (webView != null) {
            int top = ImmersionBar.getStatusBarHeight(this);
            String method = "PandoraJSBridge.callEvent('setBackTop'," + top + ")";
            webView.evaluateJavascript(method, s -> {

            });
        }

    }

    /**
     * Shares to a friend once the image finishes loading, passing the launcher round icon's
     * resource id with the URL, then tells the page shareSuccess.
     */
    @Override
    public void shareDirect(JsShareBean jsShareBean) {
        ImageKt.loadBitmap(context, jsShareBean.getImgUrl(), Integer.valueOf(me.alnerix.imaging.R.mipmap.ic_launcher_round), bitmap -> {
            ShareUtils.shareToFriend(context, jsShareBean.getTitle(), bitmap, jsShareBean.getDesc(), jsShareBean.getLink());
            notifyShareSuccess();

        });
    }


    /**
     * The first dialog listener shares to a friend and the second to moments; both load the image
     * first and then send shareSuccess.
     */
    @Override
    public void showShareDialog(final JsShareBean shareBean) {
        ShareDialog.show(context, view -> {
            ImageKt.loadBitmap(context, shareBean.getImgUrl(), Integer.valueOf(me.alnerix.imaging.R.mipmap.ic_launcher_round), bitmap -> {
                ShareUtils.shareToFriend(context, shareBean.getTitle(), bitmap, shareBean.getDesc(), shareBean.getLink());
                notifyShareSuccess();

            });
        }, (view) -> {
            ImageKt.loadBitmap(context, shareBean.getImgUrl(), Integer.valueOf(me.alnerix.imaging.R.mipmap.ic_launcher_round), bitmap -> {

                ShareUtils.shareToMoments(context, shareBean.getTitle(), bitmap, shareBean.getDesc(), shareBean.getLink());
                notifyShareSuccess();
            });
        });


    }

    /**
     * A cancelled share does nothing and sends no event to the page.
     */
    @Override
    public void onShareCancel(JsShareBean shareBean) {

    }


    /**
     * Only sets the flag; onResume reports the outcome when the user comes back from the login
     * screen.
     */
    public void requestLogin() {
        loginPending = true;
        LoginActivity.startForWeb(context);
    }

    /**
     * Waits one post plus 1000 ms. If the WebView still exists, the context is still valid and the
     * view is still at the top, the pending page opens without needing a scroll to the bottom.
     */
    void onPageReady() {
        pageLoaded = true;
        webView.post(() -> {
            webView.postDelayed(() -> {
                if (webView != null && ResourceUtils.isContextValid(context) && ViewsKt.isAtTop(webView)) {
                    Logger2.debug("WebViewBuyActivity", "isContentNotFull() !!!!");
                    maybeShowViewPage();
                }
            }, 1000);
        });
    }


    /**
     * Called from finish; clearing the static URL keeps a pending page from carrying over to the
     * next instance.
     */
    void resetState() {
        WebViewBuyActivity.pendingPageUrl = null;
        pageLoaded = false;
        pageViewPending = true;
    }

    @Override
    public void finish() {
        super.finish();
        resetState();
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    /**
     * The extras must be read before the views and WebView are set up, since url and courseType
     * are used there. The INIT tracking uses "1".equals, which handles a null courseType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_buy);
        initImmersionBar();
        NotchTools.getFullScreenTools().b(this);
        readIntentExtras();
        initViews();
        initWebView();
        WebViewHelper.prepareUrl(context, webView, url);
        Logger2.info(URL_KEY, url);
        webView.loadUrl(url);

        EventBusExt.register(this);
        TrackUtils.trackPage("INIT", "1".equals(courseType) ? "APP_PAY_CARD" : "APP_PAY");

    }

    /**
     * Unregisters from EventBus first, so no event handler can reach the WebView after
     * WebViewHelper.destroy runs.
     */
    @Override
    public void onDestroy() {
        EventBusExt.unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        progressBar.clearAnimation();
        titleView.clearAnimation();
        titleView.clearFocus();

        WebViewHelper.destroy(webView);
        super.onDestroy();
    }

    /**
     * resumeTimers resumes JavaScript timers for every WebView in the process, not just this one.
     * Orientation is forced to portrait unless landscape was requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (paid) {
            notifyBuySuccess();
        }
        webView.resumeTimers();
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The flag is consumed once. Success also requires that WebViewHelper.isAppPage accepts
        // the current URL; the page then gets an object such as {"apiToken":…,"openid":…} as the
        // loginSuccess argument. Every other outcome sends loginFail.
        if (loginPending) {
            loginPending = false;
            if (AccountManager.getInstance().isLoggedIn() && WebViewHelper.isAppPage(webView.getUrl())) {
                Map<String, Object> loginInfo = new HashMap<>();
                loginInfo.put("apiToken", AccountManager.getApiToken());
                loginInfo.put("openid", AccountManager.getOpenid());
                String data = JSON.toJSONString(loginInfo);
                final String js = "PandoraJSBridge.callEvent('loginSuccess'," + data + ")";
                webView.evaluateJavascript(js, s -> {
                });
            } else {
                final String js = "PandoraJSBridge.callEvent('loginFail')";
                webView.evaluateJavascript(js, s -> {
                });
            }
        }
    }

    @Override
    protected boolean needImmersion() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Runs on the main thread and passes the gift order id to the page as buyGiftSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPaySuccessEvent giftPaySuccessEvent) {
        if (null == webView) {
            return;
        }
        //礼物购买成功
        ViewsKt.callJsEvent(webView, "buyGiftSuccess", giftPaySuccessEvent.orderId);
    }


    /**
     * Uses EventBus's default thread mode. Three message strings are forwarded to pay tracking
     * with the current trackPayBean; every other message is ignored.
     */
    @Subscribe
    public void eventActiionTrial(MessageEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "OneMinuteExperience_Click":
                TrackUtils.trackPay("OneMinuteExperience_Click", trackPayBean);
                break;
            case "EXPERICENCE_CLOSE":
                TrackUtils.trackPay("EXPERICENCE_CLOSE", trackPayBean);
                break;
            case "OneMinuteExperience_Leave":
                TrackUtils.trackPay("OneMinuteExperience_Leave", trackPayBean);
                break;
            default:
                //do nothing
                break;
        }


    }

    /**
     * setIntent makes getIntent return the new intent. A missing payCode reads as -2 and, like any
     * code other than 0 or -1, is ignored, so a new launch here without payCode does not reload
     * the URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int payCode = getIntent().getIntExtra("payCode", -2);
        switch (payCode) {
            case 0:
                onPaySuccess();
                break;
            case -1:
                ToastUtils.showFailure(getString(R.string.pay_fail));
                break;

        }
    }

    /**
     * Every finished load calls onPageReady, which runs the delayed pending-page check.
     */
    private class PageEventClient extends BaseWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageReady();
        }

        /**
         * http and https links load in this same WebView. Both branches return true, so no URL is
         * handed on to WebView's default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }
    }


    /**
     * A null bean is tracked as an exception and nothing else changes. Otherwise the product type
     * becomes "0", and the user is sent to login if the "userInfo" preferences hold no
     * "openidApp"; the tracking bean is built only on the order-preview path.
     */
    public void onCourseBuyInfo(CourseBuyInfoBean courseBuyInfoBean) {
        if (courseBuyInfoBean == null) {
            TrackUtils.trackException("APP_PAY", "EXCEPTION ", new TrackExceptionBean("", "course:buyInfoBean==null"));
            return;
        }
        buyInfo = courseBuyInfoBean;
        isCourseBuy = true;
        buyInfo.getProduct().setType("0");
        if (TextUtils.isEmpty(SPUtils.getInstance("userInfo").getString("openidApp", ""))) {
            LoginActivity.start(this);


        } else {
            PayPreviewOrderActivity.start(this, source, fromTag, buyInfo);


            buildTrackPayInfo();
        }
    }

    /**
     * An existing trackPayBean is reused, so source and fromTag are set only when it is created.
     * Prices are in cents: a totalFee of 1990 becomes "19.9". EXPERICENCE_OPEN is tracked whether
     * or not a screen opened.
     */
    public void onExperienceBuyInfo(ExperienceBuyInfoBean experienceBuyInfoBean) {
        if (trackPayBean == null) {
            trackPayBean = new TrackPayBean();
            trackPayBean.setSourceTag(source);
            trackPayBean.setFromTag(fromTag);
        }


        ExperienceBuyInfoBean.ChannelBean channel = experienceBuyInfoBean.getChannel();
        ExperienceBuyInfoBean.ProductBean product = experienceBuyInfoBean.getProduct();

        if (channel != null) {
            trackPayBean.setChannelName(channel.getName());
            trackPayBean.setChannelId(channel.getExperienceId());
        }


        if (product != null) {
            trackPayBean.setPriceName(product.getBody());
            trackPayBean.setPriceNum(product.getPriceCode());
            trackPayBean.setProductId(product.get_id());
            trackPayBean.setPrice(String.valueOf(product.getTotalFee() / 100.00));
        }

        if (experienceBuyInfoBean.isIsExperienceVideoShow()) {
            CourseTrialClassActivity.start(context, experienceBuyInfoBean);

        } else {
            if (channel != null) {
                // Without a channel, neither the trial screen nor the detail screen opens.
                CourseDetailActivity.start(context, channel.getExperienceId(), "", channel.get_id(), ResourceUtils.getString(R.string.course_time_long));
            }
        }
        TrackUtils.trackPay("EXPERICENCE_OPEN", trackPayBean);
    }

    /**
     * Type "1" marks a card. If the mode equals the PREFERENTIAL_CARD string, the type becomes "2"
     * and the tracked name switches to the privilege card. The same "openidApp" check decides
     * between login and order preview.
     */
    public void onCardBuyInfo(CourseBuyInfoBean courseBuyInfoBean) {
        if (courseBuyInfoBean == null) {
            TrackUtils.trackException("APP_PAY", "EXCEPTION ", new TrackExceptionBean("", "card:buyInfoBean==null"));
            return;
        }
        buyInfo = courseBuyInfoBean;
        isCourseBuy = false;
        buyInfo.getProduct().setType("1");
        String pandoraCard = ResourceUtils.getString(R.string.pandora_card);
        String mode = courseBuyInfoBean.getProduct().getMode();
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals(ResourceUtils.getString(R.string.PREFERENTIAL_CARD))) {
                pandoraCard = ResourceUtils.getString(R.string.pandora_privilege_card);
                courseBuyInfoBean.getProduct().setType("2");
            }
        }
        if (TextUtils.isEmpty(SPUtils.getInstance("userInfo").getString("openidApp", ""))) {
            LoginActivity.start(this);


        } else {
            PayPreviewOrderActivity.start(this, source, fromTag, courseBuyInfoBean);
            double value = courseBuyInfoBean.getProduct().getPrice();
            // price is in cents: 9900 becomes "99.0".
            String price = String.valueOf(value / 100.00);
            String wasteId = source;
            //上报
            String wasteName = pandoraCard;
            // Card tracking stores source as the id and the card display name as the name.
            TrackPayCardBean TrackPayCardBean = new TrackPayCardBean(courseBuyInfoBean.getProduct().getName(), price, wasteId, fromTag, wasteName, courseBuyInfoBean.getProduct().getVirtualChannelId(), courseBuyInfoBean.getProduct().getPriceCode());
            trackPayCardBean = TrackPayCardBean;

        }
    }

    /**
     * Always replaces trackPayBean with a new bean. Unlike the experience path, the channel id
     * comes from get_id and the product id from getId.
     */
    private void buildTrackPayInfo() {
        trackPayBean = new TrackPayBean();
        CourseBuyInfoBean.ChannelBean channel = buyInfo.getChannel();
        CourseBuyInfoBean.ProductBean product = buyInfo.getProduct();

        if (channel != null) {
            trackPayBean.setChannelName(channel.getName());
            trackPayBean.setChannelId(channel.get_id());
        }
        trackPayBean.setFromTag(fromTag);
        if (product != null) {
            trackPayBean.setPriceName(product.getName());
            trackPayBean.setPriceNum(product.getPriceCode());
            trackPayBean.setProductId(product.getId());
            trackPayBean.setPrice(String.valueOf(product.getTotalFee() / 100.00));
        }
        trackPayBean.setSourceTag(source);
    }
}
