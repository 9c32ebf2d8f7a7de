/*
 * Hosts a web page in a WebView with a toolbar, progress bar, fullscreen video container and share
 * actions. onCreate reads intent extras into fields, binds views, sets up the toolbar and WebView,
 * syncs cookies, loads the URL and then any matching deep link, and registers for events. This
 * order matters because initToolbar and initWebView use the views from bindViews and the url and
 * title from readIntentExtras. Page script calls back through the "pandoraApp" interface and the
 * callback methods, and the activity calls into the page through PandoraJSBridge.callEvent. When
 * opened for timed study material, a timer writes an end timestamp into userInfo every second, and
 * onDestroy reports the session.
 */
package com.syritra.pandora.utils.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.extension.ImageKt;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.ui.BaseCompatActivity;
import com.syritra.pandora.base.ui.FragmentContainerActivity;
import com.syritra.pandora.base.widget.ScrollWevView;
import com.syritra.pandora.bean.JsShareBean;
import com.syritra.pandora.bean.ShareMessageAndTimeline;
import com.syritra.pandora.bean.event.CashCouponExchangeStateEvent;
import com.syritra.pandora.bean.event.GiftPaySuccessEvent;
import com.syritra.pandora.bean.track.TrackEndLearnBean;
import com.syritra.pandora.bean.track.TrackReviewReportBean;
import com.syritra.pandora.bean.track.YearlyReportBean;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syritra.pandora.Logger2;
import com.bumptech.glide.request.transition.Transition;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.ui.me.cash.CashCouponFragment;
import com.syritra.pandora.ui.widget.ViewPageHelper;
import com.syritra.pandora.App;
import com.syritra.pandora.utils.ImageSaver;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.ShareDialogUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.webview.config.FullscreenHolder;
import com.syritra.pandora.utils.widget.web.config.WebActivityChromeClient;
import com.syritra.pandora.utils.widget.web.config.WebErrorClient;
import com.syritra.pandora.utils.widget.web.config.WebViewCallback;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ShareUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseCompatActivity implements WebViewCallback, WebJsCallback {

    /**
     * Static, so every instance shares it. startRecommendWebPage sets it after launching.
     * scrollToBottomViewPage clears it once it is used, and resetState clears it on finish. A
     * non-empty value means a view page is still waiting to open.
     */
    public static String viewPageType;

    /**
     * Intent extra keys. The start helpers write them and readIntentExtras reads them back.
     */
    public static String EXTRA_URL = "mUrl";

    public static String EXTRA_TITLE = "mTitle";

    public static String EXTRA_TITLE_CHANGE = "title_change";

    public static String EXTRA_NO_TITLE_BAR = "no_title_bar";
    public static String EXTRA_RIGHT_BUTTON_TYPE = "intent_param_right_button_type";
    public static String EXTRA_RIGHT_BUTTON_TEXT = "intent_param_right_button_text";
    public static String EXTRA_TAG = "intent_param_tag";
    public static String EXTRA_CHANNEL_NAME = "INTENT_PARAM_CHANNEL_NAME";
    /**
     * Chooses type-specific behaviour. TYPE_INVITE_PRIZE turns off the automatic view page and
     * reloads on GiftPaySuccessEvent. The values "report_daily" and "report_end" choose which
     * tracking event the share methods send.
     */
    public static String EXTRA_TYPE = "INTENT_PARAM_TYPE";
    /**
     * Serves both as a right-button type and as the condition for reloading on
     * CashCouponExchangeStateEvent.
     */
    public static String TYPE_CASH = "cash";
    public static String TYPE_INVITE_PRIZE = "invitePrize";

    private Toolbar toolbar;
    private TextView titleView;
    private View toolbarBack;
    private TextView rightButtonView;
    private View shareButton;
    private LinearLayout payStatusLayout;
    private TextView payStatusView;
    private RelativeLayout reportLayout;
    private ImageView reportImage;
    /**
     * Report widgets inside reportLayout. They are filled only by showYearlyReport and captured to
     * a bitmap for sharing.
     */
    private TextView keywordView, studyDaysView, groupNameView, reportTitleView, reportSubtitleView;
    /**
     * The title doubles as a flag: the values "payFalse" and "paySuccess" turn on the payment
     * status banner in initToolbar.
     */
    private String title, rightButtonType, rightButtonText, type;
    private ImageView avatarView, ivHeaderLeft, ivHeaderRight;
    private TextView nicknameView;
    private SPUtils studyPrefs;
    private ProgressBar progressBar;
    private ScrollWevView webView;
    /**
     * Starts as the layout's fullView. fullViewAddView replaces it with a new holder attached to
     * the decor view, so the fullscreen callbacks then toggle that holder instead.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Built on the first image long press and reused after that. The confirm action reads
     * imageMenuUrl when clicked, so it always saves the image from the latest press.
     */
    private Dialog imageMenuDialog;
    private String imageMenuUrl;
    private WebActivityChromeClient chromeClient;
    private String url, productId, courseType, channelType;
    private boolean studyMaterialTime;
    private TimerTask learnTimerTask;
    private Timer learnTimer;
    /**
     * True when url contains the mobile base URL. isSpecialUrl exposes it.
     */
    private boolean isPandoraUrl;
    /**
     * Set by onPageReady. It stops the scroll listener from opening the view page before the
     * content has loaded.
     */
    private boolean pageReady = false;
    /**
     * One-shot guard for scrollToBottomViewPage. It starts false for invite-prize pages, and
     * onRecommendLoaded("recommend") turns it back on.
     */
    private boolean autoViewPage = true;
    private TrackEndLearnBean endLearnBean;
    private long learnStartMillis;
    private boolean titleChange = true;
    private boolean noTitleBar = false;
    private JsShareBean shareBean;
    /**
     * Set in initToolbar for payment result pages. It changes the long-press dialog text and adds
     * a bottom dialog after an image is saved.
     */
    private boolean isPaySuccessOrFail = false;

    /**
     * Missing keys fall back to empty strings or the booleans given, so later string checks see ""
     * rather than null.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getExtras() == null) {
            return;
        }

        Bundle extras = getIntent().getExtras();

        title = extras.getString(EXTRA_TITLE, "");
        url = extras.getString(EXTRA_URL, "");
        titleChange = extras.getBoolean(EXTRA_TITLE_CHANGE, true);
        productId = extras.getString("productId", "");
        courseType = extras.getString("courseType", "");
        studyMaterialTime = extras.getBoolean("studyMaterialTime", false);
        channelType = extras.getString("channelType", "");
        noTitleBar = extras.getBoolean(EXTRA_NO_TITLE_BAR, false);
        rightButtonType = extras.getString(EXTRA_RIGHT_BUTTON_TYPE, "");
        rightButtonText = extras.getString(EXTRA_RIGHT_BUTTON_TEXT, "");
        type = extras.getString(EXTRA_TYPE, "");
        // Invite-prize pages wait for onRecommendLoaded before opening any view page.
        if (TYPE_INVITE_PRIZE.equals(type)) {
            autoViewPage = false;
        }
    }

    /**
     * Returns true only when the press is on an image, which consumes the long click. Any other
     * target returns false, so the WebView handles it normally. The dialog message is chosen when
     * the dialog is first built. Later presses only show the same dialog again, so the message
     * stays as it was on the first press.
     */
    private boolean showImageLongClickMenu() {
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            String message = getString(isPaySuccessOrFail ? R.string.share_poster_img : R.string.webview_poster_img);
            imageMenuUrl = hitTestResult.getExtra();
            if (imageMenuDialog == null) {
                // The callbacks run in a chain: dialog confirm, then the storage permission grant,
                // then the gallery save. Only after the save, and only on payment result pages, is
                // the bottom dialog shown.
                imageMenuDialog = DialogFactory.showColorTextDialog(activity, message, 0, () -> {
                    ContextExtKt.requestStoragePermission(activity, () -> {
                        // 获取图片的路径
                        String picUrl = imageMenuUrl;
                        Logger2.debug("picUrl", picUrl);
                        ImageSaver.saveImageToGallery(activity, picUrl, picUrl, () -> {
                            if (activity != null && WebActivity.this.isPaySuccessOrFail) {
                                DialogFactory.showBottomDialog(activity, () -> ShareUtils.openWeChat(activity));
                            }
                        });
                    });
                });
            } else if (!isFinishing() && !imageMenuDialog.isShowing()) {
                imageMenuDialog.show();
            }
            return true;
        }
        return false;
    }

    private void initToolbar() {
        // Pushes the floating back view below the status bar by the bar's height, because the
        // window may draw under the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarBack.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        toolbarBack.setLayoutParams(layoutParams);
        // In no-title mode only the floating back view stays visible; the two views found by id
        // are hidden.
        if (noTitleBar) {
            toolbarBack.setVisibility(View.VISIBLE);
            findViewById(2131296546).setVisibility(View.GONE);
            findViewById(2131296759).setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);

        @Nullable ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.hideOverflowMenu();
        // Selects the title 1900 ms later instead of right away, so the selection happens after
        // the view has been laid out.
        titleView.postDelayed(() -> {
            titleView.setSelected(true);
        }, 1900);
        titleView.setText(title);
        // Each sentinel title shows the banner with its own string. The sentinel text is still set
        // as the visible title one line above.
        if (title.equals("payFalse")) {
            payStatusLayout.setVisibility(View.VISIBLE);
            isPaySuccessOrFail = true;
            payStatusView.setText(getString(R.string.pay_false));

        } else if (title.equals("paySuccess")) {
            payStatusLayout.setVisibility(View.VISIBLE);
            isPaySuccessOrFail = true;
            payStatusView.setText(getString(R.string.pay_success));
        }
        isPandoraUrl = url.contains(UrlConfig.mobileBaseUrl());
        toolbar.setNavigationOnClickListener(view -> onBackClicked());//复写actionbar返回按钮功能
        toolbarBack.setOnClickListener(view -> onBackClicked());//toolbar的返回

        shareButton.setOnClickListener(view -> {
            if (shareBean != null) {
                share(shareBean);
            }
        });

        // The right button gets its text and click handler only for the cash type. For any other
        // type it keeps whatever the layout gives it.
        if (CommonUtils.isNotEmptyString(rightButtonType) && rightButtonType.equals(TYPE_CASH)) {
            rightButtonView.setText(rightButtonText);
            rightButtonView.setOnClickListener(view -> {
                FragmentContainerActivity.start(activity, CashCouponFragment.class);
            });
        }

    }

    /**
     * Keeps userInfo, the shared store, up to date for the study session. It writes the start time
     * and metadata now, and trackEndLearn=false until reportEndLearn runs. studyPrefs is a
     * preferences file named by productId.
     */
    private void startLearnTimer() {
        studyPrefs = SPUtils.getInstance(productId);
        endLearnBean = new TrackEndLearnBean();
        learnStartMillis = System.currentTimeMillis();
        userInfo.put("studyLearnTime", learnStartMillis);
        userInfo.put("trackEndLearn", false);
        userInfo.put("channelName", courseType);
        userInfo.put("learnedUndoneName", title);
        userInfo.put("lessonType", "material");
        userInfo.put("studyTime", studyPrefs.getString("studyTime", ""));
        learnTimer = new Timer();
        learnTimerTask = new TimerTask() {
            @Override
            public void run() {
                userInfo.put("endLearnTime", System.currentTimeMillis());
            }
        };
        // The first run is after 1000 ms, then every 1000 ms, on the Timer's own background
        // thread. endLearnTime therefore trails real time by at most about a second.
        learnTimer.schedule(learnTimerTask, 1000, 1000);
    }

    /**
     * Must run after setContentView, because every lookup depends on the inflated layout.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar_layout);
        toolbarBack = findViewById(R.id.view_toolbar_back);
        rightButtonView = findViewById(R.id.tv_header_right);
        shareButton = findViewById(R.id.iv_header_share);
        titleView = findViewById(R.id.toolbar_title);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.webView);
        fullscreenContainer = findViewById(R.id.fullView);
        payStatusLayout = findViewById(R.id.pay_status);
        payStatusView = findViewById(R.id.status);
        reportLayout = findViewById(R.id.ll_report);
        reportImage = findViewById(R.id.iv_report_bg);
        keywordView = findViewById(R.id.tv_keyword);
        studyDaysView = findViewById(R.id.tv_days_lessons);
        groupNameView = findViewById(R.id.tv_group_name);
        reportTitleView = findViewById(R.id.tv_report_title);
        reportSubtitleView = findViewById(R.id.tv_report_subtitle);
        avatarView = findViewById(R.id.iv_profile_photo);
        ivHeaderLeft = findViewById(R.id.iv_header_left);
        ivHeaderRight = findViewById(R.id.iv_header_right);
        nicknameView = findViewById(R.id.tv_nick_name);
        reportImage = findViewById(R.id.iv_report_bg);

        // The report card stays hidden until showYearlyReport lays it out and shows it.
        reportLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        progressBar.setVisibility(View.VISIBLE);
        WebViewHelper.initWebSettings(activity, webView);
        // Page script reaches this activity as window.pandoraApp.
        webView.addJavascriptInterface(new WebActivityJsInterface(this), "pandoraApp");
        webView.setOnLongClickListener(view -> showImageLongClickMenu());
        // onPageReady can fire several times per load: each progress update above 95 fires it, and
        // onPageFinished fires it again. That is harmless because scrollToBottomViewPage acts only
        // once.
        chromeClient = new WebActivityChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 95) {
                    onPageReady();
                }
            }
        };
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebErrorClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageReady();
            }
        });
        // 滚动到底部时打开推荐页
        webView.setOnCustomScrollChangeListener((view, x, y, oldx, oldy) -> {
            // Scrolling opens the view page only after the page is ready and the view has reached
            // the bottom.
            if (pageReady && ViewsKt.isAtBottom(view)) {
                scrollToBottomViewPage();
            }
        });
    }

    private void notifyShareSuccess() {
        // evaluateJavascript must run on the UI thread, so the call is posted there whichever
        // thread the bitmap callback uses. The page is told right after the share is handed off,
        // not when the share is confirmed.
        runOnUiThread(() -> {
            if (webView != null) {
                webView.evaluateJavascript("PandoraJSBridge.callEvent('shareSuccess')", s -> {
                });
            }
        });
    }

    /**
     * Back works in priority order: leave fullscreen video, then go back in WebView history, then
     * close the activity.
     */
    private void onBackClicked() {
        if (chromeClient.hasCustomView()) {
            exitFullscreen();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    /**
     * Depends on startLearnTimer having set endLearnBean, studyPrefs and learnStartMillis. Both
     * run only when studyMaterialTime is true.
     */
    private void reportEndLearn() {
        long endMillis = System.currentTimeMillis();
        endLearnBean.setStartLearnTime(DateUtils.formatDateTime(learnStartMillis));
        endLearnBean.setEndLearnTime(DateUtils.formatDateTime(endMillis));
        // Duration in whole seconds, rounded. Example: a start at 10000 ms and an end at 73600 ms
        // give 63.6 s, which becomes "64".
        endLearnBean.setLearnTime("" + Math.round((endMillis - learnStartMillis) / 1000F));
        endLearnBean.setPracticeName(title);
        endLearnBean.setChannelName(courseType);
        endLearnBean.setLessonType("material");
        endLearnBean.setStartTime(studyPrefs.getString("studyTime", ""));
        // If no userType is stored, the default is "Payed".
        endLearnBean.setUserType(SPUtils.getInstance("userInfo").getString("userType", "Payed"));
        endLearnBean.setLearnType("APP");
        endLearnBean.setChannelType(channelType);
        StudyTracker.track("LearnData", "EndLearn", endLearnBean);
        // Marks the session as reported, flipping the false that startLearnTimer wrote.
        userInfo.put("trackEndLearn", true);
    }

    public void finishActivity() {
        // On API 21 and later, finishAfterTransition runs the exit transition before closing;
        // older versions just finish.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * Hides the custom video view and then locks the screen to portrait, undoing any landscape
     * switch made for fullscreen playback.
     */
    public void exitFullscreen() {
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isSpecialUrl() {
        return isPandoraUrl;
    }

    /**
     * Returns the fullscreen container, the same view the fullscreen callbacks show and hide.
     */
    public FrameLayout getLoadingDialog() {
        return fullscreenContainer;
    }

    @Override
    public void afterFullscreenExit() {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the WebView keeps its layout while fullscreen content
     * covers it.
     */
    @Override
    public void beforeFullscreenEnter() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the static viewPageType and the flags before the WebView is destroyed, so a pending
     * view page does not carry over to the next instance.
     */
    @Override
    public void finish() {
        super.finish();
        resetState();
        Logger2.debug("webViewActivity", "finish()");
        WebViewHelper.destroyWebView(webView);
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void afterFullscreenEnter() {
        fullscreenContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeFullscreenExit() {
        fullscreenContainer.setVisibility(View.GONE);
    }

    /**
     * Sends the status bar height in pixels to the page. Example: a height of 72 evaluates
     * PandoraJSBridge.callEvent('setBackTop',72).
     */
    @Override
    public void setBackTop() {
        if (webView != null) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            webView.evaluateJavascript("PandoraJSBridge.callEvent('setBackTop'," + statusBarHeight + ")", s -> {
            });
        }
    }

    @Override
    public void onPageLoadFinish() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Adds the fullscreen holder to the decor view, so the video covers the toolbar too. The field
     * now points to this holder instead of the layout's container.
     */
    public void fullViewAddView(View view) {
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(view);
        decor.addView(fullscreenContainer);
    }

    @Override
    public void onPageLoadStart() {

    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Each update shows the bar again, and it hides only at exactly 100.
     */
    @Override
    public void updateProgress(int newProgress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * When the launcher fixed the title, titleChange is false and titles from the page are
     * ignored.
     */
    public void setTitleText(String title) {
        if (!titleChange) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Only the locator "recommend" turns automatic opening back on. Any locator triggers an
     * attempt, but that attempt still needs a non-empty viewPageType.
     */
    public void onRecommendLoaded(String locator) {
        if ("recommend".equals(locator)) {
            autoViewPage = true;
        }
        scrollToBottomViewPage();
    }

    /**
     * Acts once: it clears both autoViewPage and the static viewPageType. Example:
     * startRecommendWebPage sets "recommend" while invitePrize sets autoViewPage to false, so
     * reaching the bottom does nothing until onRecommendLoaded("recommend").
     */
    private void scrollToBottomViewPage() {

        Logger2.debug("WebViewActivity", "setOnCustomScrollChangeListener() !!!!");

        if (autoViewPage && CommonUtils.isNotEmptyString(viewPageType)) {
            autoViewPage = false;
            Logger2.debug("WebViewActivity", "scrollToBottom viewPage() !!!!");
            ViewPageHelper.requestViewPage(activity, viewPageType);
            viewPageType = null;
        }
    }

    /**
     * The first post waits for the current layout pass, then 500 ms more. If the view is still at
     * the top, the page is treated as too short to reach the bottom by scrolling, and the view
     * page opens anyway. The alive check guards against the activity finishing during the delay.
     */
    void onPageReady() {
        pageReady = true;
        webView.post(() -> {
            webView.postDelayed(() -> {
                if (webView != null && CommonUtils.isActivityAlive(activity)
                        && ViewsKt.isAtTop(webView)) {
                    Logger2.debug("WebViewActivity", "isContentNotFull() !!!!");
                    scrollToBottomViewPage();
                }
            }, 500);
        });
    }

    /**
     * Puts the one-shot view-page state back to its starting values.
     */
    void resetState() {
        viewPageType = null;
        pageReady = false;
        autoViewPage = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == WebActivityChromeClient.FILE_CHOOSER_REQUEST_CODE) {
            chromeClient.onSingleFileResult(intent, resultCode);
        } else if (requestCode == WebActivityChromeClient.FILE_CHOOSER_REQUEST_CODE_SINGLE) {
            chromeClient.onFilesChosen(intent, resultCode);
        }
    }


    @Override
    public void onBackPressed() {
        // The hardware back key is handled first in onKeyDown, so this runs only for back events
        // that onKeyDown does not consume.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentExtras must come first, because the bar setup depends on noTitleBar.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initBase();

        if (noTitleBar) {
            notchtools.geek.com.notchtools.NotchTools.getFullScreenTools().b(this);
        } else {
            immersionBar.statusBarColor(R.color.colorPrimary)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }

        setContentView(R.layout.activity_web_view);

        // Starts session timing only for study material launches, and onDestroy finishes it under
        // the same flag.
        if (studyMaterialTime) {
            startLearnTimer();
        }

        bindViews();
        initToolbar();
        initWebView();
        WebViewHelper.syncCookies(activity, webView, url);
        // With no connection, it shows a toast and returns before loading a page or registering
        // for events.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.no_connect);
            return;
        }
        Logger2.info("mUrl", url);
        webView.loadUrl(url);
        // A deep link in the launch intent is requested after the main url, so it takes over the
        // WebView when it passes the host check.
        loadIntentUrl(getIntent());
        EventBusKt.register(this);

    }

    @Override
    public void onDestroy() {
        // Unregisters before anything else is torn down, so no event reload reaches a WebView that
        // is being released.
        EventBusKt.unregister(this);

        Logger2.debug("webViewActivity", "onDestroy()");
        if (studyMaterialTime) {
            // The session is reported before the timer is cancelled, using the current time as the
            // end.
            reportEndLearn();
            if (learnTimer != null) {
                learnTimer.cancel();
            }
            if (learnTimerTask != null) {
                learnTimerTask.cancel();
            }
        }
        // Dismisses the reused image dialog, so it does not outlive the activity's window.
        if (imageMenuDialog != null) {
            imageMenuDialog.dismiss();
            imageMenuDialog = null;
        }

        if (fullscreenContainer != null) {
            fullscreenContainer.clearAnimation();
            fullscreenContainer.removeAllViews();
        }
        progressBar.clearAnimation();
        titleView.clearAnimation();
        titleView.clearFocus();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CashCouponExchangeStateEvent event) {
        // Reloads only when opened as the cash page, so the page reflects the exchange.
        if (TYPE_CASH.equals(rightButtonType) && webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same priority as onBackClicked. Returning true consumes the key when fullscreen
        // or history back handled it. Non-back keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.hasCustomView()) {
                exitFullscreen();
                return true;
            } else if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finishActivity();
        }
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only loads its deep link into the existing WebView; the extras are not read
        // again.
        loadIntentUrl(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView and hides the soft keyboard when the activity leaves the foreground.
        webView.onPause();
        KeyboardUtils.hideSoftInput(webView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Tells the page the user has come back, for example from a share target, so the page can
        // react.
        webView.evaluateJavascript("PandoraJSBridge.callEvent('shareSuccessAnnualReports')", s -> {
        });
        Logger2.info("WebViewActivity", "backActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers affects every WebView in the process, undoing any global timer pause.
        webView.resumeTimers();
        // Landscape is kept if it was requested. Every other orientation is forced back to
        // portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void share(JsShareBean shareBean) {
        // The dialog has two actions, one for each share target. Each loads the image, falling
        // back to the launcher icon, then shares and notifies the page.
        ShareDialogUtils.show(activity, view -> {
            ImageKt.loadBitmap(activity, shareBean.getImgUrl(), Integer.valueOf(R.mipmap.ic_launcher_round), bitmap -> {
                ShareUtils.shareToMessage(activity, shareBean.getTitle(), bitmap, shareBean.getDesc(), shareBean.getLink());
                notifyShareSuccess();
            });
        }, view -> {
            ImageKt.loadBitmap(activity, shareBean.getImgUrl(), Integer.valueOf(R.mipmap.ic_launcher_round), bitmap -> {
                ShareUtils.shareToTimeline(activity, shareBean.getTitle(), bitmap, shareBean.getDesc(), shareBean.getLink());
                notifyShareSuccess();
            });
        });
    }

    @Override
    public void shareToMessage(JsShareBean shareBean) {
        ImageKt.loadBitmap(activity, shareBean.getImgUrl(), Integer.valueOf(R.mipmap.ic_launcher_round), bitmap -> {
            ShareUtils.shareToMessage(activity, shareBean.getTitle(), bitmap, shareBean.getDesc(), shareBean.getLink());
            notifyShareSuccess();
        });
    }

    private void loadIntentUrl(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    || !isPandoraHost(data.getHost())) {
                return;
            }
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(data.getScheme())
                        .append("://")
                        .append(data.getHost())
                        .append(data.getPath());
                webView.loadUrl(builder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If parsing the base URL finds no host, for example because it has no scheme, the raw base
     * string is used as the host. The comparison ignores case.
     */
    private static boolean isPandoraHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String pandoraHost = Uri.parse(UrlConfig.mobileBaseUrl()).getHost();
        if (TextUtils.isEmpty(pandoraHost)) {
            pandoraHost = UrlConfig.mobileBaseUrl();
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        String lowerPandoraHost = pandoraHost.toLowerCase(Locale.ROOT);
        // The dot before the suffix allows subdomains but not look-alikes. Example: with base host
        // host.tld, both host.tld and m.host.tld match, but xhost.tld does not.
        return lowerHost.equals(lowerPandoraHost) || lowerHost.endsWith("." + lowerPandoraHost);
    }

    /**
     * A plain page with no title bar, started directly from the given context.
     */
    public static void startSimpleWebPage(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, "");
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_TITLE_BAR, true);
        context.startActivity(intent);
    }

    /**
     * The static is set after the start call, which works because the new instance reads it only
     * once its page is ready.
     */
    public static void startRecommendWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, "");
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_TITLE_BAR, true);
        intent.putExtra(EXTRA_TYPE, TYPE_INVITE_PRIZE);
        startActivityWithHome(context, intent);
        viewPageType = "recommend";
    }

    /**
     * Forces a full-screen layout on the report card, so captureView later gets a non-zero size.
     */
    private void layoutReportAndShare(RelativeLayout viewShotTarget) {
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        measureView(viewShotTarget, width, height);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2500);
    }

    /**
     * Width is exactly the screen width and height is at most the screen height. Example: on a
     * 1080 by 1920 screen, content 1400 tall is laid out at 1080 by 1400.
     */
    private void measureView(View targetView, int width, int height) {
        targetView.layout(0, 0, width, height);
        int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        targetView.measure(wMeasureSpec, hMeasureSpec);
        targetView.layout(0, 0, targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
    }

    public void showYearlyReport(YearlyReportBean yearlyReportBean) {
        layoutReportAndShare(reportLayout);
        reportLayout.setVisibility(View.VISIBLE);
        Logger2.info("WebViewActivity", yearlyReportBean.toString());
        // With zero study days, the statistic and header views are hidden and a fixed background
        // replaces the report image.
        if (yearlyReportBean.getStudyDays() == 0) {
            reportTitleView.setVisibility(View.GONE);
            reportSubtitleView.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
            studyDaysView.setVisibility(View.GONE);
            ivHeaderLeft.setVisibility(View.GONE);
            ivHeaderRight.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this).load(Integer.valueOf(R.drawable.unvisited_annual_report_pic)).into(reportImage);
        }
        nicknameView.setText(userInfo.getString("nickName"));
        keywordView.setText(yearlyReportBean.getKeyWord());
        groupNameView.setText(yearlyReportBean.getFavoriteGroupName());
        // Example: 120 study days and 300 practices show "120天300节课".
        studyDaysView.setText(yearlyReportBean.getStudyDays() + "天" + yearlyReportBean.getPracticeDataCount() + "节课");
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // The avatar is cropped to a circle.
        RequestOptions requestOp = RequestOptions.bitmapTransform(new CircleCrop());
        RequestBuilder<Drawable> fullRequest = com.bumptech.glide.Glide.with(this).load(userInfo.getString("avatarUrl")).apply(requestOp);
        fullRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        fullRequest.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                // The capture and share run only after the avatar image is ready, so the shared
                // bitmap includes it.
                avatarView.setImageDrawable(resource);
                ShareUtils.shareImage(captureView(reportLayout));
            }
        });
    }

    /**
     * Returns null for a null view. Otherwise it draws the view at its current size over a white
     * background. createBitmap rejects a zero width or height, so the view must be laid out first.
     */
    public static Bitmap captureView(View view) {
        Bitmap bmp = null;
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            view.layout(0, 0, width, height);
            view.draw(canvas);
        }
        return bmp;
    }

    /**
     * The title can be replaced by titles the page sends.
     */
    public static void startWebPage(Context context, String title, String url) {
        startWebPageWithTitle(context, title, url, true);
    }

    public static void startCourseWebPage(Context context, String url, String channelName,
                                        String tag, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, "");
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NO_TITLE_BAR, true);
        intent.putExtra(EXTRA_CHANNEL_NAME, channelName);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_TYPE, type);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebPageWithTitle(Context context, String title, String url, boolean titleChange) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_CHANGE, titleChange);
        startActivityWithHome(context, intent);
    }

    public static void startWebPageNoTitle(Context context, boolean hasTitle, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // hasTitle is inverted into the no-title-bar extra.
        intent.putExtra(EXTRA_NO_TITLE_BAR, !hasTitle);
        context.startActivity(intent);
    }

    public static void startTimedCourseWebPage(Context context, String title, String url,
                                              String productId, String courseType, String channelType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("productId", productId);
        intent.putExtra("courseType", courseType);
        // Setting this flag starts the learn timer and the session report.
        intent.putExtra("studyMaterialTime", true);
        intent.putExtra("channelType", channelType);
        context.startActivity(intent);
    }

    /**
     * Sets every timing extra explicitly to empty or false.
     */
    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, "");
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("productId", "");
        intent.putExtra("courseType", "");
        intent.putExtra("studyMaterialTime", false);
        intent.putExtra("channelType", "");
        context.startActivity(intent);
    }

    public static void startWithRightButton(Context context, String title, String url, boolean titleChange,
                                            String type, String rightButtonText) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE_CHANGE, titleChange);
        intent.putExtra(EXTRA_RIGHT_BUTTON_TYPE, type);
        intent.putExtra(EXTRA_RIGHT_BUTTON_TEXT, rightButtonText);
        startActivityWithHome(context, intent);
    }

    public static void startCashCouponWebPage(Context context) {
        // The URL is cashUrl followed by the project id, and the right button opens the cash
        // coupon list.
        startWithRightButton(context, context.getString(R.string.__pkg_text_cash_coupon), UrlConfig.cashUrl
                + AccountManager.getProjectId(), true, TYPE_CASH, "使用兑换码");
    }

    // 首页不在栈中时先启动首页，再打开本页
    private static void startActivityWithHome(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // setFlags replaces any flags already on the intent with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!App.isForeground
                || !com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Intent main = new Intent(context, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the existing task, so the task holds only
            // the home screen with this page on top.
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK  |  Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[] {main, intent});

        } else {
            context.startActivity(intent);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftPaySuccessEvent event) {
        // Only invite-prize pages reload after a gift payment.
        if (TYPE_INVITE_PRIZE.equals(type) && webView != null) {
            webView.reload();
        }
    }

    public void shareReport(String shareTitle, String timelineTitle, String imgUrl,
                            String timelineImgUrl, String desc, String courseName) {
        // The page URL is read when the method is called, so the shared link is the page shown
        // when the dialog opened.
        String url = webView.getUrl();
        ShareDialogUtils.showWithImages(activity, imgUrl, bitmap -> {
            ShareUtils.shareToMessage(activity, shareTitle, bitmap, desc, url);
            // Daily reports are tracked with the tag and channel from the launch extras. Any other
            // share is tracked by course name, and only when a course name is given.
            if ("report_daily".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
                String channelName = getIntent().getStringExtra(EXTRA_CHANNEL_NAME);
                String tag = getIntent().getStringExtra(EXTRA_TAG);
                StudyTracker.track("reviewPart", "shareDailyReport",
                        new TrackReviewReportBean(tag, channelName));
            } else if (!TextUtils.isEmpty(courseName)) {
                StudyTracker.track("report", "share", new TrackReviewReportBean(courseName));
            }
        }, timelineImgUrl, bitmap -> {
            ShareUtils.shareToTimeline(activity, timelineTitle, bitmap, desc, url);
            if ("report_daily".equals(getIntent().getStringExtra(EXTRA_TYPE))) {
                String channelName = getIntent().getStringExtra(EXTRA_CHANNEL_NAME);
                String tag = getIntent().getStringExtra(EXTRA_TAG);
                StudyTracker.track("reviewPart", "shareDailyReport",
                        new TrackReviewReportBean(tag, channelName));
            } else if (!TextUtils.isEmpty(courseName)) {
                StudyTracker.track("report", "share", new TrackReviewReportBean(courseName));
            }
        });
    }

    public void shareMessageAndTimeline(ShareMessageAndTimeline.MessageBean messageBean,
                                        ShareMessageAndTimeline.TimelineBean timelineBean) {
        ShareDialogUtils.showWithImages(activity, messageBean.getImgUrl(), bitmap -> {
            ShareUtils.shareToMessage(activity, messageBean.getTitle(), bitmap, messageBean.getDesc(),
                    messageBean.getLink());
            String type = getIntent().getStringExtra(EXTRA_TYPE);
            String channelName = getIntent().getStringExtra(EXTRA_CHANNEL_NAME);
            String tag = getIntent().getStringExtra(EXTRA_TAG);
            if ("report_end".equals(type)) {
                StudyTracker.track("reviewPart", "shareEndReport",
                        new TrackReviewReportBean(tag, channelName));
            }
        }, timelineBean.getImgUrl(), bitmap -> {
            // The timeline share gets an empty description, unlike the message share.
            ShareUtils.shareToTimeline(activity, timelineBean.getTitle(), bitmap, "",
                    timelineBean.getLink());
            String type = getIntent().getStringExtra(EXTRA_TYPE);
            String channelName = getIntent().getStringExtra(EXTRA_CHANNEL_NAME);
            String tag = getIntent().getStringExtra(EXTRA_TAG);
            if ("report_end".equals(type)) {
                StudyTracker.track("reviewPart", "shareEndReport",
                        new TrackReviewReportBean(tag, channelName));
            }
        });
    }

    @Override
    public void updateShare(JsShareBean shareBean) {
        // Starts loading the share image right away without a callback. It stores the bean for the
        // share button and makes the button visible.
        ImageKt.loadBitmap(activity, shareBean.getImgUrl(), Integer.valueOf(R.mipmap.ic_launcher_round), null);
        this.shareBean = shareBean;
        shareButton.setVisibility(View.VISIBLE);
    }
}
