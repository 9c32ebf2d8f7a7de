/*
 * Exercises the mall tab and the screens reached from it. The tests call WebMallJSInterface's
 * methods directly, as the mall page would through the bridge it finds under pandoraApp. Each
 * signed-in test uses its own phone number and opens MainActivity on the mall tab. It then follows
 * started intents into activities that Robolectric builds. Anything that waits on a server reply
 * is polled with until. openMallTab, bridgeOf, diamondRules and browseRewardedPage are shared by
 * several tests.
 */
package com.syritra.pandora.ui.market;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.image.ImageDisplayActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.utils.widget.dialog.SharePosterDialog;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;
import com.syritra.pandora.ui.widget.ViewPageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

/**
 * The mall tab (MallFragment in MainActivity) against the stand-in server's mall page, and the
 * bridge calls (WebMallJSInterface) that page makes.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void pointAtStandInServer() {
        // Runs before each test; the discovery test also calls use() again to read the base URL it
        // expects in the buy link.
        LocalServer.use();
    }

    private static MainActivity openMallTab() {
        // The bottom bar's child at index 2 is the mall tab; the looper is then idled so that
        // tasks posted by the tab switch run before the activity is returned.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Browses a rewarded page as the app does on the page's scroll to its end: the server counts it once. */
    private static void browseRewardedPage(MainActivity activity) throws InterruptedException {
        // A one-element array, so the callback lambda can set the flag.
        boolean[] rewarded = {false};
        // The callback only flips the flag; the request completes asynchronously, so until waits
        // for it.
        ViewPageHelper.requestViewPage(activity, "indexPageModal", () -> rewarded[0] = true);
        until(() -> rewarded[0]);
        assertTrue(rewarded[0]);
    }

    @Test
    public void mallTab_loadsTheMallPageWithTheUsersSessionAndRefreshesTheAccounts() throws InterruptedException {
        // diamondCount is static and outlives a test, so it is reset first; a value left by an
        // earlier test could otherwise satisfy the wait below.
        MallFragment.diamondCount = 0;
        SignedIn.as("13800000031");
        MainActivity activity = openMallTab();
        // Position 2 matches the bottom bar index clicked in openMallTab.
        assertEquals(2, activity.selectedPosition);
        WebView webView = activity.findViewById(R.id.webview);
        // The mall page URL is the web base URL plus the project id, and the WebView must have
        // loaded exactly that URL.
        String url = UrlConfig.webUrl + AccountManager.getProjectId();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The cookie set for that URL must carry the signed-in user's api_token, which is how the
        // page runs under the user's session.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("api_token=" + AccountManager.getApiToken()));

        // A rewarded browse comes first, so the refresh has diamonds to report: 5, the per-page
        // reward checked in the rule page test.
        browseRewardedPage(activity);
        bridgeOf(activity).refreshUserAccount("");
        until(() -> MallFragment.diamondCount == 5);
        assertEquals(5, MallFragment.diamondCount);
    }

    private static WebMallJSInterface bridgeOf(MainActivity activity) {
        // The bridge is the object registered on the WebView under the name pandoraApp, read back
        // through Robolectric's WebView shadow.
        return (WebMallJSInterface) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("pandoraApp");
    }

    /** The diamond rule dialog's rules, once loaded (the home's loading dialog may open after it). */
    private static ViewGroup diamondRules() {
        // until calls the lambda until it returns non-null and then returns that value; every
        // shown dialog is scanned because the loading dialog may be the latest one.
        return until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ViewGroup rules = dialog.isShowing() ? dialog.findViewById(R.id.rulesContainer) : null;
                // While the rules load, the container holds a loading view; only a container
                // without it has the final rule rows.
                if (rules != null && rules.findViewById(R.id.loadingView) == null) {
                    return rules;
                }
            }
            return null;
        });
    }

    @Test
    public void guest_guardedBridgeCallOpensTheLoginDialog() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no sign-in the app falls into guest mode, and the test waits for that before
        // opening the mall tab.
        until(AccountManager::isGuestMode);
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        // For a guest, openCoinRank asks for a login in a confirm dialog and does not open the
        // rank page.
        bridgeOf(activity).openCoinRank("mall");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即登录继续此操作？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Confirming must lead to the login screen being started.
        dialog.findViewById(R.id.tv_sure).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void getDiamond_showsTheServersValidRules() throws InterruptedException {
        SignedIn.as("13800000032");
        MainActivity activity = openMallTab();
        bridgeOf(activity).getDiamond("");
        ViewGroup rules = diamondRules();
        // Four rules on the server, one of them no longer valid.
        assertEquals(3, rules.getChildCount());
        // Rows follow the server's order: the browse rule is first, and the second row's action
        // button carries its own label.
        assertEquals("浏览App页面", ((TextView) rules.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即打卡", ((TextView) rules.getChildAt(1).findViewById(R.id.mcoin_unit)).getText().toString());
    }

    @Test
    public void diamondRulePage_listsTheBrowseTasksShowsTheGuideAndABrowsedPageIsRewardedOnce() throws InterruptedException {
        SignedIn.as("13800000034");
        MainActivity activity = openMallTab();
        bridgeOf(activity).getDiamond("");
        // The first rule's action button, the browse rule, opens the diamond rule page.
        diamondRules().getChildAt(0).findViewById(R.id.mcoin_unit).performClick();
        DiamondRuleActivity page = Robolectric.buildActivity(DiamondRuleActivity.class, started(DiamondRuleActivity.class)).setup().get();
        TextView rule = page.findViewById(R.id.tv_rule);
        // The rule text comes from the server, so the test waits until it is non-empty.
        until(() -> rule.getText().length() > 0);
        assertEquals("每个页面首次浏览得5钻石", rule.getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified specs; laying out at 1000x2000 binds enough rows for
        // index 3 to exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The count comes from the adapter, so it covers every task and not just the laid-out
        // rows.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("浏览【邀请有奖】页面", ((TextView) list.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());
        // The second row opens the guide image in ImageDisplayActivity.
        list.getChildAt(1).performClick();
        ImageDisplayActivity display = Robolectric.buildActivity(ImageDisplayActivity.class, started(ImageDisplayActivity.class)).setup().get();
        assertEquals("操作说明", ((TextView) display.findViewById(R.id.toolbar_title)).getText().toString());

        // A first browse of the banner page is rewarded, and the +5 overlay is added to the
        // activity's content view.
        ViewPageHelper.requestViewPage(page, "banner");
        ViewGroup content = page.findViewById(android.R.id.content);
        until(() -> content.findViewById(R.id.diamond_toast_number) != null);
        assertEquals("+5", ((TextView) content.findViewById(R.id.diamond_toast_number)).getText().toString());
        // Requesting the same page again, made synchronous by blockingFirst, reports a count of 0
        // because the page was already rewarded once.
        assertEquals(0, ApiClient.getApiService().viewPage("banner").blockingFirst().getCount());
    }

    /** 获取钻石 → 立即邀请 opens the invite page; its 生成海报 opens the poster preview and hands it the page's poster. */
    @Test
    public void invitePage_posterPreviewShowsThePagesPosterWithTheSharePanel() throws InterruptedException {
        SignedIn.as("13800000036");
        MainActivity activity = openMallTab();
        bridgeOf(activity).getDiamond("");
        // The third shown rule row is the invite rule.
        TextView invite = diamondRules().getChildAt(2).findViewById(R.id.mcoin_unit);
        assertEquals("立即邀请", invite.getText().toString());
        invite.performClick();
        MallWebActivity page = Robolectric.buildActivity(MallWebActivity.class, started(MallWebActivity.class)).setup().get();
        WebView webView = page.findViewById(R.id.ui_webview);
        // The invite page is a MallWebActivity that loads the diamond-gzh web page.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("diamond/diamond-gzh"));

        WebMallJSInterface bridge = (WebMallJSInterface) shadowOf(webView).getJavascriptInterface("pandoraApp");
        // openGzhImgPreview shows the SharePosterDialog first; the image arrives later through
        // generatedGzhImg, as the page would send it once its poster is made.
        bridge.openGzhImgPreview("");
        Dialog poster = until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof SharePosterDialog && dialog.isShowing()) {
                    return dialog;
                }
            }
            return null;
        });
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 60x90 JPEG goes into the imgB64 data URL, base64-encoded without line breaks, so
        // decoding it yields a bitmap.
        Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        bridge.generatedGzhImg("{\"publicName\":\"邀请好友\",\"channelName\":\"英语口语\",\"imgB64\":\"data:image/jpeg;base64,"
                + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP) + "\"}");
        // The poster is applied on the main looper, so the looper is idled before checking that
        // both the image and the share panel are visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, poster.findViewById(R.id.poster_image).getVisibility());
        assertEquals(View.VISIBLE, poster.findViewById(R.id.share_panel).getVisibility());
    }

    /** Nothing in the app starts the discovery page: it is opened over the main screen here. */
    @Test
    public void discovery_listsTheServersRecommendedProductsAndATapOpensTheBuyPage() throws InterruptedException {
        SignedIn.as("13800000035");
        Robolectric.buildActivity(MainActivity.class).setup();
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        RecyclerView list = discovery.findViewById(R.id.orc_list);
        // Products load asynchronously, so the test waits for the adapter to fill before laying
        // out the list.
        until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("英语口语 90天", ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        list.getChildAt(0).performClick();
        Intent buy = started(WebBuyActivity.class);
        // The buy URL is the server's base URL plus the web/buy path, the product id and a source
        // of Found.
        assertEquals(LocalServer.use().baseUrl() + "web/buy?productId=prod-90&source=Found", buy.getStringExtra(WebBuyActivity.URL_KEY));
    }

    @Test
    public void diamondRank_showsTheDiamondsTheUserGainedFromABrowsedPage() throws InterruptedException {
        SignedIn.as("13800000033");
        MainActivity activity = openMallTab();
        // One rewarded browse gives this account 5 diamonds, which the rank page shows as its gain
        // count.
        browseRewardedPage(activity);
        bridgeOf(activity).openDiamondRank("mall");
        MallRankListActivity rank = Robolectric.buildActivity(MallRankListActivity.class, started(MallRankListActivity.class)).setup().get();
        TextView gain = rank.findViewById(R.id.tvGainCount);
        until(() -> "5".equals(gain.getText().toString()));
        assertEquals("5", gain.getText().toString());
        assertEquals(android.view.View.VISIBLE, rank.findViewById(R.id.tvRanking).getVisibility());
    }
}
