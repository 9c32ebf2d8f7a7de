/*
 * Activity that shows one URL in a ScrollWevView, with an optional title bar, saving or sharing of
 * long-pressed images, file-chooser results and page-driven sharing. onCreate reads the extras,
 * styles the status bar, binds the views and configures the WebView with PrivacyChromeClient and
 * WebClientHandler. Then, only when NetworkUtils.d() returns true, it loads the extra URL, any
 * network URL in the intent data, and registers on EventBus. Coupon-exchange and gift-payment
 * events reload the page for matching extras. The page is called back through
 * PandoraJSBridge.callEvent for share success, return from annual reports and back-to-top.
 */
package com.syritra.pandora.utils.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.syritra.pandora.base.extension.ContextExtKt;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.extension.ImageKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.widget.ScrollWevView;
import com.syritra.pandora.bean.JsShareBean;
import com.syritra.pandora.bean.event.CashCouponExchangeStateEvent;
import com.syritra.pandora.bean.event.GiftPaySuccessEvent;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.ui.market.WebViewHelper;
import com.syritra.pandora.utils.ImageSaver;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.ToastUtils;
import com.syritra.pandora.utils.widget.dialog.ShareDialogUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.config.PrivacyChromeClient;
import com.syritra.pandora.utils.widget.web.config.WebClientHandler;
import com.syritra.pandora.utils.widget.web.config.WebConstants;
import com.syritra.pandora.utils.widget.web.config.WebViewCallback;
import com.syritra.pandora.Logger2;

import me.alnerix.imaging.R;

