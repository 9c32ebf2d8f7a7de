/*
 * Adds WebActivity-specific bridge methods on top of the share and navigation methods inherited
 * from WebJsInterface. Each method logs the raw string from the page, then posts its work to the
 * main thread through AppExecutors, because WebView runs these methods on its own background
 * thread. On the main thread the payload is parsed and passed to the WebActivity kept from the
 * constructor: org.json reads single fields, and Gson (through parse) reads whole beans. Empty or
 * malformed input is dropped after a printed stack trace or a warning toast, so the activity never
 * receives it.
 */
package com.syritra.pandora.utils.widget.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syritra.pandora.AppExecutors;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.bean.ShareMessageAndTimeline;
import com.syritra.pandora.bean.StudyReportShareBean;
import com.syritra.pandora.bean.track.YearlyReportBean;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ui.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivityJsInterface extends WebJsInterface {
  /**
   * The same object as the inherited callback, kept with its concrete type so that
   * WebActivity-only methods can be called.
   */
  private WebActivity webActivity;

  public WebActivityJsInterface(WebActivity callback) {
    super(callback);
    webActivity = callback;
  }

  @JavascriptInterface
  public void scrollToBottom(String result) {
    Logger2.debug("WebViewJsInterface", "scrollToBottom():: " + result);
    // Empty input returns before anything is posted. A non-empty string that is not JSON fails
    // inside the posted task and is only printed. optString yields "" for a missing "page" key, so
    // onRecommendLoaded can receive an empty string.
    if (TextUtils.isEmpty(result)) {
      return;
    }
    AppExecutors.mainThread().execute(() -> {
      try {
        JSONObject json = new JSONObject(result);
        final String page = json.optString("page");
        webActivity.onRecommendLoaded(page);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  @JavascriptInterface
  public void login(String result) {
    Logger2.debug("WebViewJsInterface", "login():: " + result);
    // The argument is ignored. Guest mode opens login through startFromGuest, and any other
    // account state opens it in a new task.
    AppExecutors.mainThread().execute(() -> {
      if (AccountManager.isGuestMode()) {
        LoginActivity.startFromGuest(webActivity);
      } else {
        LoginActivity.startInNewTask(webActivity);
      }
    });
  }

  @JavascriptInterface
  public void openPayWebview(String result) {
    Logger2.debug("WebViewJsInterface", "openPayWeb():: " + result);
    AppExecutors.mainThread().execute(() -> {
      // The check runs on the main thread, so the warning toast can be shown from here.
      if (TextUtils.isEmpty(result)) {
        ToastUtils.showWarning("参数错误");
        return;
      }
      try {
        JSONObject data = new JSONObject(result);
        String url = data.optString("url");
        String productId = data.optString("productId");
        String type = data.optString("type");

        // The query parameters come from the url inside the payload, not from the page's own
        // address. A missing source or fromTag becomes "", so WebBuyActivity never gets null for
        // them. For example, a url whose query is only source=home gives source "home" and fromTag
        // "".
        Uri uri = Uri.parse(url);

        String source = uri.getQueryParameter("source");
        source = source == null ? "" : source;
        final String fromTag = uri.getQueryParameter("fromTag");
        String realFromTag = fromTag == null ? "" : fromTag;
        Logger2.print("source -> " + source + " ,fromTag -> " + realFromTag);
        WebBuyActivity.startWithSource(webActivity, source, realFromTag, "", url,
            productId, type);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    });
  }

  /** The page's JSON as the given bean; null when it is empty or not valid JSON. */
  private static <T> T parse(String json, Class<T> type) {
    try {
      // A new Gson is built on each call. Wrong field types raise JsonSyntaxException, a subclass
      // of JsonParseException, so they also end in null.
      return (new Gson()).fromJson(json, type);
    } catch (JsonParseException e) {
      e.printStackTrace();
      return null;
    }
  }

  @JavascriptInterface
  public void shareAnnualReports(String result) {
    Logger2.debug("WebViewJsInterface", "shareAnnualReports():: " + result);
    AppExecutors.mainThread().execute(() -> {
      // A null result stops here, so showYearlyReport never receives null.
      YearlyReportBean yearlyReportBean = parse(result, YearlyReportBean.class);
      if (yearlyReportBean == null) {
        return;
      }
      webActivity.showYearlyReport(yearlyReportBean);
    });
  }

  @JavascriptInterface
  public void shareSuccessAnnualReports(String result) {
    // Only logs. No state changes and nothing reaches the activity.
    Logger2.debug("WebViewJsInterface", "shareSuccessAnnualReports():: " + result);
  }

  @JavascriptInterface
  public void studyReportShare(String result) {
    Logger2.debug("WebViewJsInterface", "studyReportShare():: " + result);
    AppExecutors.mainThread().execute(() -> {
      StudyReportShareBean bean = parse(result, StudyReportShareBean.class);
      if (bean == null) {
        return;
      }
      webActivity.shareReport(bean.getMessageTitle(), bean.getTimelineTitle(),
          bean.getMessageImgUrl(),
          bean.getTimelineImgUrl(), bean.getMessageDesc(), bean.getChannelName());
    });
  }

  @JavascriptInterface
  public void shareMessageAndTimeline(String jsonParams) {
    Logger2.debug("WebViewJsInterface", "shareMessageAndTimeline():: " + jsonParams);
    AppExecutors.mainThread().execute(() -> {
      ShareMessageAndTimeline share = parse(jsonParams,
          ShareMessageAndTimeline.class);
      // Both parts must be present. A payload that lacks either the message part or the timeline
      // part is dropped entirely rather than shared in part.
      if (share == null || share.getMessage() == null
          || share.getTimeline() == null) {
        return;
      }
      ShareMessageAndTimeline.MessageBean message = share.getMessage();
      ShareMessageAndTimeline.TimelineBean timeline = share.getTimeline();
      webActivity.shareMessageAndTimeline(message, timeline);
    });
  }
}
