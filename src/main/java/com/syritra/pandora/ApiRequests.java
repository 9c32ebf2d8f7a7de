/*
 * Wraps backend endpoints in static methods. Each method builds an RxJava Observable from
 * ApiClient.getApiService() and hands it to subscribeWithLifecycle, the single place that picks
 * threads, attaches a lifecycle binding and turns stream events into ResultCallback calls. Most
 * methods emit a path or id with Observable.just and flatMap it into the service call, so the
 * service method runs only after subscription, on the scheduler from IoScheduler.getScheduler().
 * The other methods call the service directly on the calling thread. Paths are relative strings,
 * sometimes with an id or query joined by plain concatenation. Results arrive on the scheduler
 * from RxSchedulers.getMainScheduler().
 */
package com.syritra.pandora;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.bean.response.LoginResponse;
import com.syritra.pandora.network.bean.AdReportActiveRequest;
import com.syritra.pandora.network.bean.AdReportLoginRequest;
import com.syritra.pandora.network.bean.AnnouncementResponse;
import com.syritra.pandora.network.bean.AppUpDataBean;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseCalendarBean;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseGetOpenIdBean;
import com.syritra.pandora.network.bean.CourseGetShareBean;
import com.syritra.pandora.network.bean.CourseHotVipConfigBean;
import com.syritra.pandora.network.bean.CourseLearnDurationBean;
import com.syritra.pandora.network.bean.CourseMarkSpaceBean;
import com.syritra.pandora.network.bean.CoursePassCourseBean;
import com.syritra.pandora.network.bean.CoursePayOrderBean;
import com.syritra.pandora.network.bean.CourseReportBean;
import com.syritra.pandora.network.bean.CourseSearchBean;
import com.syritra.pandora.network.bean.CourseSharePunchBean;
import com.syritra.pandora.network.bean.CourseShareSignInBean;
import com.syritra.pandora.network.bean.CourseTrackListBean;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.network.bean.CourseVoiceMarkBean;
import com.syritra.pandora.network.bean.CourseWordsAddBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpFuzzyBean;
import com.syritra.pandora.network.bean.DiscoveryBean;
import com.syritra.pandora.network.bean.GuideQuestionBean;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.network.bean.HomeGuideExperienceBean;
import com.syritra.pandora.network.bean.HomePopNoticeBean;
import com.syritra.pandora.network.bean.HostServeBean;
import com.syritra.pandora.network.bean.MineAppCenterBean;
import com.syritra.pandora.network.bean.MineCouponsCrashBean;
import com.syritra.pandora.network.bean.MineDarkCardBean;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.network.bean.MineMsgDeleteBean;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.network.bean.MsgNoticeGetState;
import com.syritra.pandora.network.bean.PayResultBean;
import com.syritra.pandora.network.bean.RequestFullLeanDurationBean;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.network.bean.RequestTrackRetryBean;
import com.syritra.pandora.network.bean.ResponseCaptchaCode;
import com.syritra.pandora.network.bean.ResponseDiamondGainRuleBean;
import com.syritra.pandora.network.bean.ResponseLearnFinishPop;
import com.syritra.pandora.network.bean.ResponseRankListBean;
import com.syritra.pandora.network.bean.ResponseRankRuleBean;
import com.syritra.pandora.network.bean.ResponseStudyReportBean;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.network.bean.ResponseUserBindBean;

import java.util.Map;

/**
 * Holds no state and every method is static, so the methods do not depend on each other or on call
 * order; each result comes back only through the callback passed to that call.
 */
public class ApiRequests {

