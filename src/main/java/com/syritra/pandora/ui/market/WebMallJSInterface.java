/*
 * Serves as the native side of the mall page's JavaScript bridge. Page scripts call each
 * @JavascriptInterface method on a thread other than the main one, so most of them post their UI
 * work to mainHandler. Most entry points that open a feature first check guest mode and show a
 * login dialog instead. The class keeps per-page state: the share poster dialog, the invite type
 * and the selected address id. It also reads MallFragment's static counts for tracking. Results go
 * back to the page as evaluated PandoraJSBridge.callEvent scripts. release clears the held
 * references and queued work when the host view is destroyed.
 */
package com.syritra.pandora.ui.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.AppExecutors;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.bean.event.DiamondAndCoinUpdateEvent;
import com.syritra.pandora.bean.event.MallAddressSelectEvent;
import com.syritra.pandora.bean.track.TrackMallBean;
import com.syritra.pandora.network.bean.ResponseDiamondGainRuleBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseShareMyCourseActivity;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.me.RepunchCouponActivity;
import com.syritra.pandora.ui.widget.ViewPageHelper;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.dialog.DiamondRuleDialog;
import com.syritra.pandora.utils.widget.dialog.SharePosterDialog;
import com.syritra.pandora.utils.widget.web.WebActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WebMallJSInterface {
    private Context context;
    private Activity activity;
    /**
     * Package-private so DiamondGainRuleCallback can check it. release sets it to null, and that
     * null is what marks the page as gone.
     */
    WebView webView;
    /**
     * Created by openGzhImgPreview and filled in by generatedGzhImg. A poster is shown only while
     * this dialog is still showing.
     */
    private SharePosterDialog shareDialog;
    /**
     * Chooses which tracking event generatedGzhImg sends, and is copied into each new share dialog
     * when it is created.
     */
    private String inviteType;
    /**
     * Bridge calls arrive off the main thread, so most dialogs, activity starts and EventBus posts
     * go through this main-looper handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent with addressSelected. It stays 0 until setSelectedAddressId is called.
     */
    private int selectedAddressId;

    public WebMallJSInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.context = activity;
        this.webView = webView;
        webView.getSettings().setAllowFileAccess(false);
    }

    /**
     * Reads the project id at call time, so each page URL uses the account's current project.
     */
    private String buildProjectQuery() {
        return "?projectId=" + AccountManager.getProjectId();
    }

    /**
     * Consumes MallFragment.pendingUrl at most once. scrollPending is cleared before the view-page
     * request and pendingUrl is nulled after it, so later scrolls do nothing until both are set
     * again. The lambda passed along asks the page to refresh its full data.
     */
    private void scrollWebViewToBottom() {
        Logger2.info("WebMallJSInterface", "setOnCustomScrollChangeListener() !!!! viewPageRequest");
        if (MallFragment.scrollPending && CommonUtils.isNotEmptyString(MallFragment.pendingUrl)) {
            MallFragment.scrollPending = false;
            Logger2.info("WebMallJSInterface", "scrollToBottom viewPage() !!!!");


            ViewPageHelper.requestViewPage(context, MallFragment.pendingUrl, () -> ViewsKt.callJsEvent(webView, "updateMallFullData", null));

            MallFragment.pendingUrl = null;
        }
    }

    @JavascriptInterface
    public void addressSelected(String params) {
        Logger2.debug("WebMallJSInterface", "addressSelected() : " + params);

        mainHandler.post(() -> {
            EventBus.getDefault().post(new MallAddressSelectEvent(selectedAddressId, params));
            activity.finish();
        });

    }

    /**
     * Returns null for malformed JSON so each caller can simply return early.
     */
    private static JSONObject parseParams(String params) {
        try {
            return JSON.parseObject(params);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public void generatedGzhImg(String params) {
        Logger2.debug("WebMallJSInterface", "generatedGzhImg() : " + params);
        JSONObject jsonObject = parseParams(params);
        if (jsonObject == null) return;
        String publicName = jsonObject.getString("publicName");
        String channelName = jsonObject.getString("channelName");
        String imgB64 = jsonObject.getString("imgB64").replace("data:image/jpeg;base64,", "");
        if (TextUtils.isEmpty(imgB64)) {
            return;
        }
        mainHandler.post(() -> {
            if (shareDialog == null || !shareDialog.isShowing()) {
                return;
            }
            byte[] bitmapArray;
            bitmapArray = Base64.decode(imgB64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            shareDialog.showPoster(bitmap);
            shareDialog.setChannel(publicName);
            shareDialog.setProductName(channelName);
        });

        TrackMallBean bean = new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount, publicName, channelName);
        if ("邀请好友".equals(inviteType)) {
            StudyTracker.trackState("store", "generateInvitationImg", bean);
        } else if ("邀请购买".equals(inviteType)) {
            StudyTracker.trackState("store", "channelInvitationImg", bean);
        }
    }

    @JavascriptInterface
    public void getDiamond(String params) {
        Logger2.debug("WebMallJSInterface", "getDiamond()");
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            new DiamondRuleDialog(activity).show();
            StudyTracker.trackState("store", "diamondGainClick", new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
        });
    }



    @JavascriptInterface
    public void getDiamondRuleStatus(String params) {
        Logger2.debug("WebMallJSInterface", "getDiamondRuleStatus()");
        if (AccountManager.isGuestMode()) {
            return;
        }
        mainHandler.post(() -> ApiRequests.getDiamondGainRules(null, new DiamondGainRuleCallback(this)));

    }

    /**
     * The response that most bridge methods give in guest mode, in place of the requested action.
     */
    void showLoginPrompt() {

        DialogUtils.showLoginDialog(context, () -> LoginActivity.startFromGuest(context));
    }

    @JavascriptInterface
    public void mallLoadReady(String params) {
        Logger2.debug("WebMallJSInterface", "mallLoadReady()");
    }

    @JavascriptInterface
    public void openCoinRank(String params) {
        Logger2.debug("WebMallJSInterface", "openCoinRank() -> " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        MallRankListActivity.start(context, params, true);
    }

    @JavascriptInterface
    public void openDiamondRank(String params) {
        Logger2.debug("WebMallJSInterface", "openDiamondRank() -> " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        MallRankListActivity.start(context, params, false);
    }

    @JavascriptInterface
    public void openGrabPracticeSelector(String params) {
        Logger2.debug("WebMallJSInterface", "openGrabPracticeSelector() : " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            JSONObject jsonObject = parseParams(params);
            if (jsonObject == null) return;
            String channelId = jsonObject.getString("channelId");
            String channelName = jsonObject.getString("channelName");
            String groupName = jsonObject.getString("groupName");
            CourseShareMyCourseActivity.startFromGroup(context, channelId, channelName, groupName, "storeInvite");
        });
    }

    @JavascriptInterface
    public void openGzhImgPreview(String params) {
        Logger2.debug("WebMallJSInterface", "openGzhImgPreview()");
        mainHandler.post(() -> {
            if (shareDialog != null && shareDialog.isShowing()) {
                return;
            }
            shareDialog = new SharePosterDialog(activity);
            shareDialog.setShareType(inviteType);
            shareDialog.show();
        });
    }

    @JavascriptInterface
    public void openNewPage(String params) {
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        Logger2.debug("WebMallJSInterface", "openNewPage() : " + params);
        mainHandler.post(() -> {
            JSONObject jsonObject = parseParams(params);
            if (jsonObject == null) return;
            String url = jsonObject.getString("url");
            if (!TextUtils.isEmpty(url)) {
                MallWebActivity.start(context, "", url);
            }
        });
    }

    @JavascriptInterface
    public void refreshUserAccount(String params) {
        if (AccountManager.isGuestMode()) {
            return;
        }
        Logger2.debug("WebMallJSInterface", "refreshUserAccount()");
        mainHandler.post(() -> EventBus.getDefault().post(new DiamondAndCoinUpdateEvent()));
    }

    @JavascriptInterface
    public void scrollToBottom(String pageName) {
        Logger2.warn("WebMallJSInterface", "scrollToBottom():: " + pageName);
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        AppExecutors.backgroundExecutor().execute(() -> {
            try {
                scrollWebViewToBottom();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @JavascriptInterface
    public void showAddressSelector(String params) {
        Logger2.debug("WebMallJSInterface", "showAddressSelector()");
        mainHandler.post(() -> MallWebActivity.startWithHashCode(context, "选择地址", UrlConfig.addressSelectUrl + buildProjectQuery(), webView.hashCode()));

    }

    @JavascriptInterface
    public void showCoinDesc(String params) {
        Logger2.debug("WebMallJSInterface", "showCoinDesc() : " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            JSONObject jsonObject = parseParams(params);
            if (jsonObject == null) return;
            String title = jsonObject.getString("title");
            String message = jsonObject.getString("message");
            String okText = jsonObject.getString("okText");
            DialogFactory.showScrollableDialog(context, title, message, okText, () -> {
                MainActivity.startFromSource(context, "storeInit");
                StudyTracker.trackState("store", "coinGainClick", new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
            });
            StudyTracker.trackState("store", "coinRuleClick", new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
        });
    }

    @JavascriptInterface
    public void showDiamondDesc(String params) {
        Logger2.debug("WebMallJSInterface", "showDiamondDesc() : " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            JSONObject jsonObject = parseParams(params);
            if (jsonObject == null) return;
            String title = jsonObject.getString("title");
            String message = jsonObject.getString("message");
            String okText = jsonObject.getString("okText");
            boolean hasOkCallback = Boolean.TRUE.equals(jsonObject.getBoolean("hasOkCallback"));
            DialogFactory.showScrollableDialog(context, title, message, okText, () -> {
                if (hasOkCallback) {
                    getDiamond("");
                }
            });
            StudyTracker.trackState("store", "diamondRuleClick", new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
        });
    }

    @JavascriptInterface
    public void showDiamondRecord(String params) {
        Logger2.debug("WebMallJSInterface", "showDiamondRecord()");
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            StudyTracker.trackState("store", "obtainRecordClick", new TrackMallBean(MallFragment.coinCount, MallFragment.diamondCount));
            MallWebActivity.start(context, "钻石获取记录", UrlConfig.diamondRecordUrl + buildProjectQuery());
        });
    }

    @JavascriptInterface
    public void toSomePage(String params) {
        Logger2.debug("WebMallJSInterface", "toSomePage() : " + params);
        if (AccountManager.isGuestMode()) {
            showLoginPrompt();
            return;
        }
        mainHandler.post(() -> {
            JSONObject object = parseParams(params);
            if (object == null) return;
            String goodsType = object.getString("nonentityGoodsType");
            if ("membershipcard".equals(goodsType)) {
                WebActivity.startWebPageNoTitle(context, true, context.getString(R.string.card_package), UrlConfig.cardPackageUrl);
            } else if ("couponRecord".equals(goodsType)) {
                WebActivity.startCashCouponWebPage(context);
            } else if ("repairPunchCoupon".equals(goodsType)) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(RepunchCouponActivity.class);
            }
        });
    }


    /**
     * Takes effect for dialogs created afterwards; a dialog already showing keeps the type it was
     * given. generatedGzhImg reads the new value for its tracking.
     */
    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    /**
     * Called from MallFragment.onDestroyView. Nulls the references so later bridge calls see a
     * null webView, dismisses a share dialog that is still showing, and removes every queued
     * main-thread task so none runs against the destroyed view.
     */
    public void release() {
        activity = null;
        context = null;
        webView = null;
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        mainHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Caches the whole response as JSON under diamond_rules in shared preferences, then tells the
     * page whether any rule exists. Status is true only for a non-null response with a non-empty
     * rule list: two rules give {"status":true}, and an empty list gives {"status":false}. The
     * caller must ensure webView is not null, as DiamondGainRuleCallback does.
     */
    void pushDiamondRuleStatus(ResponseDiamondGainRuleBean responseDiamondGainRuleBean) {
        SPUtils.getInstance().put("diamond_rules", JSON.toJSONString(responseDiamondGainRuleBean));
        boolean status = responseDiamondGainRuleBean != null && responseDiamondGainRuleBean.getDiamondGainRules() != null && !responseDiamondGainRuleBean.getDiamondGainRules().isEmpty();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", status);
        String script = String.format(Locale.CHINA, "PandoraJSBridge.callEvent('setDiamondRuleStatus', %s)", jsonObject.toJSONString());
        webView.evaluateJavascript(script, value -> {});
        Logger2.debug("WebMallJSInterface", script);
    }

    /**
     * Kept for the next addressSelected call. Nothing resets it, so the last value set is reused.
     */
    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }
}
