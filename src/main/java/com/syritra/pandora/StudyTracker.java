/*
 * Sends tracking events as JSON to logging endpoints. trackState wraps type, action and state in a
 * TrackBaseBean and posts it to the splunk create URL. For three guide and trial types it also
 * posts an Ali-format record to the log-put URL. The other public methods either pass straight to
 * trackState or build the Ali record first. Every post runs on the shared thread pool through one
 * OkHttpClient with 15-second timeouts; its callback does nothing on failure and only closes the
 * body on success.
 */
package com.syritra.pandora;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.bean.track.AliStateBean;
import com.syritra.pandora.bean.track.AliTrackBaseBean;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TrackBaseBean;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.utils.FileDownloader;
import com.syritra.pandora.utils.ThreadPoolManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class StudyTracker {
    /**
     * Built once in the static initializer and shared by every post.
     */
    private static OkHttpClient httpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        // Interceptors run in the order they are added: API logging first, then login, then HTTP
        // logging.
        builder.addInterceptor(new ApiClient.LoggingInterceptor());
        builder.addInterceptor(new LoginInterceptor());
        builder.addInterceptor(new HttpLogInterceptor());
        httpClient = builder.build();
    }

    public static void trackState(String type, String action, StateBean stateBean) {
        //标志未设置且当前页面为课程详情页时不埋点
        if (!CourseDetailActivity.isFirstLoad) {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            // With no top activity there is no page to check, so tracking goes ahead.
            if (activity != null) {
                Class<? extends Activity> aClass = activity.getClass();
                if (CourseDetailActivity.class == aClass){
                    return;
                }
            }
        }

        TrackBaseBean trackBaseBean = new TrackBaseBean();
        trackBaseBean.setType(type);
        trackBaseBean.setAction(action);
        trackBaseBean.setState(stateBean);

        // JSON.toJSON maps a bean to a JSONObject, which is what the cast expects.
        JSONObject jsonUWeb = (JSONObject) JSON.toJSON(trackBaseBean);

        //splunk平台
        postSplunk(UrlConfig.splunkCreateUrl, jsonUWeb.toString());

        //当type的值为：“newGuide”，“giveExperienceFrame”，“giveExperienceHome”的时候需要埋点到阿里平台
        switch (type){
            // The splunk post is already queued, so these three types are sent twice: once as a
            // TrackBaseBean and once through trackAli, with the type as log type. A null type
            // throws NullPointerException at the switch, after that post.
            case "newGuide":
            case "giveExperienceFrame":
            case "giveExperienceHome":
                trackAli(action,type);
                break;
            default:
                break;
        }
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

    /**
     * 无状态的类型埋点
     */
    public static void trackEvent(String type, String action) {
        // An empty StateBean stands for no state, so the event still goes through trackState's
        // page check and type switch.
        StateBean stateBean = new StateBean();
        trackState(type, action, stateBean);
    }

    /**阿里方法*/
    public static void trackAli(String action,String logType){
        // The state is always a fresh, empty AliStateBean, so only action and log type carry
        // information.
        AliTrackBaseBean aliTrackBaseBean = new AliTrackBaseBean();
        aliTrackBaseBean.setAction(action);
        aliTrackBaseBean.setLogType(logType);
        AliStateBean stateBean = new AliStateBean();
        aliTrackBaseBean.setState(stateBean);

        JSONObject jsonUWeb = (JSONObject)JSON.toJSON(aliTrackBaseBean);
        // Goes to the log-put URL rather than the splunk create URL, even though it reuses
        // postSplunk.
        postSplunk(UrlConfig.logPutUrl, jsonUWeb.toString());
    }

    /**
     * 阿里埋点
     */
    public static void trackWithAli(String action, String logType, StateBean stateBean) {
        AliTrackBaseBean aliTrackBaseBean = new AliTrackBaseBean();
        aliTrackBaseBean.setAction(action);
        aliTrackBaseBean.setLogType(logType);
        // The passed stateBean does not go into the Ali record, which gets an empty AliStateBean;
        // stateBean is used only by the later trackState call.
        AliStateBean state = new AliStateBean();
        aliTrackBaseBean.setState(state);
        JSONObject jsonUWeb = (JSONObject)JSON.toJSON(aliTrackBaseBean);
        postSplunk(UrlConfig.logPutUrl, jsonUWeb.toString());

        // Only the exact action PAY_SUCCESS skips the second report; a null action passes, since
        // equals is called on the constant.
        if ("PAY_SUCCESS".equals(action)) {
            //支付成功不给云平台埋点
            return;
        }
        // logType becomes trackState's type, so a log type of newGuide, giveExperienceFrame or
        // giveExperienceHome makes trackState post another Ali record.
        trackState(logType, action, stateBean);
    }

    public static void trackAppPay(String action, StateBean stateBean) {
        // For example, trackAppPay("PAY_SUCCESS", s) posts only one Ali record with log type
        // APP_PAY. Any other action is also tracked through trackState with type APP_PAY.
        trackWithAli(action, "APP_PAY", stateBean);
    }

    private static void postSplunk(final String url, final String body) {
        // The request is built on a pool thread and enqueue hands it to OkHttp's dispatcher, so
        // callers return at once and posts may finish out of order.
        ThreadPoolManager.getInstance().execute(() -> {
            Request.Builder requestBuilder = new Request.Builder();
            //添加header
            requestBuilder.addHeader("Content-Type", "application/json");

            RequestBody requestBody = RequestBody.create(FileDownloader.MEDIA_TYPE_JSON, body);
            requestBuilder.url(url);
            requestBuilder.post(requestBody);
            Request request = requestBuilder.build();

            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the body releases the connection; the status and content are never
                    // read.
                    response.body().close();
                }
            });

            // These log lines are written right after enqueue, before the request finishes, and
            // include the full body.
            Logger2.log("httpInfo", "--> " + url);
            Logger2.log("httpInfo", "splunk body : " + body);
        });

    }

}
