/*
 * Bridge methods through which the purchase page hands order data to WebBuyActivity. Payloads are
 * parsed with fastjson into course, card or experience beans and passed to the activity kept from
 * the constructor. buyCard and buyChannel do this on the calling thread, while showExperience and
 * login post to the main thread first. In buyCard and buyChannel a null parse result shows the
 * order-parse toast. Any exception is only printed.
 */
package com.syritra.pandora.utils.widget.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.AppExecutors;
import com.syritra.pandora.Logger2;
import me.alnerix.imaging.R;
import com.syritra.pandora.bean.ExperienceBuyInfoBean;
import com.syritra.pandora.network.bean.CourseBuyInfoBean;
import com.syritra.pandora.utils.ToastUtils;

public class WebBuyJsInterface extends WebJsInterface {

  private WebBuyActivity buyActivity;

  public WebBuyJsInterface(WebBuyActivity callback) {
    super(callback);
    buyActivity = callback;
  }

  @JavascriptInterface
  public void buyCard(String result) {
    try {
      Logger2.log(Log.WARN, "WebViewJsInterface", "buyCard():: " + result);
      // The page sends only the product, so the wrapper is built here. Gift flag, source uid,
      // channel group and computed fee are copied up from the product, giving onCardBuyInfo the
      // same shape that buyChannel receives as a full payload.
      CourseBuyInfoBean.ProductBean productBean =
          JSON.parseObject(result, CourseBuyInfoBean.ProductBean.class);
      CourseBuyInfoBean courseBuyInfoBean;
      if (productBean != null) {
        courseBuyInfoBean = new CourseBuyInfoBean();
        courseBuyInfoBean.setProduct(productBean);
        courseBuyInfoBean.setGift(productBean.isGift());
        courseBuyInfoBean.setFromUid(productBean.getFromUid());
        courseBuyInfoBean.setFromChannelGroup(productBean.getFromChannelGroup());
        courseBuyInfoBean.setComputedFee(productBean.getComputedFee());
        buyActivity.onCardBuyInfo(courseBuyInfoBean);
      } else {
        ToastUtils.showToastRes(R.string.order_parse_exception);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @JavascriptInterface
  public void buyChannel(String result) {
    try {
      Logger2.log(Log.WARN, "WebViewJsInterface", "buyChannel():: " + result);
      // Here the page sends the whole CourseBuyInfoBean in one payload. A null result goes to the
      // toast branch instead of the activity.
      CourseBuyInfoBean courseBuyInfoBean = JSON.parseObject(result, CourseBuyInfoBean.class);
      if (courseBuyInfoBean != null) {
        buyActivity.onCourseBuyInfo(courseBuyInfoBean);
      } else {
        ToastUtils.showToastRes(R.string.order_parse_exception);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @JavascriptInterface
  public void showExperience(String result) {
    Logger2.log(Log.WARN, "WebViewJsInterface", "showExperience():: " + result);
    AppExecutors.mainThread().execute(() -> {
      try {
        ExperienceBuyInfoBean experienceBuyInfoBean;
        // Unlike buyCard and buyChannel, this result is passed on without a null check, so
        // onExperienceBuyInfo may receive null.
        experienceBuyInfoBean = JSON.parseObject(result, ExperienceBuyInfoBean.class);
        buyActivity.onExperienceBuyInfo(experienceBuyInfoBean);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  @JavascriptInterface
  public void initialPay(String result) {
    // Only logs the payload.
    Logger2.log(Log.WARN, "WebViewJsInterface", "initialPay():: " + result);
  }

  @JavascriptInterface
  public void login(String result) {
    Logger2.debug("WebViewJsInterface", "login():: " + result);
    // Unlike WebActivityJsInterface.login, no login screen is opened here. The argument is ignored
    // and only getLoadingDialog is called on the main thread.
    AppExecutors.mainThread().execute(() -> {
      buyActivity.getLoadingDialog();
    });
  }
}
