/*
 * Host-side contract that WebJsInterface calls on the main thread for share requests and
 * back-to-top, and that supplies the Context used for navigation.
 */
package com.syritra.pandora.utils.widget.web;

import android.content.Context;

import com.syritra.pandora.bean.JsShareBean;

public interface WebJsCallback {

  void share(JsShareBean jsShareBean);

  void shareToMessage(JsShareBean jsShareBean);

  void updateShare(JsShareBean jsShareBean);

  void setBackTop();

  Context getContext();
}
