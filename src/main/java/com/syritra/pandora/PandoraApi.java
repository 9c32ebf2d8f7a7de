/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request and
 * returns an RxJava Observable that emits the parsed response. Methods come in two styles. Some
 * have a fixed relative path, resolved against the Retrofit base URL. Others take an @Url
 * argument, where the caller builds the address, and an absolute URL replaces the base entirely.
 * Path segments, query parameters, form fields, bodies and multipart parts are filled from the
 * annotated arguments, and the declared response type picks the bean the converter builds. The
 * interface keeps no state, and each subscription issues its own call.
 */
package com.syritra.pandora;

import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.bean.request.ApiPayOrderRequest;
import com.syritra.pandora.bean.request.CashCouponExchangeRequest;
import com.syritra.pandora.bean.request.CourseCollectionRequest;
import com.syritra.pandora.bean.request.GuestAccessRequest;
import com.syritra.pandora.bean.request.NoteDeleteRequest;
import com.syritra.pandora.bean.request.NoteUploadRequest;
import com.syritra.pandora.bean.request.TextVerifyRequest;
import com.syritra.pandora.bean.response.ChannelPayRecordStateResponse;
import com.syritra.pandora.bean.response.CourseCollectionListResponse;
import com.syritra.pandora.bean.response.CourseCollectionResponse;
import com.syritra.pandora.bean.response.GuestSwitchResponse;
import com.syritra.pandora.bean.response.InvitationPrizeListResponse;
import com.syritra.pandora.bean.response.LoginResponse;
import com.syritra.pandora.bean.response.NoteChannelsResponse;
import com.syritra.pandora.bean.response.NoteDeleteResponse;
import com.syritra.pandora.bean.response.NoteDetailResponse;
import com.syritra.pandora.bean.response.NoteImageUploadResponse;
import com.syritra.pandora.bean.response.NoteListResponse;
import com.syritra.pandora.bean.response.NoteUploadResponse;
import com.syritra.pandora.bean.response.PayOrdersResponse;
import com.syritra.pandora.bean.response.PeriodProductsResponse;
import com.syritra.pandora.bean.response.ProductInfoResponse;
import com.syritra.pandora.bean.response.RepairPunchCouponsGuideResponse;
import com.syritra.pandora.bean.response.RepairPunchCouponsResponse;
import com.syritra.pandora.bean.response.ReviewReportListResponse;
import com.syritra.pandora.bean.response.SimpleResponse;
import com.syritra.pandora.bean.response.TextVerifyResponse;
import com.syritra.pandora.bean.response.TotalCouponResponse;
import com.syritra.pandora.bean.response.ViewPageInfoResponse;
import com.syritra.pandora.bean.response.ViewPageResponse;
import com.syritra.pandora.bean.response.VoiceAddressResponse;
import com.syritra.pandora.bean.response.WordSummaryResponse;
import com.syritra.pandora.network.bean.AdReportActiveRequest;
import com.syritra.pandora.network.bean.AdReportLoginRequest;
import com.syritra.pandora.network.bean.AdReportTrialRequest;
import com.syritra.pandora.network.bean.AnnouncementResponse;
import com.syritra.pandora.network.bean.AppUpDataBean;
import com.syritra.pandora.network.bean.BaseResponse;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseCalendarBean;
import com.syritra.pandora.network.bean.CourseChangeBean;
import com.syritra.pandora.network.bean.CourseChannelChannelBean;
import com.syritra.pandora.network.bean.CourseChildBean;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseDetailFatherBean;
import com.syritra.pandora.network.bean.CourseGetOpenIdBean;
import com.syritra.pandora.network.bean.CourseGetShareBean;
import com.syritra.pandora.network.bean.CourseHomeBean;
import com.syritra.pandora.network.bean.CourseHotVipConfigBean;
import com.syritra.pandora.network.bean.CourseLearnDurationBean;
import com.syritra.pandora.network.bean.CourseMarkSpaceBean;
import com.syritra.pandora.network.bean.CoursePassCourseBean;
import com.syritra.pandora.network.bean.CoursePayOrderBean;
import com.syritra.pandora.network.bean.CourseRemindBean;
import com.syritra.pandora.network.bean.CourseReportBean;
import com.syritra.pandora.network.bean.CourseSearchBean;
import com.syritra.pandora.network.bean.CourseSharePunchBean;
import com.syritra.pandora.network.bean.CourseShareSignInBean;
import com.syritra.pandora.network.bean.CourseTrackListBean;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.network.bean.CourseVoiceMarkBean;
import com.syritra.pandora.network.bean.CourseWordsAddBean;
import com.syritra.pandora.network.bean.CourseWordsListBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpBean;
import com.syritra.pandora.network.bean.CourseWordsLookUpFuzzyBean;
import com.syritra.pandora.network.bean.DiscoveryBean;
import com.syritra.pandora.network.bean.GuideQuestionBean;
import com.syritra.pandora.network.bean.GzhLoginBean;
import com.syritra.pandora.network.bean.HighPraiseBean;
import com.syritra.pandora.network.bean.HomeGuideExperienceBean;
import com.syritra.pandora.network.bean.HomePopNoticeBean;
import com.syritra.pandora.network.bean.HostServeBean;
import com.syritra.pandora.network.bean.MineAppCenterBean;
import com.syritra.pandora.network.bean.MineCouponsCrashBean;
import com.syritra.pandora.network.bean.MineDarkCardBean;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.network.bean.MineMsgDeleteBean;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.network.bean.MsgNoticeGetState;
import com.syritra.pandora.network.bean.PayResultBean;
import com.syritra.pandora.network.bean.RequestCourseChangeChannelParams;
import com.syritra.pandora.network.bean.RequestErrorBean;
import com.syritra.pandora.network.bean.RequestFullLeanDurationBean;
import com.syritra.pandora.network.bean.RequestMessageBatchOperation;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.network.bean.RequestTrackRetryBean;
import com.syritra.pandora.network.bean.ResponseCaptchaCode;
import com.syritra.pandora.network.bean.ResponseDiamondGainRuleBean;
import com.syritra.pandora.network.bean.ResponseLearnFinishPop;
import com.syritra.pandora.network.bean.ResponseRankListBean;
import com.syritra.pandora.network.bean.ResponseRankRuleBean;
import com.syritra.pandora.network.bean.ResponseStudyReportBean;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.network.bean.ResponseUserAccountBean;
import com.syritra.pandora.network.bean.ResponseUserBindBean;
import com.syritra.pandora.network.bean.WxPayStateResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PandoraApi {
    @GET
    Observable<CourseChildBean> getCourseChild(@Url String url);

    /**
     * 微信支付状态查询
     *
     * @param orderId 订单号
     * @return call
     */
    @GET("api/pay/queryOrder/{id}")
    Observable<WxPayStateResponse> getWxPayState(@Path("id") String orderId);

    /**
     * 课程优惠券列表
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    Observable<CourseCouponListBean> getCouponList(@Url String id);

    /**
     * 更新账号绑定信息
     *
     * @param url 请求链接
     * @return call
     */
    @PUT
    Observable<ResponseUserBindBean> bindUser(@Url String url, @Body Object requestData);

    /**
     * 获取提醒状态接口
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    Observable<CourseRemindBean> getReminds(@Url String id);

    /**
     * 删除单词笔记
     */
    @DELETE("api/wordsNotes/{id}")
    Observable<CommonBean> deleteWordNote(@Path("id") String id);

    /**
     * 删除消息
     */
    @DELETE
    Observable<MineMsgDeleteBean> deleteMessage(@Url String id);

    /**
     * 外部商品信息
     */
    @GET("api/pay/externalProducts/{id}")
    Observable<ProductInfoResponse> getExternalProductInfo(@Path("id") String id);

    @GET
    Observable<HostServeBean> getRouteConfig(@Url String id);

    /**
     * 课程搜索
     */
    @GET
    Observable<CourseSearchBean> searchPastPractice(@Url String url);

    /**
     * 练习详情
     */
    @GET("api/practices/{id}")
    Observable<CourseDetailFatherBean> getPracticeDetail(@Path("id") String id, @Query("isStatics") int isStatics, @Query("category") String category);

    /**
     * 渠道列表
     */
    @GET("api/channelPayRecord/channelList")
    Observable<CourseChangeBean> getChannelList(@Query("groupName") String type, @Query("channelId") String channelId);

    /**
     * 单词笔记列表
     */
    @GET("api/wordsNotes")
    Observable<CourseWordsListBean> getCourseWordsList(@Query("pageNumber") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 请求验证码
     *
     * @param url 完整请求链接
     * @return call
     */
    @POST
    Observable<ResponseCaptchaCode> sendSmsCode(@Url String url, @Body Object body);


    /**
     * 发现页数据
     *
     * @param url 完整请求链接
     * @return call
     */
    @GET
    Observable<DiscoveryBean> getDiscovery(@Url String url);

    /**
     * 公告信息
     */
    @GET
    Observable<AnnouncementResponse> getAnnouncement(@Url String url);

    @Multipart
    @POST("api-upload/imgUpload")
    Observable<NoteImageUploadResponse> uploadNoteImage(@PartMap Map<String, RequestBody> map);

    /**
     * Paged note query: index and size are primitives and are always sent, while a null channel
     * drops the _channel parameter from the URL instead of sending an empty value.
     */
    @GET("api-upload/find/noteList")
    Observable<NoteListResponse> noteList(@Query("_channel") String channel, @Query("index") int index, @Query("size") int size);

    /**
     * Both keys are strings, so either is omitted when null; for example channel "c1" with a null
     * practice yields only _channel=c1.
     */
    @GET("api-upload/find/noteDetail")
    Observable<NoteDetailResponse> getNoteDetail(@Query("_channel") String channel, @Query("_practice") String practice);

    /**
     * 根据手机号获取验证码
     *
     * @param url 完整请求链接
     * @return call
     */
    @GET
    Observable<ResponseCaptchaCode> checkPhone(@Url String url, @Query("phone") String phone);

    /**
     * The NoteUploadRequest is serialized by the configured converter and sent as the POST body.
     */
    @POST("api-upload/noteUpload")
    Observable<NoteUploadResponse> uploadNote(@Body NoteUploadRequest payRequest);

    /**
     * Note deletion goes through POST with a body, unlike deleteWordNote, which uses HTTP DELETE
     * with the id in the path.
     */
    @POST("api-upload/del/note")
    Observable<NoteDeleteResponse> deleteNote(@Body NoteDeleteRequest payRequest);

    /**
     * 文本校验
     */
    @POST("api-upload/wordScan")
    Observable<TextVerifyResponse> verifyText(@Body TextVerifyRequest request);

    /**
     * 广告数据上报
     */
    @POST("api/ad/v1/upData")
    Observable<Object> reportAdTrial(@Body AdReportTrialRequest payRequest);

    /**
     * 课程换课
     *
     * @return call
     */
    @PUT("api/channelPayRecord/changeChannel")
    Observable<CourseChannelChannelBean> changeChannel(@Body RequestCourseChangeChannelParams requestData);

    /**
     * 黑卡信息
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    Observable<MineDarkCardBean> getDarkCard(@Url String id);

    /**
     * Caller-built GET whose reply is parsed into MineCouponsCrashBean; any parameters must
     * already be part of the URL.
     */
    @GET
    Observable<MineCouponsCrashBean> getCouponsCrash(@Url String url);

    /**
     * Caller-built GET parsed into MineAppCenterBean; nothing is appended here, so query
     * parameters must already be in the URL passed in.
     */
    @GET
    Observable<MineAppCenterBean> getAppCenter(@Url String url);

    /**
     * 查询用户信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<ResponseUserAccountBean> getUserAccounts(@Url String url);

    /**
     * 课程分享
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseGetShareBean> getShare(@Url String url);

    /**
     * 打卡分享
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseSharePunchBean> getSharePunch(@Url String url);

    /**
     * 分享签到
     *
     * @param url 请求链接
     * @return call
     */
    @PUT
    Observable<CourseShareSignInBean> getShareSignIn(@Url String url);

    /**
     * 查询单词
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseWordsLookUpBean> lookUpWord(@Url String url);

    /**
     * 模糊查询单词
     */
    @GET
    Observable<CourseWordsLookUpFuzzyBean> lookUpWordFuzzy(@Url String url);

    /**
     * 错误上报
     */
    @PUT
    Observable<RequestErrorBean> updateRemind(@Url String url, @Body JSONObject object);

    /**
     * The id replaces {id} and is URL-encoded, so an id containing a slash stays one path segment:
     * "a/b" becomes api/practices/a%2Fb/wordSummary.
     */
    @GET("api/practices/{id}/wordSummary")
    Observable<WordSummaryResponse> getWordSummary(@Path("id") String id);

    /**
     * A null channelId omits the channelId parameter and leaves a bare state request.
     */
    @GET("api/channelPayRecord/state")
    Observable<ChannelPayRecordStateResponse> getChannelPayRecordState(@Query("channelId") String channelId);

    /**
     * Takes no arguments, so every call sends an identical GET.
     */
    @GET("api-upload/find/note/channelList")
    Observable<NoteChannelsResponse> noteChannels();

    /**
     * 查询提醒状态
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<MsgNoticeGetState> getMessageNoticeState(@Url String url);

    /**
     * 查询消息数量
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<MineMsgCountBean> getUnreadMessageCount(@Url String url);

    /**
     * 消息详情
     */
    @GET
    Observable<MineMsgDetailBean> getMessageDetail(@Url String url);

    /**
     * 获取用户课程日历
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseCalendarBean> getCourseCalendar(@Url String url);

    /**
     * 查询钻石获取规则
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<ResponseDiamondGainRuleBean> getDiamondGainRules(@Url String url);

    /**
     * app更新
     *
     * @param code 当前版本号
     * @return call
     */
    @GET("api/me/versionManages/latestVersion")
    Observable<ResponseUpgradeAPPBean> checkUpgrade(@Query("versionCode") int code);

    /**
     * 首页引导体验信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<HomeGuideExperienceBean> getGuideExperience(@Url String url);

    /**
     * 首页弹窗通知
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<HomePopNoticeBean> getHomePopNotice(@Url String url);

    /**
     * 得到通过的课程
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CoursePassCourseBean> getPastPractice(@Url String url);

    @Multipart
    @POST
    Observable<CourseVoiceMarkBean> uploadVoiceMark(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> body);

    /**
     * 学习时长
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseLearnDurationBean> getLearnDuration(@Url String url);

    /**
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseMarkSpaceBean> getMarkSpace(@Url String url);

    /**
     * 引导问题信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<GuideQuestionBean> getGuideConfig(@Url String url);

    /**
     * 学习完成弹窗信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<ResponseLearnFinishPop> getLearnFinishPopup(@Url String url, @Query("channelId") String channelId);

    /**
     * 上课追踪
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<Object> createTrack(@Url String url, @Body RequestTrackCreateBean requestData);

    /**
     * 上课追踪重试
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<CommonBean> retryTrack(@Url String url, @Body RequestTrackRetryBean requestData);


    /**
     * 课程报告
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<CourseReportBean> submitAnswers(@Url String url, @Body Object requestData);

    /**
     * 创建课程支付订单
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<CoursePayOrderBean> createPayOrder(@Url String url, @Body Object requestData);

    /**
     * 排行规则
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<ResponseRankRuleBean> getRankRule(@Url String url, @Query("currencyType") String type);

    /**
     * 课程支付结果请求
     *
     * @param id 订单id
     * @return call
     */
    @GET("api/pay/orders/{id}")
    Observable<PayResultBean> getPayResult(@Path("id") String id);

    /**
     * Same login flow as wxLogin(), with a phone number added. The query parameters are appended
     * after the trailing question mark in the path.
     */
    @GET("base-gzh/app/gzh/login?")
    Observable<LoginResponse> wxLoginWithBinding(@Query("appid") String appId,
                                      @Query("code") String code,
                                      @Query("deviceId") String deviceId,
                                      @Query("accessMode") String accessMode,
                                      @Query("phone") String phone);

    /**
     * 获取 openId
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseGetOpenIdBean> getOpenId(@Url String url);

    /**
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<CommonBean> requestCommon(@Url String url);

    /**
     * 获取验证码
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<ResponseCaptchaCode> resetPassword(@Url String url, @Body RequestBody body);

    /**
     * 校验验证码
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<ResponseCaptchaCode> verifySmsCode(@Url String url, @Body RequestBody body);

    /**
     * 数据上报
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    Observable<CommonBean> updateGuideUser(@Url String url, @Body Object requestData);

    //使用补卡券
    @PUT
    Observable<CourseUseMarkCouponsBean> useMarkCoupons(@Url String url, @Body Object requestData);

    //添加练习收藏
    @POST("api/practiceCollection")
    Observable<CourseCollectionResponse> addCollection(@Body CourseCollectionRequest request);

    //更新练习收藏
    @PUT("api/practiceCollection")
    Observable<CourseCollectionResponse> removeCollection(@Body CourseCollectionRequest request);

    //练习收藏列表查询
    @GET("api/practiceCollection")
    Observable<CourseCollectionListResponse> getCollectionList(@Query("channelId") String channelId);

    //添加单词笔记
    @POST
    Observable<CourseWordsAddBean> addWordNote(@Url String url, @Body Object requestData);

    /**
     * showTime is a primitive long, so it is always sent, as its decimal string; for example 1500
     * becomes showTime=1500.
     */
    @GET
    Observable<HighPraiseBean> getRateConfig(@Url String url, @Query("showTime") long showTime);

    /**
     * 获取游客模式开关
     */
    @GET("api/guest/switch")
    Observable<GuestSwitchResponse> getGuestSwitch(@Query("appId") String appId);

    //微信登录
    @GET("base-gzh/login")
    Observable<LoginResponse> wxLogin(@Query("appid") String appid,
                             @Query("code") String code,
                             @Query("deviceId") String deviceId,
                             @Query("accessMode") String accessMode);

    //首页数据
    @GET("app-marketing/v2/app/home")
    Observable<CourseHomeBean> getChannelGroups();

    //游客首页数据
    @GET("app-marketing/app/guest/home")
    Observable<CourseHomeBean> getGuestChannelGroups();

    //页面浏览信息
    @GET("api/social/viewPage")
    Observable<ViewPageInfoResponse> getViewPageInfo();

    //页面浏览上报
    @FormUrlEncoded
    @POST("api/social/viewPage")
    Observable<ViewPageResponse> viewPage(@Field("page") String page);

    //获取回顾课程报告
    @GET("api/me/studyReport")
    Observable<ReviewReportListResponse> getDailyReportList();

    //获取回顾练习报告
    @GET("api/me/courseReport")
    Observable<ReviewReportListResponse> getEndReportList();

    /**
     * Fixed-path GET with no parameters, parsed into InvitationPrizeListResponse.
     */
    @GET("api/me/recommend/toInvite")
    Observable<InvitationPrizeListResponse> getInvitationPrizeList();

    /**
     * The relative path has no leading slash, so it resolves under the same base URL as the api/
     * endpoints; a null channelId drops the query.
     */
    @GET("asr2/get/voice/server")
    Observable<VoiceAddressResponse> getVoiceAddress(@Query("channelId") String channelId);

    /**
     * Caller-built POST taking any object the converter can serialize; the reply is read as
     * GzhLoginBean.
     */
    @POST
    Observable<GzhLoginBean> gzhLogin(@Url String url, @Body Object body);

    /**
     * Same pattern as gzhLogin, but the response is parsed as LoginResponse. Keep the two apart
     * when changing either response type.
     */
    @POST
    Observable<LoginResponse> appLogin(@Url String url, @Body Object body);

    /**
     * Posts a GuestAccessRequest body and reads a SimpleResponse, the same reply type that
     * exchangeCashCoupon uses.
     */
    @POST("api/guest/access")
    Observable<SimpleResponse> postGuestAccess(@Body GuestAccessRequest guestAccessRequest);

    /**
     * Single optional channelId query; passing null removes it from the URL.
     */
    @GET("api/pay/periodProducts")
    Observable<PeriodProductsResponse> getPeriodProducts(@Query("channelId") String channelId);

    /**
     * listType is URL-encoded as a query value, so spaces or ampersands inside it cannot split the
     * parameter.
     */
    @GET("api/me/repairPunchCoupons")
    Observable<RepairPunchCouponsResponse> repairPunchCoupons(@Query("listType") String listType);

    /**
     * Sub-resource of repairPunchCoupons, keyed by couponId as a query parameter rather than as a
     * path segment.
     */
    @GET("api/me/repairPunchCoupons/guide")
    Observable<RepairPunchCouponsGuideResponse> repairPunchCouponsGuide(@Query("couponId") String couponId);

    /**
     * The leading slash makes this path absolute, so it replaces any path in the base URL: with a
     * base path of /app/ the request goes to /api/pay/orders, not /app/api/pay/orders. It
     * overloads createPayOrder(String, Object), and a single ApiPayOrderRequest argument selects
     * this version.
     */
    @POST("/api/pay/orders")
    Observable<PayOrdersResponse> createPayOrder(@Body ApiPayOrderRequest request);

    /**
     * Fixed GET with no parameters, parsed into TotalCouponResponse.
     */
    @GET("api/me/couponRecords/totalCoupon")
    Observable<TotalCouponResponse> getTotalCoupon();

    /**
     * A non-2xx status reaches subscribers as an error. A rejection sent with a 2xx status still
     * arrives as a normal SimpleResponse, so its fields must be checked.
     */
    @POST("api/me/couponCardPackage/exchange")
    Observable<SimpleResponse> exchangeCashCoupon(@Body CashCouponExchangeRequest cashCouponExchangeRequest);

    /**
     * pageNumber is a primitive and is always sent, while a null type omits messageType; the
     * app/v1 path resolves against the same base URL.
     */
    @GET("app/v1/message/index")
    Observable<MineMsgListBean> getMessages(@Query("pageNumber") int pageNumber, @Query("messageType") String type);

    /**
     * Shares its request type with batchMarkRead. Only the path decides whether messages are
     * deleted or marked read.
     */
    @POST("app/v1/message/batchDel")
    Observable<BaseResponse> batchDelete(@Body RequestMessageBatchOperation params);

    /**
     * Same body as batchDelete. A wrong path swap would delete instead of marking read.
     */
    @POST("app/v1/message/batchRead")
    Observable<BaseResponse> batchMarkRead(@Body RequestMessageBatchOperation params);

    /**
     * PUT with an Object body, so any value the converter can serialize is accepted and the
     * compiler cannot check the request shape.
     */
    @PUT("api/users/appUpdate")
    Observable<AppUpDataBean> checkAppUpdate(@Body Object requestData);//更新

    /**
     * Caller-built POST whose reply is typed as plain Object, so no response fields are mapped
     * onto a bean.
     */
    @POST
    Observable<Object> reportAdActive(@Url String url, @Body AdReportActiveRequest payRequest);

    /**
     * Same as reportAdActive, but with an AdReportLoginRequest body.
     */
    @POST
    Observable<Object> reportAdLogin(@Url String url, @Body AdReportLoginRequest payRequest);

    /**
     * Caller-built POST that sends a RequestFullLeanDurationBean body and reads a CommonBean
     * reply.
     */
    @POST
    Observable<CommonBean> reportFullLearnDuration(@Url String url, @Body RequestFullLeanDurationBean params);

    @POST
    Observable<Object> changeLearnMode(@Url String url);

    /**
     * 打卡记录列表
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    Observable<CourseTrackListBean> getTrackList(@Url String url, @Query("dateStr") String dateStr, @Query("startTime") long startTime);

    /**
     * 学习情况上报
     *
     * @param url       url
     * @param reportObj 请求参数
     * @return Call
     */
    @POST
    Observable<ResponseStudyReportBean> getStudyReport(@Url String url, @Body Object reportObj);

    //获取排行榜列表
    @GET
    Observable<ResponseRankListBean> getRankList(@Url String url, @Query("rankType") String type, @Query("rankOption") String option);

    /**
     * Fixed GET under app-marketing, like the home endpoints, parsed into CourseHotVipConfigBean.
     */
    @GET("app-marketing/hotVip/config")
    Observable<CourseHotVipConfigBean> getHotVipConfig();
}
