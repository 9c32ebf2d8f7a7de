package com.syritra.pandora;

import com.alibaba.fastjson.JSON;
import com.syritra.pandora.bean.track.AliStateBean;
import com.syritra.pandora.bean.track.AliTrackBaseBean;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TrackBaseBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends tracking events as JSON, as StudyTracker does: {type, action, state} to the Splunk URL,
 * {action, logType, state} to the Ali log URL; in the background, a failed post is dropped.
 */
public class TrackReporter {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient httpClient;

    public static void trackState(String type, String action, StateBean stateBean) {
        TrackBaseBean trackBaseBean = new TrackBaseBean();
        trackBaseBean.setType(type);
        trackBaseBean.setAction(action);
        trackBaseBean.setState(stateBean);
        post(UrlConfig.splunkCreateUrl, JSON.toJSONString(trackBaseBean));
    }

    /** The same event as trackState, under the names other callers use. */
    public static void track(String type, String action, StateBean stateBean) {
        trackState(type, action, stateBean);
    }

    public static void trackException(String type, String action, StateBean stateBean) {
        trackState(type, action, stateBean);
    }

    public static void trackReviewReport(String type, String action, StateBean stateBean) {
        trackState(type, action, stateBean);
    }

    /** An event with a new, empty state; StudyTracker.trackEvent passes the two names in this order. */
    public static void trackEvent(String type, String action) {
        trackState(action, type, new StateBean());
    }

    public static void trackAli(String action, String logType) {
        AliTrackBaseBean aliTrackBaseBean = new AliTrackBaseBean();
        aliTrackBaseBean.setAction(action);
        aliTrackBaseBean.setLogType(logType);
        aliTrackBaseBean.setState(new AliStateBean());
        post(UrlConfig.logPutUrl, JSON.toJSONString(aliTrackBaseBean));
    }

    /** To the Ali log, then (except PAY_SUCCESS) to Splunk with the state. */
    public static void trackWithAli(String action, String logType, StateBean stateBean) {
        trackAli(action, logType);
        if ("PAY_SUCCESS".equals(action)) {
            return;
        }
        trackState(logType, action, stateBean);
    }

    public static void trackAppPay(String action, StateBean stateBean) {
        trackWithAli(action, "APP_PAY", stateBean);
    }

    private static void post(String url, String body) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON_TYPE, body))
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
