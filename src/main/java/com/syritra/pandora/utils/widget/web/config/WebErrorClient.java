/*
 * Watches WebView load failures, reports each one to StudyTracker as an "apiError" exception
 * event, and treats a 401 as a lost session. On a 401, the cookie for the failing URL decides the
 * path. With no cookie, only a "cookieMissedHtmlOnReceivedError" event is tracked and the handler
 * returns. With a cookie, the user is logged out and sent to LoginActivity after a delay, and the
 * generic "htmlOnReceivedError" event is still tracked. SSL errors are tracked after the default
 * handling. The legacy and request-based onReceivedError overloads follow the same rules.
 */
package com.syritra.pandora.utils.widget.web.config;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.Logger2;

import java.util.Map;

public class WebErrorClient extends WebViewClient{

    /**
     * The 1800 ms delay on the main looper postpones logout and navigation; when it fires, it does
     * nothing if the context is an Activity that is no longer alive, or if the context is null.
     */
    private void redirectToLogin(Context context) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (context instanceof Activity && !CommonUtils.isActivityAlive((Activity) context))
                return;
            if (context == null)
                return;
            // Logout happens before LoginActivity starts, so the login screen opens with the
            // account already cleared.
            AccountManager.getInstance().logout();
            LoginActivity.startInNewTask(context);
        },1800);
    }

    /**
     * Returns the CookieManager cookie string for the URL; the callers treat both null and empty
     * as "no session cookie".
     */
    String getCookie(String url){
        return CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Below API 23 only the default handling runs, and nothing is logged or tracked here; from
        // API 23 the tracking branch below runs instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            super.onReceivedError(view, request, error);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger2.debug("WebClient", "onReceivedError():: error.getErrorCode() -> "  + error.getErrorCode() );
            // Example: code 401 with a cookie present schedules the login redirect and then falls
            // through to track "htmlOnReceivedError"; code 401 with no cookie tracks only
            // "cookieMissedHtmlOnReceivedError".
            if (error.getErrorCode() == 401) {
                if (TextUtils.isEmpty(getCookie(request.getUrl().toString()))) {
                    String desc = "code:" + error.getErrorCode() + ",desc:" + error.getDescription();
                    StudyTracker.track("EXCEPTION ", "apiError"
                            , new TrackExceptionBean(request.getUrl().toString(), desc, "cookieMissedHtmlOnReceivedError", true));
                    return;
                }else {
                    redirectToLogin(view.getContext());
                }
            }
            // Tracking failures are caught and printed so they cannot escape the WebView callback.
            try {
                String desc = "code:" + error.getErrorCode() + ",desc:" + error.getDescription();
                StudyTracker.track("EXCEPTION ", "apiError"
                        , new TrackExceptionBean(request.getUrl().toString(), desc, "htmlOnReceivedError", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Always true for the API levels that call this overload, since WebView only invokes it
        // from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger2.debug("WebClient", "onReceivedHttpError()::  errorResponse.getStatusCode() -> " +
                    errorResponse.getStatusCode() + "  " + request.getUrl().toString());
            int code = errorResponse.getStatusCode();
            switch (code) {
                case 401:
                    // Only status 401 is handled specially; every other status goes straight to
                    // the generic tracking below.
                    String cookie = getCookie(request.getUrl().toString());
                    Logger2.debug("WebClient", "cookie present: " + !TextUtils.isEmpty(cookie));
                    if (!TextUtils.isEmpty(cookie)){
                        redirectToLogin(view.getContext());
                    } else {
                        // The description joins the int code and the reason phrase with no
                        // separator, e.g. 401 and "Unauthorized" give "401Unauthorized".
                        StudyTracker.track("EXCEPTION ", "apiError"
                                , new TrackExceptionBean(request.getUrl().toString(), code + errorResponse.getReasonPhrase(), "cookieMissedHtmlOnReceivedError", true));
                        return;
                    }
                    break;
            }
            try {
                // Builds one text line from status, reason, encoding and MIME type; e.g. a 500
                // response yields "code:500,desc:...,encoding:...,mineType..." before any headers
                // are added.
                String desc = "code:" + errorResponse.getStatusCode() + ",desc:" + errorResponse.getReasonPhrase() + ",encoding:" + errorResponse.getEncoding()  + ",mineType" + errorResponse.getMimeType();

                Map<String, String > maps = errorResponse.getResponseHeaders();
                if (maps != null){
                    // Headers are appended as JSON only when the response has a header map.
                    desc = desc + ",headers:" + JSON.toJSONString(maps);
                }

                StudyTracker.track("EXCEPTION ", "apiError"
                        , new TrackExceptionBean(request.getUrl().toString(), desc, "htmlOnReceivedError", true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base implementation cancels the load, so the page does not continue past the
        // certificate error; tracking happens afterwards.
        super.onReceivedSslError(view, handler, error);
        try {
            // A null certificate makes toString throw, which the catch below absorbs, so that
            // error goes untracked.
            String desc = "primaryError:" + error.getPrimaryError() + ",certificate:" + error.getCertificate().toString();
            StudyTracker.track("EXCEPTION ", "apiError"
                    , new TrackExceptionBean(error.getUrl(), desc, "onReceivedSslError", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger2.debug("WebClient", "onReceivedError():: errorCode -> "  + errorCode );
        if (errorCode == 401) {
            if (TextUtils.isEmpty(getCookie(failingUrl))) {
                String desc = "code:" + errorCode + ",desc:" + description;
                StudyTracker.track("EXCEPTION ", "apiError"
                        , new TrackExceptionBean(failingUrl, desc, "cookieMissedHtmlOnReceivedError", true));
                return;
            } else {
                // The redirect is only scheduled; execution continues and the error is still
                // tracked below.
                redirectToLogin(view.getContext());
            }
        }
        try {
            String desc = "code:" + errorCode + ",desc:" + description;
            StudyTracker.track("EXCEPTION ", "apiError"
                    , new TrackExceptionBean(failingUrl, desc, "htmlOnReceivedError", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