    /**
     * 提交答案，获取答题结果
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void submitAnswers(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseReportBean> callback) {

        // The path is a literal, so just() cannot receive null here. The service call inside
        // flatMap runs only when subscribeWithLifecycle subscribes, and that emission happens on
        // the io scheduler.
        io.reactivex.Observable<CourseReportBean> observable = io.reactivex.Observable
                .just("api/answers")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseReportBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseReportBean> apply(String url) throws Exception {
                        // params is captured by the anonymous function and passed unchanged with
                        // the path. Anything thrown here becomes an onError event, so it reaches
                        // callback.onError and not the caller.
                        return ApiClient.getApiService().submitAnswers(url, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取单词悬浮球及状态接口
     * @param childId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getCourseChild(String childId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseChildBean> callback) {

        // childId itself is emitted, not a path. RxJava 2 rejects a null item in just() with a
        // NullPointerException thrown synchronously from this method, before anything is
        // subscribed or the callback is told.
        io.reactivex.Observable<CourseChildBean> observable = io.reactivex.Observable
                .just(childId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseChildBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseChildBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getCourseChild(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 用户登录接口
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void appLogin(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<LoginResponse> callback) {
        // Same shape as submitAnswers: a fixed path flatMapped into the service call, so the login
        // request starts on the io scheduler only after subscription.
        io.reactivex.Observable<LoginResponse> observable = io.reactivex.Observable
                .just("api/users/appLogin")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<LoginResponse>>() {
                    @Override
                    public io.reactivex.ObservableSource<LoginResponse> apply(String s) throws Exception {
                        return ApiClient.getApiService().appLogin(s, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 创建支付订单
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void createPayOrder(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CoursePayOrderBean> callback) {
        // Uses a lambda as the flatMap mapper. Path and params reach createPayOrder unchanged, and
        // the call is deferred until subscription like the other just().flatMap chains.
        io.reactivex.Observable<CoursePayOrderBean> observable = io.reactivex.Observable
                .just("api/pay/orders")
                .flatMap(s -> ApiClient.getApiService().createPayOrder(s, params));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 更新APP检测
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void checkAppUpdate(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<AppUpDataBean> callback) {
        // Calls the service method at once on the caller's thread instead of deferring it through
        // just().flatMap. Anything thrown while building the Observable therefore goes to the
        // caller, never to the callback; only subscription is moved to the io scheduler.
        io.reactivex.Observable<AppUpDataBean> observable = ApiClient.getApiService().checkAppUpdate(params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 查询发现列表
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getDiscovery(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<DiscoveryBean> callback) {
        // A null userId makes just() throw immediately. Otherwise getDiscovery receives the raw id
        // on the io thread and builds the request from it.
        io.reactivex.Observable<DiscoveryBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<DiscoveryBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<DiscoveryBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getDiscovery(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 绑定用户接口
     * @param params body
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void bindUser(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseUserBindBean> callback) {
        // The fixed path api/users is passed with params. The callback gets a ResponseUserBindBean
        // on success, or the message parsed by BaseObserver on failure.
        io.reactivex.Observable<ResponseUserBindBean> observable = io.reactivex.Observable
                .just("api/users")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseUserBindBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<ResponseUserBindBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().bindUser(s, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取优惠卷列表
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getCouponList(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseCouponListBean> callback) {
        // The id is passed through just() unchanged, so getCouponList gets the bare userId and not
        // a path built here.
        io.reactivex.Observable<CourseCouponListBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseCouponListBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseCouponListBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getCouponList(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取标注空间接口
     * @param markId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getMarkSpace(String markId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseMarkSpaceBean> callback) {
        // markId is emitted as the only item; a null markId fails synchronously in just(), before
        // callback.onSubscribe is ever called.
        io.reactivex.Observable<CourseMarkSpaceBean> observable = io.reactivex.Observable
                .just(markId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseMarkSpaceBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseMarkSpaceBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getMarkSpace(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 删除某个消息
     * @param messageId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void deleteMessage(String messageId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineMsgDeleteBean> callback) {
        // Builds the full path before just(). String concatenation turns a null messageId into the
        // text null, so no exception is raised and the request goes to app/v1/message/null. For id
        // 42 the path is app/v1/message/42.
        io.reactivex.Observable<MineMsgDeleteBean> observable = io.reactivex.Observable
                .just("app/v1/message/" + messageId)
                .flatMap(s -> ApiClient.getApiService().deleteMessage(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取某个消息的详细内容
     * @param messageId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getMessageDetail(String messageId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineMsgDetailBean> callback) {
        // Builds the same path as deleteMessage; the two differ only in which service method
        // receives it and in the result type.
        io.reactivex.Observable<MineMsgDetailBean> observable = io.reactivex.Observable
                .just("app/v1/message/" + messageId)
                .flatMap(s -> ApiClient.getApiService().getMessageDetail(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 账号提醒时获取状态
     * @param remindId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getMessageNoticeState(String remindId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MsgNoticeGetState> callback) {
        // Uses the same app/v1/message/ prefix, followed here by remindId. The
        // getMessageNoticeState service method decides how the path is requested and parsed.
        io.reactivex.Observable<MsgNoticeGetState> observable = io.reactivex.Observable
                .just("app/v1/message/" + remindId)
                .flatMap(s -> ApiClient.getApiService().getMessageNoticeState(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取Openid,微信用户获取后可用于拉起支付操作
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getOpenId(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseGetOpenIdBean> callback) {
        // The bare userId is passed on; a null value throws from just() on the calling thread.
        io.reactivex.Observable<CourseGetOpenIdBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(s -> ApiClient.getApiService().getOpenId(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取支付结果
     * @param outTradeNo 商户订单号
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getPayResult(String outTradeNo, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<PayResultBean> callback) {
        // outTradeNo is emitted by just() and handed to getPayResult as is. Calling this again
        // issues a fresh request each time, because every call subscribes a new stream.
        io.reactivex.Observable<PayResultBean> observable = io.reactivex.Observable
                .just(outTradeNo)
                .flatMap(s -> ApiClient.getApiService().getPayResult(s));

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取排行榜规则
     * @param rankId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getRankRule(String rankId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseRankRuleBean> callback) {
        // Path and rankId go to the service at call time, with no deferral. rankId never passes
        // through just(), so a null value is not rejected at this point.
        io.reactivex.Observable<ResponseRankRuleBean> observable = ApiClient.getApiService().getRankRule("rank/rankList/rule",
                rankId);

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取分享标注数据
     *
     * @param markId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getShare(String markId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseGetShareBean> callback) {
        // Same deferred pattern: markId is emitted, and getShare runs on the io scheduler after
        // subscription.
        io.reactivex.Observable<CourseGetShareBean> observable = io.reactivex.Observable
                .just(markId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseGetShareBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseGetShareBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getShare(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取用户分享链接数据
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getSharePunch(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseSharePunchBean> callback) {
        // userId is the emitted item; the CourseSharePunchBean result is delivered on the main
        // scheduler through callback.onSuccess.
        io.reactivex.Observable<CourseSharePunchBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseSharePunchBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseSharePunchBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getSharePunch(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取用户分享链接数据
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getShareSignIn(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseShareSignInBean> callback) {
        // Identical in shape to getSharePunch; only the service method and result type differ.
        io.reactivex.Observable<CourseShareSignInBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseShareSignInBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseShareSignInBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getShareSignIn(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 通用请求接口
     * @param url
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void requestCommon(String url, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CommonBean> callback) {
        // url is used as the whole path, so the caller chooses the endpoint and every response is
        // read as a CommonBean. logout reuses the same service method with a fixed path.
        io.reactivex.Observable<CommonBean> observable = io.reactivex.Observable
                .just(url)
                .flatMap(s -> ApiClient.getApiService().requestCommon(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 发送短信
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void sendSms(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseCaptchaCode> callback) {
        // requestGzhSmsCode uses the same sendSmsCode service method with a different path, so
        // both return ResponseCaptchaCode.
        io.reactivex.Observable<ResponseCaptchaCode> observable = io.reactivex.Observable
                .just("api/sms/send")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseCaptchaCode>>() {

                    @Override
                    public io.reactivex.ObservableSource<ResponseCaptchaCode> apply(String s) throws Exception {
                        return ApiClient.getApiService().sendSmsCode(s, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取我的课程日历
     * @param userId
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getCourseCalendar(String userId, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseCalendarBean> callback) {
        // The raw userId is passed to getCourseCalendar; a null userId fails in just() before any
        // request.
        io.reactivex.Observable<CourseCalendarBean> observable = io.reactivex.Observable
                .just(userId)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseCalendarBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseCalendarBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getCourseCalendar(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取优惠卷规则
     * @param url
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getCouponsCrash(String url, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineCouponsCrashBean> callback) {
        // The caller supplies the complete path in url; nothing is prefixed or appended here.
        io.reactivex.Observable<MineCouponsCrashBean> observable = io.reactivex.Observable
                .just(url)
                .flatMap(s -> ApiClient.getApiService().getCouponsCrash(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 修改引导页用户信息
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void updateGuideUser(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CommonBean> callback) {
        // Here the JSONObject is the just() item and the path is fixed inside the lambda. A null
        // params therefore throws from this method at once, unlike methods that emit a path and
        // capture params.
        io.reactivex.Observable<CommonBean> observable = io.reactivex.Observable
                .just(params)
                .flatMap(s -> ApiClient.getApiService().updateGuideUser("api/guideUser", s));

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取过往习题
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getPastPractice(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CoursePassCourseBean> callback) {
        // params is appended with no separator, so it must carry its own leading ? or /. For
        // params ?page=2 the path is api/getPastPractice?page=2. A null params throws from just()
        // before concatenation.
        io.reactivex.Observable<CoursePassCourseBean> observable = io.reactivex.Observable
                .just(params)
                .flatMap(s -> ApiClient.getApiService().getPastPractice("api/getPastPractice" + s));

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取打卡卡规则
     * @param url
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getDarkCard(String url, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineDarkCardBean> callback) {
        // url is the full path, and it is emitted through just(), so a null url fails
        // synchronously.
        io.reactivex.Observable<MineDarkCardBean> observable = io.reactivex.Observable
                .just(url)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<MineDarkCardBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<MineDarkCardBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().getDarkCard(s);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }



    /**
     * 添加单词笔记
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void addWordNote(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseWordsAddBean> callback) {
        // Same structure as updateGuideUser: params is the emitted item and api/wordsNotes is
        // fixed inside the lambda.
        io.reactivex.Observable<CourseWordsAddBean> observable = io.reactivex.Observable
                .just(params)
                .flatMap(s -> ApiClient.getApiService().addWordNote("api/wordsNotes", s));
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 查询单个单词
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void lookUpWord(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseWordsLookUpBean> callback) {
        // The word is joined to the path before just(), so a null word becomes the text null
        // rather than an error. The word apple yields api/englishWords/apple.
        io.reactivex.Observable<CourseWordsLookUpBean> observable = io.reactivex.Observable
                .just("api/englishWords/"+params)
                .flatMap(s -> ApiClient.getApiService().lookUpWord(s));
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 模糊查询单词
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void lookUpWordFuzzy(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseWordsLookUpFuzzyBean> callback) {
        // The word is emitted first and only then inserted into the query string, as given, with
        // no encoding in this method. A null word therefore throws from just(). For word app the
        // path is api/englishWords?word=app.
        io.reactivex.Observable<CourseWordsLookUpFuzzyBean> observable = io.reactivex.Observable
                .just(params)
                .flatMap(s -> ApiClient.getApiService().lookUpWordFuzzy("api/englishWords?word=" + s));
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取引导体验弹窗信息
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getGuideExperience(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<HomeGuideExperienceBean> callback) {

        // Takes no input: a fixed path is deferred through just().flatMap like the others.
        io.reactivex.Observable<HomeGuideExperienceBean> observable = io.reactivex.Observable
                .just("app-marketing/guideExperience/popup")
                .flatMap(s -> ApiClient.getApiService().getGuideExperience(s));
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取课前引导问题题目配置接口
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getGuideConfig(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<GuideQuestionBean> callback) {

        // Fixed path with no parameters; the GuideQuestionBean result comes back on the main
        // scheduler.
        io.reactivex.Observable<GuideQuestionBean> observable = io.reactivex.Observable
                .just("api/guideConfig")
                .flatMap(s -> ApiClient.getApiService().getGuideConfig(s));
        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 搜索我的课程
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void searchPastPractice(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseSearchBean> callback) {
        // The service is called directly, so the path is fixed at call time. Unlike the others it
        // begins with a slash, and params is appended without a separator: params ?key=a gives
        // /api/searchPastPractice?key=a.
        io.reactivex.Observable<CourseSearchBean> observable = ApiClient.getApiService().searchPastPractice("/api/searchPastPractice" + params);
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取未读消息条数
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getUnreadMessageCount(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineMsgCountBean> callback) {

        // Fixed path; each call starts a separate request, since nothing here caches the count.
        io.reactivex.Observable<MineMsgCountBean> observable = io.reactivex.Observable
                .just("app/v1/message/unread")
                .flatMap(s -> ApiClient.getApiService().getUnreadMessageCount(s));
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 请求学习报告
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getStudyReport(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseStudyReportBean> callback) {
        // Direct call: the path and params are handed to getStudyReport on the calling thread, and
        // only subscription is moved to the io scheduler.
        io.reactivex.Observable<ResponseStudyReportBean> observable = ApiClient.getApiService().getStudyReport("api/studyReport",
                params);

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取推荐弹窗信息
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getHomePopNotice(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<HomePopNoticeBean> callback) {
        // params is used as the complete path; nothing is prefixed here.
        io.reactivex.Observable<HomePopNoticeBean> observable = io.reactivex.Observable
                .just(params)
                .flatMap(s -> ApiClient.getApiService().getHomePopNotice(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取学习完成弹窗信息
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getLearnFinishPopup(String params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseLearnFinishPop> callback) {
        // Direct call with a fixed path and the caller's params as a second argument; a null
        // params is not rejected by this method.
        io.reactivex.Observable<ResponseLearnFinishPop> observable =
                ApiClient.getApiService().getLearnFinishPopup("app-marketing/learnFinishPopup/getAdPopup", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 公众号登录接口
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void gzhLogin(final JSONObject params, com.trello.rxlifecycle2.LifecycleTransformer provider,final ResultCallback<GzhLoginBean> callback) {
        // Fixed path with the captured params. The final modifier on callback is not needed for
        // the anonymous class, because callback is not referenced inside it.
        io.reactivex.Observable<GzhLoginBean> observable = io.reactivex.Observable
                .just("base-gzh/app/login")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<GzhLoginBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<GzhLoginBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().gzhLogin(s, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 公众号获取短信验证码
     * @param body 短信验证码
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调的类型
     */
    public static void requestGzhSmsCode(final JSONObject body, com.trello.rxlifecycle2.LifecycleTransformer provider,final ResultCallback<ResponseCaptchaCode> callback) {
        // The captured body is passed to sendSmsCode, the same service method sendSms uses, with a
        // different fixed path.
        io.reactivex.Observable<ResponseCaptchaCode> observable = io.reactivex.Observable
                .just("base-gzh/smsCode")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseCaptchaCode>>() {
                    @Override
                    public io.reactivex.ObservableSource<ResponseCaptchaCode> apply(String s) throws Exception {
                        return ApiClient.getApiService().sendSmsCode(s, body);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 公众号验证验证码
     * @param body 验证码
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调的类型
     */
    public static void verifyGzhSmsCode(final okhttp3.RequestBody body, com.trello.rxlifecycle2.LifecycleTransformer provider,final ResultCallback<ResponseCaptchaCode> callback) {
        // Takes a prebuilt okhttp3.RequestBody instead of a JSONObject, so the caller decides its
        // content and content type. The body is passed on unchanged.
        io.reactivex.Observable<ResponseCaptchaCode> observable = io.reactivex.Observable
                .just("base-gzh/smsCode/verify")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseCaptchaCode>>() {
                    @Override
                    public io.reactivex.ObservableSource<ResponseCaptchaCode> apply(String s) throws Exception {
                        return ApiClient.getApiService().verifySmsCode(s, body);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 公众号手机号验证
     * @param phone 手机号
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调的类型
     */
    public static void checkGzhPhone(final String phone, com.trello.rxlifecycle2.LifecycleTransformer provider,final ResultCallback<ResponseCaptchaCode> callback) {
        // Written at error level with tag checkPhone on the calling thread, before the stream is
        // built.
        Log.e("checkPhone","1111");
        io.reactivex.Observable<ResponseCaptchaCode> observable = io.reactivex.Observable
                .just("base-gzh/phone/check")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseCaptchaCode>>() {
                    @Override
                    public io.reactivex.ObservableSource<ResponseCaptchaCode> apply(String s) throws Exception {
                        // Runs inside flatMap after subscription, on the io scheduler, so this log
                        // appears only once the request is about to be made.
                        Log.e("checkPhone","2222");
                        // phone is passed as its own argument next to the path, not inside a body
                        // built here.
                        return ApiClient.getApiService().checkPhone(s, phone);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 公众号重置密码
     * @param body 密码
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调的类型
     */
    public static void resetGzhPassword(final okhttp3.RequestBody body, com.trello.rxlifecycle2.LifecycleTransformer provider,final ResultCallback<ResponseCaptchaCode> callback) {
        // Like verifyGzhSmsCode, the caller builds the RequestBody and it reaches resetPassword
        // unchanged.
        io.reactivex.Observable<ResponseCaptchaCode> observable = io.reactivex.Observable
                .just("base-gzh/password/reset")
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<ResponseCaptchaCode>>() {
                    @Override
                    public io.reactivex.ObservableSource<ResponseCaptchaCode> apply(String s) throws Exception {
                        return ApiClient.getApiService().resetPassword(s, body);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 获取热门vip配置接口
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getHotVipConfig(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseHotVipConfigBean> callback) {

        // No path is given, so the service method alone identifies the endpoint. It is called
        // immediately on the caller's thread.
        io.reactivex.Observable<CourseHotVipConfigBean> observable = ApiClient.getApiService().getHotVipConfig();
        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取课程Banner与运营标识
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getAppCenter(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<MineAppCenterBean> callback) {
        // Direct call with a fixed path; any exception while building the Observable surfaces to
        // the caller, not the callback.
        io.reactivex.Observable<MineAppCenterBean> observable = ApiClient.getApiService().getAppCenter("api/me/appCenter");

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 用户登出注销
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void logout(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CommonBean> callback) {
        // Reuses the generic requestCommon service method with a fixed path, so the result is a
        // CommonBean like any other common request.
        io.reactivex.Observable<CommonBean> observable = ApiClient.getApiService().requestCommon("api/logout");

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取学习时长
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getLearnDuration(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseLearnDurationBean> callback) {
        // Fixed path passed straight to the service at call time.
        io.reactivex.Observable<CourseLearnDurationBean> observable = ApiClient.getApiService().getLearnDuration("track/learnDuration");

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 登录成功用户的账户信息
     *
     * @param provider 生命周期
     * @param callback 回调
     */
    public static void getUserAccounts(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseUserAccountBean> callback) {

        // Direct call; the ResponseUserAccountBean arrives through callback.onSuccess on the main
        // scheduler.
        io.reactivex.Observable<ResponseUserAccountBean> observable = ApiClient.getApiService().getUserAccounts("api/me/userAccounts");
        subscribeWithLifecycle(observable, provider, callback);
    }


    /**
     * 优惠券使用接口
     * @param url
     * @param params
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void useMarkCoupons(String url,Object params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseUseMarkCouponsBean> callback) {
        // The caller supplies the full path in url. params is typed Object and passed unchanged,
        // so nothing here constrains its shape.
        io.reactivex.Observable<CourseUseMarkCouponsBean> observable = io.reactivex.Observable
                .just(url)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseUseMarkCouponsBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseUseMarkCouponsBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().useMarkCoupons(s, params);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 首页1对1期间公告显示
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getAnnouncement(String params, com.trello.rxlifecycle2.LifecycleTransformer provider,ResultCallback<AnnouncementResponse> callback) {
        // params is the only argument to the service method, and this method does not combine it
        // with any path.
        io.reactivex.Observable<AnnouncementResponse> observable = ApiClient.getApiService().getAnnouncement(params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 上传语音标注
     * @param url
     * @param part 文件部分
     * @param partMap 其余表单字段
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void uploadVoiceMark(String url, final okhttp3.MultipartBody.Part part, final Map<String, okhttp3.RequestBody> partMap, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseVoiceMarkBean> callback) {

        // The file part and the other form fields are captured and sent together with url in one
        // service call after subscription; a null url throws from just().
        io.reactivex.Observable<CourseVoiceMarkBean> observable = io.reactivex.Observable
                .just(url)
                .flatMap(new ThrowingFunction<String, io.reactivex.ObservableSource<CourseVoiceMarkBean>>() {
                    @Override
                    public io.reactivex.ObservableSource<CourseVoiceMarkBean> apply(String s) throws Exception {
                        return ApiClient.getApiService().uploadVoiceMark(s, part, partMap);
                    }
                });

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取钻石规则
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getDiamondGainRules(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseDiamondGainRuleBean> callback) {

        // Direct call with a fixed path; results and errors follow the same route through
        // subscribeWithLifecycle.
        io.reactivex.Observable<ResponseDiamondGainRuleBean> observable = ApiClient.getApiService().getDiamondGainRules("api/me/diamondGainRules");
        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 获取多域名配置
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getRouteConfig(int version, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<HostServeBean> callback) {

        // The int is appended as a query value, so version 3 gives
        // api-network/route/config?version=3. The emitted string is never null, so just() cannot
        // throw here.
        io.reactivex.Observable<HostServeBean> observable = io.reactivex.Observable
                .just("api-network/route/config?version="+version)
                .flatMap(s -> ApiClient.getApiService().getRouteConfig(s));

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 广告统计：微信授权登录
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void reportAdLogin(AdReportLoginRequest params, com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<Object> callback) {
        // ResultCallback<Object> means any non-null response counts as success; the content of the
        // response is not inspected here.
        io.reactivex.Observable<Object> observable = ApiClient.getApiService().reportAdLogin("api/ad/v1/userAd", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 广告统计：浏览课程/APP激活
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void reportAdActive(AdReportActiveRequest params, com.trello.rxlifecycle2.LifecycleTransformer provider,ResultCallback<Object> callback) {
        // Same as reportAdLogin with a different path and request type.
        io.reactivex.Observable<Object> observable = ApiClient.getApiService().reportAdActive("api/ad/v1/upActive", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 创建流程落点
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void createTrack(RequestTrackCreateBean params,com.trello.rxlifecycle2.LifecycleTransformer provider,ResultCallback<Object> callback) {
        // Direct call with a fixed path; success is any non-null response, delivered as Object.
        io.reactivex.Observable<Object> observable = ApiClient.getApiService().createTrack("track/trackCreate", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 重试流程落点
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void retryTrack(RequestTrackRetryBean params,com.trello.rxlifecycle2.LifecycleTransformer provider,ResultCallback<CommonBean> callback) {
        // Fixed path and request bean passed at call time; the result is read as a CommonBean.
        io.reactivex.Observable<CommonBean> observable = ApiClient.getApiService().retryTrack("track/trackRetry", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 上报全页面切后台历史累计学习时长
     * @param params 入参
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void reportFullLearnDuration(RequestFullLeanDurationBean params,com.trello.rxlifecycle2.LifecycleTransformer provider,ResultCallback<CommonBean> callback) {
        // Direct call; params is passed with the fixed path and not checked here.
        io.reactivex.Observable<CommonBean> observable = ApiClient.getApiService().reportFullLearnDuration("api/fullLearnDuration", params);

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     *获取流落点
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getTrackList(String userId,long learnDurationFullPage,com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<CourseTrackListBean> callback) {

        // userId and the long duration are passed as separate arguments next to the fixed path, at
        // call time on the caller's thread.
        io.reactivex.Observable<CourseTrackListBean> observable = ApiClient.getApiService().getTrackList("track/trackList", userId,learnDurationFullPage);
        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 更改用户学习模式
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void changeLearnMode(com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<Object> callback) {
        // No body or id is sent from here; only the fixed path goes to the service.
        io.reactivex.Observable<Object> observable = ApiClient.getApiService().changeLearnMode("api/me/changeLearnMode");

        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * 排行榜数据接口
     * @param id 排行榜id
     * @param provider RxLifecycle管理，若不需要可传入null
     * @param callback 回调
     */
    public static void getRankList(final String id, final String week, String month,com.trello.rxlifecycle2.LifecycleTransformer provider, ResultCallback<ResponseRankListBean> callback) {
        // No path is built here: id, week and month go straight to the service, which alone
        // decides how they form the request.
        io.reactivex.Observable<ResponseRankListBean> observable = ApiClient.getApiService().getRankList(id, week, month);
        subscribeWithLifecycle(observable, provider, callback);
    }

    /**
     * Wraps callback in an Observer, moves subscription to the io scheduler and delivery to the
     * main scheduler, binds the stream to provider or defaultTransformer, and subscribes at once.
     * Each call therefore starts one request. If the Observable emits several items, each non-null
     * item triggers onSuccess.
     */
    public static <T> void subscribeWithLifecycle(io.reactivex.Observable<T> observable, com.trello.rxlifecycle2.LifecycleTransformer provider, final ResultCallback<T> callback) {
        // Every callback method is guarded with a null check, so with a null callback the request
        // still runs but results and errors are dropped.
        io.reactivex.Observer<T> observer = new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                if (callback != null) {
                    // Passing the Disposable on lets the caller cancel the request; otherwise only
                    // provider could stop the stream.
                    callback.onSubscribe(d);
                }
            }

            @Override
            public void onNext(T response) {
                if (callback == null) {
                    return;
                }

                // A null item becomes an error with an empty Throwable and the fixed message 数据异常,
                // so onSuccess never receives null.
                if (response == null) {
                    callback.onError(new Throwable(""), "数据异常");
                } else {
                    callback.onSuccess(response);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (callback == null) {
                    return;
                }

                // BaseObserver.parseErrorMessage turns the Throwable into a message. Both the
                // original Throwable and that message are passed on, so the caller can inspect the
                // cause.
                String errMessage = BaseObserver.parseErrorMessage(e);
                callback.onError(e, errMessage);
            }

            // Completion is not forwarded. A stream that ends without an item, or one ended early
            // by provider's lifecycle binding, produces no callback at all.
            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the just() emission, the flatMap mapper and the subscription to the
        // service Observable onto the io scheduler. observeOn moves onNext and onError to the main
        // scheduler.
        io.reactivex.Observable<T> subscribeObservable = observable.subscribeOn(IoScheduler.getScheduler())
                .observeOn(RxSchedulers.getMainScheduler());
        // With a null provider, defaultTransformer is applied, which adds unsubscribeOn so
        // disposal also happens on the io scheduler. The earlier subscribeOn, being nearest the
        // source, is the one that takes effect.
        subscribeObservable = provider == null ? subscribeObservable.compose(defaultTransformer()) : subscribeObservable.compose(provider);
        // Subscribing here starts the request immediately. The request methods return nothing, so
        // the Disposable given to callback.onSubscribe is the only handle on it.
        subscribeObservable.subscribe(observer);
    }

    /**
     * Fallback used when no provider is passed. It repeats the scheduler choices and adds
     * unsubscribeOn, but binds to no lifecycle, so the request runs until it ends or its
     * Disposable is disposed.
     */
    static <T> io.reactivex.ObservableTransformer<T, T> defaultTransformer() {
        return upstream -> upstream.subscribeOn(IoScheduler.getScheduler())
                .unsubscribeOn(IoScheduler.getScheduler())
                .observeOn(RxSchedulers.getMainScheduler());
    }
}
