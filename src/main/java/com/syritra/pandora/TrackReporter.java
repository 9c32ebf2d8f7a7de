package com.syritra.pandora;

import com.alibaba.fastjson.JSON;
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
 * Sends a tracking event {type, action, state} as JSON to the Splunk URL, as StudyTracker does, in
 * the background; a failed post is dropped.
 */
public class TrackReporter {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient httpClient;

    public static void trackState(String type, String action, StateBean stateBean) {
        TrackBaseBean trackBaseBean = new TrackBaseBean();
        trackBaseBean.setType(type);
        trackBaseBean.setAction(action);
        trackBaseBean.setState(stateBean);
        Request request = new Request.Builder()
                .url(UrlConfig.splunkCreateUrl)
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(trackBaseBean)))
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
