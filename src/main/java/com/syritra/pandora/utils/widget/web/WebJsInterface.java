/*
 * Base object exposed to web pages. Each @JavascriptInterface method logs its raw argument, posts
 * to the main thread, parses the argument where needed and calls the WebJsCallback given at
 * construction. All three share methods go through parseShare, so malformed JSON is printed and
 * the callback is skipped. getBackTop ignores its argument. toDiscover opens MainActivity and then
 * posts a HomeScrollEvent on EventBus. Subclasses add page-specific methods and reuse the
 * protected callback.
 */
package com.syritra.pandora.utils.widget.web;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.AppExecutors;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.bean.JsShareBean;
import com.syritra.pandora.bean.event.HomeScrollEvent;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsInterface {

  /**
   * Shared with subclasses, which keep their own typed reference to the same object.
   */
  protected WebJsCallback callback;

  public WebJsInterface(WebJsCallback callback) {
    this.callback = callback;
  }

  private static JsShareBean parseShare(String jsonParams) {
    try {
      // Only fastjson's own JSONException is caught, not org.json's. A malformed payload therefore
      // yields null, and every caller skips its callback on null.
      return JSON.parseObject(jsonParams, JsShareBean.class);
    } catch (com.alibaba.fastjson.JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  @JavascriptInterface
  public void share(String jsonParams) {
    Logger2.debug("WebViewJsInterface", "share():: " + jsonParams);
    AppExecutors.mainThread().execute(() -> {
      JsShareBean jsShareBean = parseShare(jsonParams);
      if (jsShareBean != null) {
        callback.share(jsShareBean);
      }
    });
  }

  @JavascriptInterface
  public void shareToMessage(String jsonParams) {
    Logger2.debug("WebViewJsInterface", "shareToMessage():: " + jsonParams);
    AppExecutors.mainThread().execute(() -> {
      JsShareBean jsShareBean = parseShare(jsonParams);
      if (jsShareBean != null) {
        callback.shareToMessage(jsShareBean);
      }
    });
  }

  @JavascriptInterface
  public void updateShare(String jsonParams) {
    Logger2.debug("WebViewJsInterface", "updateShare():: " + jsonParams);
    AppExecutors.mainThread().execute(() -> {
      JsShareBean jsShareBean = parseShare(jsonParams);
      if (jsShareBean != null) {
        callback.updateShare(jsShareBean);
      }
    });
  }

  @JavascriptInterface
  public void getBackTop(String result) {
    Logger2.debug("WebViewJsInterface", "getBackTop():: " + result);
    AppExecutors.mainThread().execute(() -> {
      callback.setBackTop();
    });
  }

  @JavascriptInterface
  public void toDiscover(String jsonParams) {
    Logger2.debug("WebViewJsInterface", "toDiscover():: " + jsonParams);
    AppExecutors.mainThread().execute(() -> {
      // Defaults to "" so MainActivity still starts when the argument is empty, is not JSON, or
      // lacks fromTag; optString also gives "" in that last case.
      String fromTag = "";
      try {
        if (CommonUtils.isNotEmptyString(jsonParams)) {
          JSONObject json = new JSONObject(jsonParams);
          fromTag = json.optString("fromTag");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      MainActivity.startFromSource(callback.getContext(), fromTag);
      // Posted whether or not a fromTag was found, right after the start request is issued.
      EventBus.getDefault().post(new HomeScrollEvent());
    });
  }
}
