/*
 * Sends the trial-class attendance report used for ad attribution, skipped for guests, and keeps a
 * boolean flag under the key "ad_report_login_flag" in the "userInfo" preferences store.
 */
package com.syritra.pandora;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.network.bean.AdReportTrialRequest;

/**
 * 广告上报
 */

public class AdReportHelper {

    /**
     * 上报体验课参加信息，只用于广告上报
     */
    public static void reportAdTrial(com.trello.rxlifecycle2.LifecycleTransformer lifecycle, AdReportTrialRequest adReportTrialRequest) {
        // In guest mode nothing is sent, so only a signed-in account issues the request.
        if (AccountManager.isGuestMode()) {
            return;
        }
        // The lifecycle transformer binds the request to the caller's lifecycle, and the simple
        // callback discards the result.
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().reportAdTrial(adReportTrialRequest), lifecycle, new ResultCallback.Simple());
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isAdReportLoggedIn() {
        return SPUtils.getInstance("userInfo").getBoolean("ad_report_login_flag", false);
    }

    public static void setAdReportLoggedIn(boolean loggedIn) {
        SPUtils.getInstance("userInfo").put("ad_report_login_flag", loggedIn);
    }

}
