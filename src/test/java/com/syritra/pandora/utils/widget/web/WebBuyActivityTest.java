/*
 * Runs two purchase flows for signed-in users against the local server. The first opens
 * WebBuyActivity, reads its page and calls buyChannel on the bridge with the argument found in the
 * HTML. It then follows the PayPreviewOrderActivity that this starts: it waits for a coupon, taps
 * pay, waits for an order id, and after pause and resume waits for a toast and confirms the server
 * reports the order unpaid. It finishes by opening PayMinaEnterActivity. The second starts the
 * preview with a product the server refuses and expects the content hidden and an error toast.
 * Each next activity is built from the intent started(...) returns, and until polls for results
 * that arrive asynchronously.
 */
package com.syritra.pandora.utils.widget.web;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ProfileBinding3;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.CourseBuyInfoBean;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.login.LoginSteps;
import com.syritra.pandora.ui.pay.PayMinaEnterActivity;
import com.syritra.pandora.ui.pay.PayPreviewOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web buy page, opened as a recommended product opens it: the product page from the server,
 * its bridge's buy call opens the order preview, which picks the user's best coupon, makes the
 * order and, WeChat not being here, leaves it unpaid; the mini-program page after a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBuyActivityTest {

    /**
     * getDeclaredField looks only at the object's own class. A field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void aProductBoughtOnThePageGetsTheBestCouponAndAnUnpaidOrder() throws Exception {
        SignedIn.as("13800000045");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The page URL uses the port kept under local_port in the default SPUtils store.
        String url = "http://127.0.0.1:" + com.blankj.utilcode.util.SPUtils.getInstance().getInt("local_port") + "/web/buy?productId=prod-90";
        WebBuyActivity.start(home, "recommend", "英语口语 90天", url, "home", "0");
        WebBuyActivity page = Robolectric.buildActivity(WebBuyActivity.class, started(WebBuyActivity.class)).setup().get();
        WebView webView = page.findViewById(R.id.market_webview);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        String html;
        // The HTML is read straight from the server, because the WebView only records the URL it
        // was given.
        try (InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page's buy button calls the bridge.
        Matcher m = Pattern.compile("pandoraApp\\.buyChannel\\('(.*?)'\\)").matcher(html);
        // The bridge argument is the first buyChannel call's quoted text, with &quot; restored to
        // double quotes below.
        m.find();
        Object bridge = shadowOf(webView).getJavascriptInterface("pandoraApp");
        bridge.getClass().getMethod("buyChannel", String.class).invoke(bridge, m.group(1).replace("&quot;", "\""));
        // Idling runs what the bridge posted, which starts the order preview.
        ShadowLooper.idleMainLooper();

        ActivityController<PayPreviewOrderActivity> preview = Robolectric.buildActivity(PayPreviewOrderActivity.class,
                started(PayPreviewOrderActivity.class)).setup();
        // The preview keeps its views in a private binding field, read here by reflection.
        ProfileBinding3 order = (ProfileBinding3) field(preview.get(), "binding");
        // The new user's 10 yuan coupon is picked for the 169 yuan product.
        until(() -> order.couponText.getText().length() > 0 ? order : null);
        // The hint shows 169.00 − 10.00 = 159.00.
        assertEquals("-¥10.00", order.couponText.getText().toString());
        assertEquals("¥159.00", order.hintText.getText().toString());

        // Tapping the pay text makes the order.
        order.valueText.performClick();
        // until returns the first non-null value, here the order id once fieldOrNull sees it set
        // and non-empty.
        String id = until(() -> (String) fieldOrNull(preview.get()));
        // After this pause and resume the test waits for the payment-result toast, passing the
        // order id through as until's result.
        preview.pause().resume();
        until(() -> "查询支付结果失败".equals(LoginSteps.toast()) ? id : null);
        // blockingFirst waits for the server's first answer for this order id. A false success
        // flag means the order stayed unpaid.
        assertFalse(ApiClient.getApiService().getWxPayState(id).blockingFirst().isIsSuccess());

        // The mini-program page a purchase can lead to: its poster, and its button finds no WeChat.
        PayMinaEnterActivity.launch(page, url, "进入小程序学习", "prod-90");
        PayMinaEnterActivity mina = Robolectric.buildActivity(PayMinaEnterActivity.class, started(PayMinaEnterActivity.class)).setup().get();
        android.widget.TextView enter = mina.findViewById(R.id.text);
        assertEquals("进入小程序学习", enter.getText().toString());
        // With no WeChat installed, the click ends in the not-installed toast that the next line
        // waits for.
        enter.performClick();
        String noWeChat = mina.getString(R.string.tips_no_wechat_installed);
        until(() -> noWeChat.equals(LoginSteps.toast()) ? mina : null);
    }

    @Test
    public void anOrderTheServerRefusesIsToldToTheUser() throws Exception {
        SignedIn.as("13800000047");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A course product the shop no longer has: the server answers the order with errCode 4040.
        CourseBuyInfoBean gone = JSON.parseObject("{\"product\":{\"_id\":\"prod-gone\",\"name\":\"英语口语 90天\",\"type\":\"0\"},"
                + "\"computedFee\":16900,\"channel\":{\"_id\":\"c-speak-1\"}}", CourseBuyInfoBean.class);
        // The preview starts directly from the parsed bean, skipping the web page.
        PayPreviewOrderActivity.start(home, "recommend", "home", gone);
        PayPreviewOrderActivity preview = Robolectric.buildActivity(PayPreviewOrderActivity.class,
                started(PayPreviewOrderActivity.class)).setup().get();
        ProfileBinding3 order = (ProfileBinding3) field(preview, "binding");
        // Pay is only tapped after the coupon area is filled, as in the first test.
        until(() -> order.couponText.getText().length() > 0 ? order : null);

        order.valueText.performClick();
        // The order content is hidden once the server refuses the order, and the toast is checked
        // after that.
        until(() -> order.contentLayout.getVisibility() == View.GONE);
        assertEquals("支付信息异常，请稍后再试", LoginSteps.toast());
    }

    /**
     * A null or empty orderId becomes null so until keeps polling. A reflection failure ends the
     * test as an AssertionError.
     */
    private static String fieldOrNull(PayPreviewOrderActivity preview) {
        try {
            String id = (String) field(preview, "orderId");
            return id == null || id.isEmpty() ? null : id;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
