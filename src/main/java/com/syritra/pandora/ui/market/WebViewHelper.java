/*
 * Static helpers for the app's WebViews: one configures the settings, one writes the account's
 * cookies for mall and app pages, one tears a WebView down, and one hands URLs to other apps.
 * syncCookies builds one cookie list and writes it under the mall base URL, and also under the
 * given URL when isAppPage accepts it. openUrl sends every URL to an external handler, except
 * WeChat pay links, which it passes on only when WeChat is installed.
 */
package com.syritra.pandora.ui.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.UrlConfig;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

public class WebViewHelper {


    /**
     * 同步cookie
     */
    public static void syncCookies(Context context, WebView webView, String url) {
        // Creating the sync manager here allows the pre-Lollipop branch below to call
        // CookieSyncManager.getInstance().sync().
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // Session cookies are cleared before the current account's values are written.
        cookieManager.removeSessionCookie();// 移除

        List<HttpCookie> cookieList = new ArrayList<>();
        cookieList.add(new HttpCookie("openid", AccountManager.getOpenid()));
        cookieList.add(new HttpCookie("openidApp", AccountManager.getOpenidApp()));
        cookieList.add(new HttpCookie("api_token", AccountManager.getApiToken()));
        cookieList.add(new HttpCookie("projectId", AccountManager.getProjectId()));
        cookieList.add(new HttpCookie("deviceId", App.deviceId));

        //游客模式传guest
        cookieList.add(new HttpCookie("accessMode", AccountManager.isGuestMode() ? "guest" : ""));


        // A mall URL gets the cookies directly; any other URL causes them to be written under the
        // mall base URL plus the project id.
        if (url.startsWith(UrlConfig.mallUserBaseUrl())) {
            setCookies(url, cookieManager, cookieList);
        } else {
            //拼接带projectId的地址
            String newUrl = UrlConfig.mallUserBaseUrl() + AccountManager.getProjectId();
            setCookies(newUrl, cookieManager, cookieList);
            //原本的url与商城或移动页同域时也添加cookie
            if (isAppPage(url)) {
                setCookies(url, cookieManager, cookieList);
            }
        }

        // The new cookies are written to storage: with sync() before Lollipop, with flush() after.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Whether url is on the mall's or the app's own page host: only those pages get the user's
     * cookies and login.
     */
    public static boolean isAppPage(String url) {
        // Only the host is compared, case-insensitively, so the scheme, port and path do not
        // matter; a null URL or one with no host returns false.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(UrlConfig.mallUserBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlConfig.mobileBaseUrl()).getHost()));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent, and a failure such as
     * no app able to handle the URL is only printed.
     */
    private static void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each cookie is written as a bare "name=value" with no domain or path, so the cookie manager
     * stores it for the host of url.
     */
    static void setCookies(String url, CookieManager cookieManager, List<HttpCookie> cookieList) {
        for (int i = 0; i < cookieList.size(); i++) {
            HttpCookie c = cookieList.get(i);
            cookieManager.setCookie(url, c.getName() + "=" + c.getValue());
        }
    }

    /**
     * 初始化WebSettings设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(Context context, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true); //保存表单数据
        webSettings.setSupportZoom(true); //手势支持缩放
        webSettings.setBuiltInZoomControls(true); //布局缩放按钮
        webSettings.setDisplayZoomControls(false); //隐藏WebView内的缩放按钮
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //缓存方式，不使用缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true); //自适应屏幕

        webSettings.setAllowFileAccess(false);

        webView.setInitialScale(100);

        // The app tag and version are appended to the default agent; if building it throws, null
        // is passed, which WebView treats as the default agent.
        String user_agent = null;
        try {
            user_agent = webSettings.getUserAgentString() + " SyriTraPandora/" + AppInfoUtils.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setUserAgentString(user_agent);

        //加载JS,让webView显示html代码的交互内容
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//是否阻止网络图像

        //开启DOM storage
        webSettings.setDomStorageEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //android 5.0以后，webView内容，是https和http混合内容将无法正常显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //文字不随系统缩放变化
        webSettings.setTextZoom(100);

        // Together with LOAD_NO_CACHE, this drops any cache already stored, including files on
        // disk, so pages are loaded from the network.
        webView.clearCache(true);

        WebView.setWebContentsDebuggingEnabled(BaseApp.isMallTestMode()); // 调试模式下开启WebView调试
    }


    /**
     * 销毁webView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                // Loading blank content first clears the page before the WebView is detached and
                // destroyed.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();

                // A WebView is removed from its parent before destroy(), as the platform requires;
                // any exception during teardown is only printed.
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();

                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * url must not be null; a WeChat pay link does nothing when WeChat is not installed, and every
     * other URL is opened externally.
     */
    public static void openUrl(Context context, String url) {

        if (url.contains("weixin://wap/pay")) {// 微信支付
            if (AppInfoUtils.isWeChatInstalled(context)) {
                // 微信已安装，才使用微信支付
                openInBrowser(context, url);// 在浏览器中打开支付
            }
        } else {
            openInBrowser(context, url);// 在浏览器中打开其它网页
        }
    }
}
