/*
 * Opens WebActivity the way MainActivity does, through startWebPage and the intent it starts, then
 * checks how the page reacts to pages from the local server. fetch downloads a page with the
 * WebView's cookies so the test can read its status and HTML. runBridgeCall finds a
 * pandoraApp.method('...') call in that HTML and invokes the same method on the registered
 * JavaScript interface by reflection, because the WebView here does not run the page's script. The
 * tests cover the share button and the not-installed toast, the yearly report card text, and a 401
 * answer that logs the user out to LoginActivity.
 */
package com.syritra.pandora.utils.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Opens url in the web page the way the app's screens do, from MainActivity. */
    private static WebActivity open(String title, String url) {
        // A fully set-up MainActivity gives startWebPage a real activity. Its shadow records the
        // intent instead of launching it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebActivity.startWebPage(main, title, url);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The page activity is built from that same intent, so it gets the title and URL
        // startWebPage put there.
        return Robolectric.buildActivity(WebActivity.class, next).setup().get();
    }

    /** Fetches the page as the WebView would, with its cookies; the status, then the body. */
    private static Object[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Sending the CookieManager's cookies for this URL makes the server see the same session
        // the WebView would.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        // For a status of 400 or above, the body comes from the error stream; the 401 test reads
        // its error body this way.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new Object[]{c.getResponseCode(), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
    }

    /** Runs the page's call of the bridge method (its script or its button), then the main looper. */
    private static void runBridgeCall(WebView webView, String html, String method) throws Exception {
        // The non-greedy group captures the argument of the first matching call, up to the first
        // "')".
        Matcher m = Pattern.compile("pandoraApp\\." + method + "\\('(.*?)'\\)").matcher(html);
        assertTrue(m.find());
        Object bridge = shadowOf(webView).getJavascriptInterface("pandoraApp");
        // The argument sits in HTML, where double quotes are escaped as &quot;. Restoring them
        // hands the method the string the page's script would pass.
        bridge.getClass().getMethod(method, String.class).invoke(bridge, m.group(1).replace("&quot;", "\""));
        // The bridge may post its UI changes to the main thread, and idling runs them before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensAStandInPageAndRunsItsBridge() throws Exception {
        LocalServer.use();
        WebActivity page = open("卡包", UrlConfig.cardPackageUrl);
        WebView webView = page.findViewById(R.id.webView);
        // getLastLoadedUrl records the URL passed to the WebView, which must be the one given to
        // startWebPage.
        assertEquals(UrlConfig.cardPackageUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals("卡包", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        Object[] reply = fetch(shadowOf(webView).getLastLoadedUrl());
        // A 200 means the server accepted the session carried by the cookies.
        assertEquals(200, reply[0]);

        // The page's script hands its share info over: the share button shows.
        assertEquals(View.GONE, page.findViewById(R.id.iv_header_share).getVisibility());
        // The share icon starts hidden, and only this bridge call makes it visible.
        runBridgeCall(webView, (String) reply[1], "updateShare");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_header_share).getVisibility());

        // Its button shares to a WeChat chat: no WeChat here, so the not-installed toast.
        runBridgeCall(webView, (String) reply[1], "shareToMessage");
        // The toast can appear after background work, so the test polls for it for up to about 5
        // seconds.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(ShadowToast.getLatestToast());
        // The toast uses a custom view from the base module, and its message TextView is compared
        // with the string resource.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.syritra.pandora.base.R.id.tv_message_toast);
        assertEquals(page.getString(R.string.tips_no_wechat_installed), toast.getText().toString());
    }

    /** The yearly report page hands its numbers over: the shared card shows the days and the lessons. */
    @Test
    public void theYearlyReportCardShowsStudyDaysAndLessons() throws Exception {
        LocalServer.use();
        WebActivity page = open("", UrlConfig.reportUrl);
        // The report numbers are passed straight to the bridge rather than read from a fetched
        // page.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("pandoraApp");
        bridge.getClass().getMethod("shareAnnualReports", String.class).invoke(bridge,
                "{\"studyDays\":120,\"practiceDataCount\":86,\"keyWord\":\"坚持\",\"favoriteGroupName\":\"英语口语\"}");
        ShadowLooper.idleMainLooper();
        // 120 study days and 86 lessons are joined into one line. keyWord and favoriteGroupName
        // are not checked here.
        assertEquals("120天86节课", ((TextView) page.findViewById(R.id.tv_days_lessons)).getText().toString());
    }

    @Test
    public void aPageRefusedForAnEndedSessionLogsOutToTheLoginScreen() throws Exception {
        LocalServer.use();
        // With this token the server answers the order page with 401, as the fetch below confirms.
        SPUtils.getInstance("userInfo").put("api_token", "ended-session");
        String url = UrlConfig.orderUrl + "?projectId=demo-project";
        WebActivity page = open("", url);
        WebView webView = page.findViewById(R.id.webView);
        Object[] reply = fetch(url);
        assertEquals(401, reply[0]);

        Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        // The test calls the client's HTTP error callback itself, with a response carrying the
        // server's real 401 body.
        shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, request(url), new WebResourceResponse(
                "application/json", "utf-8", 401, "Unauthorized", headers,
                new ByteArrayInputStream(((String) reply[1]).getBytes(StandardCharsets.UTF_8))));
        // Idling 2 seconds of looper time lets delayed logout and navigation tasks run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // The login screen is started through the application, so it is read from the
        // application's shadow, not the page's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /**
     * A minimal main-frame GET request with no headers, no gesture and no redirect, enough for
     * onReceivedHttpError.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
