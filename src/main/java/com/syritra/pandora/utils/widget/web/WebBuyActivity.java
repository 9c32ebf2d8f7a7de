/*
 * Hosts a web purchase page in a full-screen WebView and bridges it to the app's native payment
 * flow. The page is given a script object named pandoraApp (a WebBuyJsInterface wrapping this
 * activity), and public entry points such as onCourseBuyInfo, onCardBuyInfo, onExperienceBuyInfo,
 * share and getLoadingDialog are not called from within this class. The buy-info handlers store
 * the product in buyInfo, open the native order preview or trial screens and prepare tracking
 * beans. Payment results come back through onNewIntent with a payCode, after which onPaySuccess
 * and onResume report to the page via PandoraJSBridge.callEvent. A static pendingUrl is shown at
 * most once, when the loaded page reaches its bottom or cannot scroll.
 */
package com.syritra.pandora.utils.widget.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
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
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.extension.EventBusKt;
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
import com.syritra.pandora.ui.widget.ViewPageHelper;
import com.syritra.pandora.App;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.ShareDialogUtils;
import com.syritra.pandora.utils.widget.web.config.WebErrorClient;

import java.util.HashMap;
import java.util.Map;

import me.alnerix.imaging.R;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class WebBuyActivity extends BaseCompatActivity implements WebJsCallback {

    /**
     * Extra keys shared by the static starters and parseIntent.
     */
    public static String URL_KEY = "mUrl";
    public static String TITLE_KEY = "mTitle";
    private ProgressBar progressBar;
    private ScrollWevView webView;
    /**
     * Tracking tags read from the intent; they are appended to the URL by the starters and copied
     * into every tracking bean.
     */
    private String source;

    private String fromTag;
    private String url;
    private TextView titleView;
    private String courseType;
    private Dialog dialog;

    /**
     * trackPayBean is filled by buildTrackBean or onExperienceBuyInfo, trackPayCardBean by
     * onCardBuyInfo; onPaySuccess chooses between them with isCourseBuy.
     */
    private TrackPayBean trackPayBean;
    private TrackPayCardBean trackPayCardBean;
    private boolean isCourseBuy;
    /**
     * pageLoaded gates the scroll listener; canShowPending limits the pending view to one display
     * until resetState sets it back to true.
     */
    private boolean pageLoaded = false;
    private boolean canShowPending = true;
    /**
     * Static, so it outlives this activity; it is cleared once shown and again in resetState when
     * the page finishes.
     */
    public static String pendingUrl;
    /**
     * Starts as an empty bean, so onPaySuccess can call getProduct before any buy info has
     * arrived.
     */
    private CourseBuyInfoBean buyInfo = new CourseBuyInfoBean();
    /**
     * Set by onPaySuccess; afterwards each onResume notifies the page again and closePage opens
     * MainActivity before finishing.
     */
    private boolean paid = false;


    /**
     * Delegates with an empty fromTag, so no fromTag parameter is appended to the URL.
     */
    public static void start(Context context, String source,
                             String title, String url, String productId, String courseType) {
        startWithSource(context, source, "", title, url, productId, courseType);
    }

    /**
     * If the app is in the foreground with MainActivity already in the stack, only this page is
     * started; otherwise the task is cleared and MainActivity is placed underneath so leaving this
     * page lands on it. The productId argument is not read.
     */
    public static void startWithSource(Context context, String source, String fromTag,
                                       String title, String url, String productId, String courseType) {
        if (App.isForeground && ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent intent = new Intent(context, WebBuyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source", source);
            intent.putExtra("fromTag", fromTag);
            intent.putExtra(TITLE_KEY, title);
            if (!url.contains("&source=")) {
                if (!TextUtils.isEmpty(source)) {
                    url += "&source=" + source;
                }
            }
            if (!url.contains("&fromTag=")) {
                if (!TextUtils.isEmpty(fromTag)) {
                    url += "&fromTag=" + fromTag;
                }
            }

            intent.putExtra(URL_KEY, url);
            intent.putExtra("courseType", courseType);
            context.startActivity(intent);
        } else {
            // Cold or background start: the main screen is rebuilt first so this page is not left
            // alone in a fresh task.
            Intent mainIntent = new Intent(context, MainActivity.class);

            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent buyIntent = new Intent(context, WebBuyActivity.class);
            buyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            buyIntent.putExtra("source", source);
            buyIntent.putExtra("fromTag", fromTag);
            buyIntent.putExtra(TITLE_KEY, title);
            if (!url.contains("&source=")) {
                if (!TextUtils.isEmpty(source)) {
                    url += "&source=" + source;
                }
            }
            if (!url.contains("&fromTag=")) {
                if (!TextUtils.isEmpty(fromTag)) {
                    url += "&fromTag=" + fromTag;
                }
            }
            buyIntent.putExtra(URL_KEY, url);
            buyIntent.putExtra("courseType", courseType);
            // Intents are stacked in array order, so MainActivity sits below the purchase page.
            context.startActivities(new Intent[]{mainIntent, buyIntent});
        }
    }

    /**
     * Payment screens report their result here; onCreate ignores payCode, so the code only takes
     * effect through onNewIntent on an instance that is already open.
     */
    public static void startWithPayCode(Context context, int payCode) {
        Intent intent = new Intent(context, WebBuyActivity.class);
        intent.putExtra("payCode", payCode);
        context.startActivity(intent);
    }

    /**
     * Set when the page asks for login; onResume consumes it and reports the login result back to
     * the page.
     */
    private boolean loginPending = false;

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected boolean isToolbarEnabled() {
        // The layout supplies its own title, back and close icons instead of the base toolbar.
        return false;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be looked up before setupWebView uses them, and cookies are
        // synced before loadUrl so the first request carries the session.
        setContentView(R.layout.activity_web_market);
        initBase();
        notchtools.geek.com.notchtools.NotchTools.getFullScreenTools().b(this);
        parseIntent();
        initViews();
        setupWebView();
        WebViewHelper.syncCookies(activity, webView, url);
        Logger2.debug(URL_KEY,url);
        // Set after initWebSettings, so it overrides whatever that helper configured.
        webView.getSettings().setAllowFileAccess(false);
        webView.loadUrl(url);
        EventBusKt.register(this);

        // The tracking label depends on courseType, with "1" reported as APP_PAY_CARD.
        StudyTracker.trackAli("INIT", "1".equals(courseType) ? "APP_PAY_CARD" : "APP_PAY");
    }

    private void parseIntent() {
        // Missing keys default to "", but with no extras at all every field stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            source = bundle.getString("source", "");
            fromTag = bundle.getString("fromTag", "");
            String title = bundle.getString(TITLE_KEY, "");
            url = bundle.getString(URL_KEY, "");
            courseType = bundle.getString("courseType", "");
        }
    }

    /**
     * Goes back in page history while there is any; only when none is left does it track the close
     * and finish, opening MainActivity first if a payment succeeded.
     */
    private void closePage() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (paid) {
                MainActivity.startFromSource(this, "BUY");
            }
            StudyTracker.trackAli("close", courseType.equals("1") ? "APP_PAY_CARD" : "APP_PAY");
            finish();
        }
    }

    /**
     * Rebuilds the course tracking bean from buyInfo, skipping absent channel or product parts;
     * price is totalFee / 100, so 9900 becomes "99.0".
     */
    private void buildTrackBean() {
        trackPayBean = new TrackPayBean();
        CourseBuyInfoBean.ChannelBean channelBean = buyInfo.getChannel();
        CourseBuyInfoBean.ProductBean productBean = buyInfo.getProduct();
        if (channelBean != null) {
            trackPayBean.setChannelName(channelBean.getName());
            trackPayBean.setChannelId(channelBean.get_id());
        }
        trackPayBean.setFromTag(fromTag);
        if (productBean != null) {
            trackPayBean.setPriceName(productBean.getName());
            trackPayBean.setPriceNum(productBean.getPriceCode());
            trackPayBean.setProductId(productBean.getId());
            trackPayBean.setPrice(String.valueOf(productBean.getTotalFee() / 100d));
        }
        trackPayBean.setSourceTag(source);
    }

    private void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.market_webview);
        titleView = findViewById(R.id.tv_webview_title);

        View closeIcon = findViewById(R.id.icon_close);
        closeIcon.setOnClickListener(view -> closePage());
        // The close icon is pushed down by the status bar height because the activity draws full
        // screen under it.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();
        lp.topMargin = ImmersionBar.getStatusBarHeight(this);
        closeIcon.setLayoutParams(lp);
        titleView.setText(getString(R.string.my_order));

        View backIcon = findViewById(R.id.icon_back);
        backIcon.setOnClickListener(view -> closePage());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        progressBar.setVisibility(View.VISIBLE);
        WebViewHelper.initWebSettings(activity, webView);
        // Pages call native methods through the global name pandoraApp.
        webView.addJavascriptInterface(new WebBuyJsInterface(this), "pandoraApp");
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress above 95 counts as loaded, so onPageLoaded can run several times per
                // load, also from onPageFinished.
                if (newProgress > 95) {
                    onPageLoaded();
                }
            }
        });

        // 滑动状态发生变化回调
        webView.setOnCustomScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Scroll events before loading finishes are ignored; reaching the bottom afterwards
            // offers the pending page.
            if (pageLoaded) {
                //  判断是否滚动到最底部
                if (ViewsKt.isAtBottom(v)) {
                    tryShowPendingView();
                }
            }
        });
    }

    /**
     * Keeps http and https navigation inside this WebView and swallows any other scheme, so such
     * links open nothing.
     */
    private class WebClient extends WebErrorClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            onPageLoaded();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                return true;
            }
            return true;
        }

    }

    /**
     * Marks the page loaded, then after one post and a further second checks whether the view is
     * still at the top, which covers content too short to scroll, and offers the pending page in
     * that case. The liveness check guards against the delayed task running after the activity has
     * gone.
     */
    void onPageLoaded() {
        pageLoaded = true;
        // 主动检测当前 webView 是否禁止滚动
        webView.post(() -> webView.postDelayed(() -> {
            if (webView != null && CommonUtils.isActivityAlive(activity)) {
                if (ViewsKt.isAtTop(webView)) {
                    Logger2.info("WebBuyActivity", "isContentNotFull() !!!!");
                    tryShowPendingView();
                }
            }
        }, DateUtils.SECOND_IN_MILLIS));
    }

    /**
     * Clears the static pendingUrl so a later instance does not show a page queued for this one.
     */
    void resetState() {
        pendingUrl = null;
        pageLoaded = false;
        canShowPending = true;
    }

    private void tryShowPendingView() {
        Logger2.info("WebBuyActivity", "setOnCustomScrollChangeListener() !!!!");
        // Flipping canShowPending first means repeated bottom events or the delayed check cannot
        // open the page twice.
        if (canShowPending && CommonUtils.isNotEmptyString(pendingUrl)) {
            canShowPending = false;
            Logger2.info("WebBuyActivity", "viewPage() !!!!");
            ViewPageHelper.requestViewPage(activity, pendingUrl);
            pendingUrl = null;
        }
    }

    @Override
    public void share(JsShareBean bean) {
        // Offers friend and timeline targets; each loads the share image with the launcher icon as
        // fallback, then shares and tells the page as soon as the share call returns.
        ShareDialogUtils.show(activity,
                v -> ImageKt.loadBitmap(activity, bean.getImgUrl(), R.mipmap.ic_launcher_round, (bitmap) -> {
                    ShareUtils.shareToFriend(activity, bean.getTitle(), bitmap, bean.getDesc(), bean.getLink());
                    notifyShareSuccess();
                }),
                v -> ImageKt.loadBitmap(activity, bean.getImgUrl(), R.mipmap.ic_launcher_round, (bitmap) -> {
                    ShareUtils.shareToTimeline(activity, bean.getTitle(), bitmap, bean.getDesc(), bean.getLink());
                    notifyShareSuccess();
                }));
    }

    @Override
    public void shareToMessage(JsShareBean bean) {

        ImageKt.loadBitmap(activity, bean.getImgUrl(), R.mipmap.ic_launcher_round, (bitmap) -> {
            ShareUtils.shareToFriend(activity, bean.getTitle(), bitmap, bean.getDesc(), bean.getLink());
            notifyShareSuccess();
        });
    }

    @Override
    public void updateShare(JsShareBean bean) {

    }

    @Override
    public void setBackTop() {
        if (webView != null) {
            int statusHeight = ImmersionBar.getStatusBarHeight(this);
            webView.evaluateJavascript(
                    "PandoraJSBridge.callEvent('setBackTop'," + statusHeight + ")",
                    value -> {
                    });
        }
    }

    /**
     * Starts guest login from the page and flags that the result must be sent back in onResume.
     */
    public void getLoadingDialog() {
        loginPending = true;
        LoginActivity.startFromGuest(activity);
    }

    private void notifyShareSuccess() {
        // Posted to the UI thread because it runs from a bitmap callback and WebView calls must
        // happen on the UI thread.
        runOnUiThread(() -> {
            if (webView != null)
                webView.evaluateJavascript("PandoraJSBridge.callEvent('shareSuccess')",
                        value -> {});
        });
    }

    /**
     * Tells the page the purchase went through; called from onPaySuccess and again on each resume
     * once paid.
     */
    private void notifyChannelSuccess()
    {
        webView.evaluateJavascript("PandoraJSBridge.callEvent('buyChannelSuccess')",
                value -> {});
    }

    /**
     * Without a product or with the app buy guide off, only the page is told. Otherwise guideMode
     * "APP" opens the callback URL in a web page and "MINA" opens the mini-program entry, using
     * the product's _id for course buys and productId for card buys; any other mode does nothing.
     */
    private void onPaySuccess() {
        paid = true;
        ToastUtils.showWarning(getString(R.string.pay_success));
        if (buyInfo.getProduct() == null || !buyInfo.getProduct().isOpenAppBuyGuide()) {
            notifyChannelSuccess();
        } else {

            if (webView != null && !TextUtils.isEmpty(buyInfo.getProduct().getGuideMode())) {

                switch (buyInfo.getProduct().getGuideMode()) {
                    case "APP":
                        WebActivity.startWebPage(this, "paySuccess",
                                buyInfo.getProduct().getAppCallbackUrl());
                        break;
                    case "MINA":
                        String appImageUrl = buyInfo.getProduct().getAppImageUrl();
                        String buttonDesc = buyInfo.getProduct().getAppButtonDesc();
                        String id = isCourseBuy ? buyInfo.getProduct().get_id()
                                : buyInfo.getProduct().getProductId();

                        PayMinaEnterActivity.launch(activity, appImageUrl, buttonDesc, id);
                        break;
                }
            }
        }

        // Course buys send the bean from buildTrackBean, card buys the bean built in
        // onCardBuyInfo.
        if (isCourseBuy) {
            StudyTracker.trackAppPay("ORDER_SUCCESS", trackPayBean);
        } else {
            StudyTracker.trackWithAli("ORDER_SUCCESS",
                    "APP_PAY_CARD", trackPayCardBean);
        }
    }


    /**
     * A null bean is only tracked as an exception. Otherwise the product is typed "0" and, without
     * a stored app openid, the user is sent to login instead of the order preview.
     */
    public void onCourseBuyInfo(CourseBuyInfoBean buyInfoBean) {
        if (buyInfoBean == null) {
            StudyTracker.trackState("APP_PAY", "EXCEPTION ",
                    new TrackExceptionBean("", "course:buyInfoBean==null"));
            return;
        }
        buyInfo = buyInfoBean;
        isCourseBuy = true;
        buyInfoBean.getProduct().setType("0");

        String openId = SPUtils.getInstance("userInfo").getString("openidApp", "");
        if (TextUtils.isEmpty(openId)) {
            LoginActivity.startInNewTask(this);
        } else {
            PayPreviewOrderActivity.start(this, source, fromTag, buyInfoBean);
            // Runs after buyInfo is assigned because it reads the product and channel from that
            // field; when login is required instead, trackPayBean is not rebuilt.
            buildTrackBean();
        }
    }

    /**
     * Card purchase: type "1" by default, switched to "2" with the book_card label when the
     * product mode equals the year-mode string; the same openid check decides between login and
     * order preview.
     */
    public void onCardBuyInfo(CourseBuyInfoBean buyInfoBean) {
        if (buyInfoBean == null) {
            StudyTracker.trackState("APP_PAY", "EXCEPTION ",
                    new TrackExceptionBean("", "card:buyInfoBean==null"));
            return;
        }
        buyInfo = buyInfoBean;
        isCourseBuy = false;
        buyInfoBean.getProduct().setType("1");

        String bookingType = CommonUtils.getStringById(R.string.book_color_card);
        // This local buyInfo holds the mode string and hides the field of the same name inside
        // this method.
        String buyInfo = buyInfoBean.getProduct().getMode();
        if (!TextUtils.isEmpty(buyInfo) && buyInfo
                .equals(CommonUtils.getStringById(R.string.book_card_mode_year))) {
            bookingType = CommonUtils.getStringById(R.string.book_card);
            buyInfoBean.getProduct().setType("2");
        }
        String openId = SPUtils.getInstance("userInfo").getString("openidApp", "");
        if (TextUtils.isEmpty(openId)) {
            LoginActivity.startInNewTask(this);
        } else {
            PayPreviewOrderActivity.start(this, source, fromTag, buyInfoBean);

            //云卡的详情预览时上报数据
            trackPayCardBean = new TrackPayCardBean(buyInfoBean.getProduct().getName(),
                    String.valueOf(buyInfoBean.getProduct().getPrice() / 100d), source, fromTag,
                    bookingType, buyInfoBean.getProduct().getVirtualChannelId(),
                    buyInfoBean.getProduct().getPriceCode());
        }
    }

    /**
     * Reuses an existing trackPayBean, only overwriting channel and product fields, and uses
     * experienceId as the channel id. A trial video opens the trial class screen; otherwise the
     * course detail trial opens only when a channel is present. The open event is tracked either
     * way.
     */
    public void onExperienceBuyInfo(ExperienceBuyInfoBean buyInfoBean) {
        if (trackPayBean == null) {
            trackPayBean = new TrackPayBean();
            trackPayBean.setSourceTag(source);
            trackPayBean.setFromTag(fromTag);
        }
        ExperienceBuyInfoBean.ChannelBean channelBean = buyInfoBean.getChannel();
        ExperienceBuyInfoBean.ProductBean productBean = buyInfoBean.getProduct();
        if (channelBean != null) {
            trackPayBean.setChannelName(channelBean.getName());
            trackPayBean.setChannelId(channelBean.getExperienceId());
        }
        if (productBean != null) {
            trackPayBean.setPriceName(productBean.getBody());
            trackPayBean.setPriceNum(productBean.getPriceCode());
            trackPayBean.setProductId(productBean.get_id());
            trackPayBean.setPrice(String.valueOf(productBean.getTotalFee() / 100d));
        }
        if (buyInfoBean.isIsExperienceVideoShow()) {
            CourseTrialClassActivity.start(activity, buyInfoBean);
        } else {
            if (channelBean != null) {
                CourseDetailActivity.startTrial(activity, channelBean.getExperienceId(), "",
                        channelBean.get_id(),
                        CommonUtils.getStringById(R.string.experience_course_title));
            }
        }
        StudyTracker.trackAppPay("EXPERICENCE_OPEN", trackPayBean);
    }

    @Subscribe
    public void eventActiionTrial(MessageEvent event) {
        switch (event.getMessage()) {
            case "OneMinuteExperience_Leave":
                StudyTracker.trackAppPay("OneMinuteExperience_Leave",
                        trackPayBean);
                break;
            case "OneMinuteExperience_Click":
                StudyTracker.trackAppPay("OneMinuteExperience_Click",
                        trackPayBean);
                break;
            case "EXPERICENCE_CLOSE":
                StudyTracker.trackAppPay("EXPERICENCE_CLOSE", trackPayBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Clears shared pending state whenever the page closes, including through closePage.
        super.finish();
        resetState();
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no bus event reaches a WebView that is being destroyed.
        EventBusKt.unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        progressBar.clearAnimation();
        titleView.clearAnimation();
        titleView.clearFocus();
        WebViewHelper.destroyWebView(webView);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPaySuccessEvent event) {
        if (webView == null) return;
        ViewsKt.callJsEvent(webView, "buyGiftSuccess", event.orderId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; a missing payCode reads as -2 and is
        // ignored, 0 is success and -1 shows the failure toast.
        setIntent(intent);
        int payCode = getIntent().getIntExtra("payCode", -2);
        switch (payCode) {
            case 0:
                onPaySuccess();
                break;
            case -1:
                ToastUtils.showError(getString(R.string.pay_failed));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Resent on every resume after payment, so the page gets the event even if it missed the
        // first one.
        if (paid) notifyChannelSuccess();
        webView.resumeTimers();
        // Forces portrait unless landscape was explicitly requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Reports login once: if logged in and the current URL is an app page, sends a JSON object
        // such as {"apiToken":…,"openid":…} with loginSuccess; any other outcome sends loginFail.
        if (loginPending) {
            loginPending = false;
            if (AccountManager.getInstance().isLoggedIn() && WebViewHelper.isAppPage(webView.getUrl())) {
                Map<String, Object> loginMap = new HashMap<>();
                loginMap.put("apiToken", AccountManager.getApiToken());
                loginMap.put("openid", AccountManager.getOpenidApp());
                String loginStr = JSON.toJSONString(loginMap);
                webView.evaluateJavascript(
                        "PandoraJSBridge.callEvent('loginSuccess'," + loginStr + ")",
                        value -> {
                        });
            } else {
                webView.evaluateJavascript("PandoraJSBridge.callEvent('loginFail')",
                        value -> {
                        });
            }
        }

    }
}