import notchtools.geek.com.notchtools.a;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebPrivacyActivity extends Activity implements WebViewCallback, WebJsCallback {
  public static String EXTRA_URL = "mUrl";
  public static String EXTRA_TITLE = "mTitle";
  public static String EXTRA_TITLE_CHANGE = "title_change";
  /**
   * 是否有标题栏
   */
  public static String EXTRA_NO_TITLE_BAR = "no_title_bar";
  /**
   * Compared with CASH_TYPE to decide whether a coupon-exchange event reloads the page.
   */
  public static String EXTRA_RIGHT_BUTTON_TYPE = "intent_param_right_button_type";
  /**
   * Compared with INVITE_PRIZE_TYPE to decide whether a gift-payment event reloads the page.
   */
  public static String EXTRA_TYPE = "INTENT_PARAM_TYPE";

  public static String CASH_TYPE = "cash";
  public static String INVITE_PRIZE_TYPE = "invitePrize";

  private PrivacyChromeClient chromeHandler;

  private String url;
  private String title;
  private String rightButtonType;
  private String paramType;

  private View backView;
  private TextView titleView;
  private ProgressBar progressBar;
  private ScrollWevView webView;
  private Dialog dialog;
  /**
   * Set on every image long press before the dialog shows. The dialog is built once and its
   * callback reads this field, so a reused dialog saves the most recently pressed image.
   */
  private String pressedImageUrl;
  /**
   * Set by onPageLoaded and cleared in finish. While false, the scroll listener ignores the
   * bottom-of-page case.
   */
  private boolean scrollCheckEnabled = false;
  private boolean noTitleBar = false;
  /**
   * Chooses between the share and save prompts, and whether the WeChat dialog follows a successful
   * save.
   */
  private boolean isShareable = false;

  private void parseIntentExtras() {
    // Without extras every field keeps its default: null strings and false flags.
    if (getIntent() == null || getIntent().getExtras() == null) {
      return;
    }
    Bundle bundle = getIntent().getExtras();
    title = bundle.getString(EXTRA_TITLE, "");
    url = bundle.getString(EXTRA_URL, "");
    bundle.getBoolean(EXTRA_TITLE_CHANGE, true);
    noTitleBar = bundle.getBoolean(EXTRA_NO_TITLE_BAR, false);
    rightButtonType = bundle.getString(EXTRA_RIGHT_BUTTON_TYPE, "");
    paramType = bundle.getString(EXTRA_TYPE, "");
  }

  private boolean handleImageLongClick() {
    final HitTestResult result = webView.getHitTestResult();
    // Only image hits, plain or inside a link, are handled. Returning false leaves the long press
    // unconsumed for the WebView's default handling.
    if (result.getType() != HitTestResult.IMAGE_TYPE
        && result.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
      return false;
    }
    // The prompt text is only used when the dialog is first created, so later presses reuse the
    // first dialog and its text.
    String text = getString(isShareable ?
        me.alnerix.imaging.R.string.risk_image_share_prompt
        : me.alnerix.imaging.R.string.risk_image_save_prompt);
    pressedImageUrl = result.getExtra();
    if (dialog == null) {
      dialog = DialogFactory.showColorTextDialog(
          this, text, Color.TRANSPARENT,
          () -> ContextExtKt.requestStoragePermission(WebPrivacyActivity.this, () -> {
            String pic = pressedImageUrl;
            Logger2.info("picUrl", pic);
            ImageSaver.saveImageToGallery(WebPrivacyActivity.this, pic, pic, () -> {
              if (isShareable) {
                DialogFactory.showBottomDialog(
                    WebPrivacyActivity.this,
                    () -> ShareUtils.openWeChat(WebPrivacyActivity.this));
              }
            });
          }));
    } else {
      // Avoids showing on a finishing activity and showing a dialog that is already visible.
      if (!WebPrivacyActivity.this.isFinishing() && !dialog.isShowing()) {
        dialog.show();
      }
    }
    return true;
  }

  private void initTitleBar() {
    titleView.setText(title);
    backView.setOnClickListener(v -> handleBackPress());
  }

  private void findViews() {
    backView = findViewById(me.alnerix.imaging.R.id.tv_back);
    titleView = findViewById(me.alnerix.imaging.R.id.title);
    progressBar = findViewById(me.alnerix.imaging.R.id.progress);
    webView = findViewById(me.alnerix.imaging.R.id.webView);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView() {
    progressBar.setVisibility(View.VISIBLE);
    WebViewHelper.initWebSettings(this, webView);

    webView.setOnLongClickListener(v -> handleImageLongClick());

    chromeHandler = new PrivacyChromeClient(this) {
      @Override
      public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // Progress above 95 counts as loaded. Together with onPageFinished, onPageLoaded can run
        // several times per page, and each run schedules another delayed check.
        if (i > 95) {
          onPageLoaded();
        }
      }
    };
    webView.setWebChromeClient(chromeHandler);
    webView.setWebViewClient(new WebClientHandler(this){
      @Override
      public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        onPageLoaded();
      }
    });

    webView.setOnCustomScrollChangeListener(
        (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
          if (scrollCheckEnabled && ViewsKt.isAtBottom(v)) {
            onScrollReachedEnd();
          }
        });
  }

  private void notifyShareSuccess() {
    runOnUiThread(() -> {
      if (webView != null) {
        // Builds the script PandoraJSBridge.callEvent('shareSuccess'). It is wrapped in
        // runOnUiThread because evaluateJavascript must run on the UI thread, and the result
        // callback is empty.
        webView.evaluateJavascript(
            "PandoraJSBridge" + "." + "callEvent('shareSuccess')",
            value -> {
            });
      }
    });
  }

  /**
   * Uses the same order as the back branch of onKeyDown: leave the custom fullscreen view, then go
   * back in WebView history, and only then exit the page.
   */
  private void handleBackPress() {
    // 全屏的时候点击退出全屏
    if (chromeHandler.hasCustomView()) {
      exitCustomView();
    } else if (webView.canGoBack()) {
      webView.goBack();
    } else {
      exitPage();
    }
  }

  private void onScrollReachedEnd() {
    // Only logs. The scroll listener and the delayed check in onPageLoaded both end here.
    Logger2.info("WebPrivacyActivity", "setOnCustomScrollChangeListener() !!!!");
  }

  @Override
  public void updateProgress(int nowProgress) {
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setProgress(nowProgress);
    // The bar is made visible on every update and hidden only when progress is exactly 100.
    if (nowProgress == 100) {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void finish() {
    // The delayed check in onPageLoaded can fire after this point, which is why it re-checks
    // isActivityAlive before acting.
    super.finish();
    disableScrollCheck();
    Logger2.info("webActivity", "finish()");
    WebViewHelper.destroyWebView(webView);
  }

  void onPageLoaded() {
    scrollCheckEnabled = true;
    // The check runs 500 ms after the next main-loop turn. If the WebView is still at the top
    // then, onScrollReachedEnd runs just as it does at the bottom; a long page the user has not
    // scrolled also passes this test.
    webView.post(
        () -> {
          webView.postDelayed(
              () -> {
                if (webView != null && CommonUtils.isActivityAlive(WebPrivacyActivity.this)
                    && ViewsKt.isAtTop(webView)) {
                  Logger2.info("WebPrivacyActivity", "isContentNotFull() !!!!");
                  onScrollReachedEnd();
                }
              },
              500
          );
        });
  }

  void disableScrollCheck() {
    scrollCheckEnabled = false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The two chooser request codes go to the multi-file and single-file handlers. Other codes are
    // ignored and super is not called.
    if (requestCode == WebConstants.FILE_CHOOSER_REQUEST_CODE) {
      chromeHandler.onFilesChosen(data, resultCode);
    } else if (requestCode == WebConstants.FILE_CHOOSER_REQUEST_CODE_SINGLE) {
      chromeHandler.onSingleFileResult(data, resultCode);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parseIntentExtras();

    // When noTitleBar is false, ImmersionBar sets the primary status bar color, dark icons and
    // fitsSystemWindows.
    if (noTitleBar) {
      a.a().b(this);
    } else {
      ImmersionBar.with(this)
          .statusBarColor(R.color.colorPrimary)
          .statusBarDarkFont(true, 0.2f)
          .fitsSystemWindows(true)
          .init();
    }
    setContentView(me.alnerix.imaging.R.layout.activity_web_privacy);

    // The views must be bound before initTitleBar and initWebView use them.
    findViews();
    initTitleBar();
    initWebView();
    // File access is turned off before the load. Without network a toast shows and onCreate
    // returns early, skipping loadUrlFromIntent and EventBus registration.
    if (NetworkUtils.d()) {
      Logger2.debug("mUrl", url);
      webView.getSettings().setAllowFileAccess(false);
      webView.loadUrl(url);
    } else {
      ToastUtils.showToastRes(me.alnerix.imaging.R.string.text_no_network);
      return;
    }

    // Runs after the extra URL has started loading, so when both are present the data URL replaces
    // it.
    loadUrlFromIntent(this.getIntent());
    EventBusKt.register(this);
  }

  @Override
  public void onDestroy() {
    EventBusKt.unregister(this);
    Logger2.info("webActivity", "onDestroy()");
    // Dismissed and cleared so that no dialog window outlives the activity.
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    progressBar.clearAnimation();
    titleView.clearAnimation();
    titleView.clearFocus();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CashCouponExchangeStateEvent event) {
    // Reloads only when the activity was opened with the "cash" right-button type.
    if (CASH_TYPE.equals(rightButtonType) && webView != null) {
      webView.reload();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returns true only when the press is consumed by leaving fullscreen or going back in history.
    // After exitPage the method returns false, so the key also goes to default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // 全屏的时候点击退出全屏
      if (chromeHandler.hasCustomView()) {
        exitCustomView();
        return true;
      } else if (webView.canGoBack()) {
        webView.goBack();
        return true;
      } else {
        exitPage();
      }
    }
    return false;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    loadUrlFromIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    webView.onPause();
    KeyboardUtils.a(webView);
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // Runs each time the activity returns after being stopped, whether or not a share happened,
    // and tells the page through callEvent('shareSuccessAnnualReports').
    webView.evaluateJavascript(
        "PandoraJSBridge" + "."
            + "callEvent('shareSuccessAnnualReports')",
        value -> {
        });
    Logger2.debug("WebPrivacyActivity", "backActivity");
  }

  @Override protected void onResume() {
    super.onResume();
    webView.onResume();
    webView.resumeTimers();
    // A landscape request survives resume; any other requested orientation is forced to portrait.
    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override public void beforeFullscreenEnter() {
    // The page stays hidden until afterFullscreenExit makes it visible again.
    webView.setVisibility(View.INVISIBLE);
  }

  @Override public void afterFullscreenEnter() {
  }

  public void fullViewAddView(View view) {

  }

  @Override public void beforeFullscreenExit() {
  }

  @Override public void afterFullscreenExit() {
    webView.setVisibility(View.VISIBLE);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setBackTop() {
    if (webView != null) {
      // The height becomes callEvent's second argument: a height of 63 gives
      // callEvent('setBackTop',63).
      int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
      webView.evaluateJavascript(
          "PandoraJSBridge" + "."
              + "callEvent('setBackTop',"
              + (statusBarHeight)
              + ")",
          value -> {
          });
    }
  }

  @Override
  public void onPageLoadStart() {

  }

  @Override
  public void onPageLoadFinish() {
    progressBar.setVisibility(View.GONE);
  }

  public void exitCustomView() {
    chromeHandler.onHideCustomView();
    // Always forces portrait on leaving fullscreen, whatever the orientation was before.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public void exitPage() {
    // finishAfterTransition exists from API 21. Older versions call finish directly, so the
    // WebView is destroyed on both paths.
    if (Build.VERSION.SDK_INT >= 21) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  /**
   * Opens the given url with the given title.
   */
  public static void start(
      Context context,
      boolean noTitleBar, String title, String url
  ) {
    // The right-button type and type extras are not set here, so an activity started this way
    // reloads on neither event.
    Intent starter = new Intent(context, WebPrivacyActivity.class);
    starter.putExtra(EXTRA_TITLE, title);
    starter.putExtra(EXTRA_URL, url);
    starter.putExtra(EXTRA_NO_TITLE_BAR, noTitleBar);
    context.startActivity(starter);
  }

  private void loadUrlFromIntent(Intent intent) {
    Uri uri = intent.getData();
    if (uri != null) {
      try {
        // Only scheme, host and path are kept, so query, fragment, port and user info are dropped.
        // The result is loaded only when URLUtil treats it as http or https.
        String path = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
        if (URLUtil.isNetworkUrl(path)) {
          webView.loadUrl(path);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void share(JsShareBean jsShareBean) {
    // The first listener shares to a chat session and the second to the timeline. Each loads the
    // image with the launcher icon as placeholder, then tells the page of success as soon as the
    // share call returns.
    ShareDialogUtils.showShareDialog(
        this,
        (v) -> {
          ImageKt.loadBitmap(
              this, jsShareBean.getImgUrl(), R.mipmap.ic_launcher_round, bitmap -> {
                ShareUtils.shareToSession(this, jsShareBean.getTitle(), bitmap, jsShareBean.getDesc(),
                    jsShareBean.getLink());
                notifyShareSuccess();
              });
        },
        (v) -> {
          ImageKt.loadBitmap(
              this, jsShareBean.getImgUrl(), R.mipmap.ic_launcher_round, bitmap -> {
                ShareUtils.shareToTimeline(this, jsShareBean.getTitle(), bitmap, jsShareBean.getDesc(),
                    jsShareBean.getLink());
                notifyShareSuccess();
              });
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(GiftPaySuccessEvent event) {
    // Reloads only when the activity was opened with the "invitePrize" type.
    if (INVITE_PRIZE_TYPE.equals(paramType) && webView != null) {
      webView.reload();
    }
  }

  @Override
  public void shareToMessage(JsShareBean jsShareBean) {
    ImageKt.loadBitmap(
        this, jsShareBean.getImgUrl(), R.mipmap.ic_launcher_round, bitmap -> {
          ShareUtils.shareToSession(this, jsShareBean.getTitle(), bitmap, jsShareBean.getDesc(),
              jsShareBean.getLink());
          notifyShareSuccess();
        });
  }

  @Override
  public void updateShare(JsShareBean jsShareBean) {
    // Only fetches the image with no callback; nothing from the bean is stored here.
    ImageKt.loadBitmap(
        WebPrivacyActivity.this,
        jsShareBean.getImgUrl(),
        R.mipmap.ic_launcher_round, null);
  }
}
