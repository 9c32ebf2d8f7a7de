/*
 * Sends a one-time activation report: reportActive counts calls under the class lock and lets only
 * the first through, skips the request once a stored preference flag records an earlier success,
 * and otherwise posts the request on a client without connection retries. Success stores the flag;
 * failure resets the counter so a later call can try again.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.network.bean.AdReportActiveRequest;
import com.syritra.pandora.utils.RxUtils;

/**
 * 激活上报
 */
public class ActiveReporter {
    /**
     * Calls counted since start or since the last failed request.
     */
    private static int activeCount = 0;

    public static void reportOnLaunch(Activity activity) {
        reportActive();
    }

    public static void reportActive() {
        synchronized (ActiveReporter.class) {
            activeCount++;
            Logger2.log("httpInfo", "" + activeCount);
            // Any later call stops here, e.g. a second call sees 2, so overlapping calls send a
            // single request.
            if (activeCount > 1) {
                Logger2.log("httpInfo", activeCount + " return");
                return;
            }

            if (SPUtils.getInstance().getBoolean("ad_report_active_flag", false)) {
                Logger2.log("httpInfo", activeCount + " success");
                return;
            }

            okhttp3.OkHttpClient.Builder builder = ApiClient.clientBuilder();
            builder.retryOnConnectionFailure(false);
            PandoraApi api = ApiClient.createRetrofit(builder.build(), UrlConfig.apiBaseUrl()).create(PandoraApi.class);
            api.reportAdActive("api/ad/v1/upActive", AdReportActiveRequest.getInstance())
                    .compose(RxUtils.ioToMainTransformer())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(@NonNull Object o) {
                            SPUtils.getInstance().put("ad_report_active_flag", true);
                        }

                        @Override
                        public void onFailure(@NonNull Throwable e, @NonNull String errorMsg) {
                            super.onFailure(e, errorMsg);
                            // Zero lets the next call pass the count check and send again.
                            activeCount = 0;
                        }
                    });
        }
    }

}
