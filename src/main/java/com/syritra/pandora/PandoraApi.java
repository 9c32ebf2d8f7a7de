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

import io.reactivex.q_2;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PandoraApi {
    /**
     * The caller must pass the full address, because the annotation has no path to combine with
     * it.
     */
    @GET
    q_2<CourseChildBean> getCourseChildren(@Url String url);

    /**
     * 微信支付状态查询
     *
     * @param orderId 订单号
     * @return call
     */
    @GET("api/pay/queryOrder/{id}")
    q_2<WxPayStateResponse> getWxPayState(@Path("id") String orderId);

    /**
     * 课程优惠券列表
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    q_2<CourseCouponListBean> getCourseCoupons(@Url String id);

    /**
     * 更新账号绑定信息
     *
     * @param url 请求链接
     * @return call
     */
    @PUT
    q_2<ResponseUserBindBean> updateUserBind(@Url String url, @Body Object requestData);

    /**
     * 获取提醒状态接口
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    q_2<CourseRemindBean> getCourseRemind(@Url String id);

    /**
     * 删除单词笔记
     */
    @DELETE("api/wordsNotes/{id}")
    q_2<CommonBean> deleteWordNote(@Path("id") String id);

    /**
     * 删除消息
     */
    @DELETE
    q_2<MineMsgDeleteBean> deleteMineMessage(@Url String id);

    /**
     * 外部商品信息
     */
    @GET("api/pay/externalProducts/{id}")
    q_2<ProductInfoResponse> getExternalProductInfo(@Path("id") String id);

    @GET
    q_2<HostServeBean> getHostServe(@Url String id);

    /**
     * 课程搜索
     */
    @GET
    q_2<CourseSearchBean> searchCourse(@Url String url);

    /**
     * 练习详情
     */
    @GET("api/practices/{id}")
    q_2<CourseDetailFatherBean> getPracticeDetail(@Path("id") String id, @Query("isStatics") int isStatics, @Query("category") String category);

    /**
     * 渠道列表
     */
    @GET("api/channelPayRecord/channelList")
    q_2<CourseChangeBean> getChannelList(@Query("groupName") String type, @Query("channelId") String channelId);

    /**
     * 单词笔记列表
     */
    @GET("api/wordsNotes")
    q_2<CourseWordsListBean> getWordNotes(@Query("pageNumber") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 请求验证码
     *
     * @param url 完整请求链接
     * @return call
     */
    @POST
    q_2<ResponseCaptchaCode> sendCaptchaCode(@Url String url, @Body RequestBody body);


    /**
     * 发现页数据
     *
     * @param url 完整请求链接
     * @return call
     */
    @GET
    q_2<DiscoveryBean> getDiscovery(@Url String url);

    /**
     * 公告信息
     */
    @GET
    q_2<AnnouncementResponse> getAnnouncement(@Url String url);

    /**
     * Each map key becomes the name of a multipart part. The caller must build every value as a
     * RequestBody with the right media type.
     */
    @Multipart
    @POST("api-upload/imgUpload")
    q_2<NoteImageUploadResponse> uploadNoteImage(@PartMap Map<String, RequestBody> map);

    /**
     * The query keys are sent exactly as written, including the leading underscore. index and size
     * are passed through unchanged, with no range check on this side.
     */
    @GET("api-upload/find/noteList")
    q_2<NoteListResponse> getNoteList(@Query("_channel") String channel, @Query("index") int index, @Query("size") int size);

    /**
     * Uses the same underscore-prefixed key style as the note list. Renaming either key changes
     * what the server receives.
     */
    @GET("api-upload/find/noteDetail")
    q_2<NoteDetailResponse> getNoteDetail(@Query("_channel") String channel, @Query("_practice") String practice);

    /**
     * 根据手机号获取验证码
     *
     * @param url 完整请求链接
     * @return call
     */
    @GET
    q_2<ResponseCaptchaCode> getPhoneCaptcha(@Url String url, @Query("phone") String phone);

    /**
     * The request object is serialized by the converter registered on the Retrofit client. Its
     * field names decide the JSON keys.
     */
    @POST("api-upload/noteUpload")
    q_2<NoteUploadResponse> uploadNote(@Body NoteUploadRequest payRequest);

    /**
     * Deletion is a POST with a body rather than a DELETE. Keep the verb, because the server route
     * is registered under that method.
     */
    @POST("api-upload/del/note")
    q_2<NoteDeleteResponse> deleteNote(@Body NoteDeleteRequest payRequest);

    /**
     * 文本校验
     */
    @POST("api-upload/wordScan")
    q_2<TextVerifyResponse> verifyText(@Body TextVerifyRequest request);

    /**
     * 广告数据上报
     */
    @POST("api/ad/v1/upData")
    q_2<Object> reportAdTrial(@Body AdReportTrialRequest payRequest);

    /**
     * 课程换课
     *
     * @return call
     */
    @PUT("api/channelPayRecord/changeChannel")
    q_2<CourseChannelChannelBean> changeCourseChannel(@Body RequestCourseChangeChannelParams requestData);

    /**
     * 黑卡信息
     *
     * @param id 请求链接
     * @return call
     */
    @GET
    q_2<MineDarkCardBean> getDarkCard(@Url String id);

    /**
     * Full address supplied by the caller. No path or query is added here.
     */
    @GET
    q_2<MineCouponsCrashBean> getMineCouponsCrash(@Url String url);

    /**
     * Full address supplied by the caller. Any query string must already be part of the URL.
     */
    @GET
    q_2<MineAppCenterBean> getMineAppCenter(@Url String url);

    /**
     * 查询用户信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<ResponseUserAccountBean> getUserAccount(@Url String url);

    /**
     * 课程分享
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseGetShareBean> getCourseShare(@Url String url);

    /**
     * 打卡分享
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseSharePunchBean> getCoursePunchShare(@Url String url);

    /**
     * 分享签到
     *
     * @param url 请求链接
     * @return call
     */
    @PUT
    q_2<CourseShareSignInBean> postCourseShareSignIn(@Url String url);

    /**
     * 查询单词
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseWordsLookUpBean> lookUpWords(@Url String url);

    /**
     * 模糊查询单词
     */
    @GET
    q_2<CourseWordsLookUpFuzzyBean> lookUpWordsFuzzy(@Url String url);

    /**
     * 错误上报
     */
    @PUT
    q_2<RequestErrorBean> postErrorReport(@Url String url, @Body JSONObject object);

    /**
     * The id fills the {id} segment. Retrofit URL-encodes the value, so a slash inside an id
     * cannot add a path segment.
     */
    @GET("api/practices/{id}/wordSummary")
    q_2<WordSummaryResponse> getWordSummary(@Path("id") String id);

    /**
     * A null channelId makes Retrofit drop the query parameter entirely, rather than sending an
     * empty value.
     */
    @GET("api/channelPayRecord/state")
    q_2<ChannelPayRecordStateResponse> getChannelPayRecordState(@Query("channelId") String channelId);

    /**
     * No parameters. The path is relative, so it changes along with the base URL.
     */
    @GET("api-upload/find/note/channelList")
    q_2<NoteChannelsResponse> getNoteChannels();

    /**
     * 查询提醒状态
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<MsgNoticeGetState> getMsgNoticeState(@Url String url);

    /**
     * 查询消息数量
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<MineMsgCountBean> getMineMsgCount(@Url String url);

    /**
     * 消息详情
     */
    @GET
    q_2<MineMsgDetailBean> getMineMsgDetail(@Url String url);

    /**
     * 获取用户课程日历
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseCalendarBean> getCourseCalendar(@Url String url);

    /**
     * 查询钻石获取规则
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<ResponseDiamondGainRuleBean> getDiamondGainRule(@Url String url);

    /**
     * app更新
     *
     * @param code 当前版本号
     * @return call
     */
    @GET("api/me/versionManages/latestVersion")
    q_2<ResponseUpgradeAPPBean> getLatestVersion(@Query("versionCode") int code);

    /**
     * 首页引导体验信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<HomeGuideExperienceBean> getHomeGuideExperience(@Url String url);

    /**
     * 首页弹窗通知
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<HomePopNoticeBean> getHomePopNotice(@Url String url);

    /**
     * 得到通过的课程
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CoursePassCourseBean> getPassCourse(@Url String url);

    @Multipart
    @POST
    q_2<CourseVoiceMarkBean> uploadVoiceMark(@Url String url, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> body);

    /**
     * 学习时长
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseLearnDurationBean> getCourseLearnDuration(@Url String url);

    /**
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseMarkSpaceBean> getCourseMarkSpace(@Url String url);

    /**
     * 引导问题信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<GuideQuestionBean> getGuideQuestion(@Url String url);

    /**
     * 学习完成弹窗信息
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<ResponseLearnFinishPop> getLearnFinishPop(@Url String url, @Query("channelId") String channelId);

    /**
     * 上课追踪
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<Object> createTrack(@Url String url, @Body RequestTrackCreateBean requestData);

    /**
     * 上课追踪重试
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<CommonBean> retryTrack(@Url String url, @Body RequestTrackRetryBean requestData);


    /**
     * 课程报告
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<CourseReportBean> getCourseReport(@Url String url, @Body Object requestData);

    /**
     * 创建课程支付订单
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<CoursePayOrderBean> createCoursePayOrder(@Url String url, @Body Object requestData);

    /**
     * 排行规则
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<ResponseRankRuleBean> getRankRule(@Url String url, @Query("currencyType") String type);

    /**
     * 课程支付结果请求
     *
     * @param id 订单id
     * @return call
     */
    @GET("api/pay/orders/{id}")
    q_2<PayResultBean> getPayOrderResult(@Path("id") String id);

    /**
     * Same login flow as login(), with a phone number added. The query parameters are appended
     * after the trailing question mark in the path.
     */
    @GET("base-gzh/app/gzh/login?")
    q_2<LoginResponse> loginWithPhone(@Query("appid") String appId,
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
    q_2<CourseGetOpenIdBean> getCourseOpenId(@Url String url);

    /**
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<CommonBean> postAction(@Url String url);

    /**
     * 获取验证码
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<ResponseCaptchaCode> getCaptchaCode(@Url String url, @Body RequestBody body);

    /**
     * 校验验证码
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<ResponseCaptchaCode> verifyCaptchaCode(@Url String url, @Body Object body);

    /**
     * 数据上报
     *
     * @param url 请求链接
     * @return call
     */
    @POST
    q_2<CommonBean> postCommonAction(@Url String url, @Body Object requestData);

    //使用补卡券
    @PUT
    q_2<CourseUseMarkCouponsBean> useMarkCoupons(@Url String url, @Body Object requestData);

    //添加练习收藏
    @POST("api/practiceCollection")
    q_2<CourseCollectionResponse> addCourseCollection(@Body CourseCollectionRequest request);

    //更新练习收藏
    @PUT("api/practiceCollection")
    q_2<CourseCollectionResponse> updateCourseCollection(@Body CourseCollectionRequest request);

    //练习收藏列表查询
    @GET("api/practiceCollection")
    q_2<CourseCollectionListResponse> getCourseCollectionList(@Query("channelId") String channelId);

    //添加单词笔记
    @POST
    q_2<CourseWordsAddBean> addCourseWords(@Url String url, @Body Object requestData);

    /**
     * showTime is sent as a decimal long in the query string, appended to whatever query the
     * caller's URL already has.
     */
    @GET
    q_2<HighPraiseBean> getHighPraise(@Url String url, @Query("showTime") long showTime);

    /**
     * 获取游客模式开关
     */
    @GET("api/guest/switch")
    q_2<GuestSwitchResponse> getGuestSwitch(@Query("appId") String appId);

    //微信登录
    @GET("base-gzh/login")
    q_2<LoginResponse> login(@Query("appid") String appid,
                             @Query("code") String code,
                             @Query("deviceId") String deviceId,
                             @Query("accessMode") String accessMode);

    //首页数据
    @GET("app-marketing/v2/app/home")
    q_2<CourseHomeBean> getCourseHome();

    //游客首页数据
    @GET("app-marketing/app/guest/home")
    q_2<CourseHomeBean> getGuestHome();

    //页面浏览信息
    @GET("api/social/viewPage")
    q_2<ViewPageInfoResponse> getViewPageInfo();

    //页面浏览上报
    @FormUrlEncoded
    @POST("api/social/viewPage")
    q_2<ViewPageResponse> getViewPage(@Field("page") String page);

    //获取回顾课程报告
    @GET("api/me/studyReport")
    q_2<ReviewReportListResponse> getReviewStudyReport();

    //获取回顾练习报告
    @GET("api/me/courseReport")
    q_2<ReviewReportListResponse> getReviewCourseReport();

    /**
     * No arguments. Any user context must come from headers or cookies added by the client.
     */
    @GET("api/me/recommend/toInvite")
    q_2<InvitationPrizeListResponse> getInvitationPrizeList();

    /**
     * The channelId selects which voice server is returned. Null omits the parameter.
     */
    @GET("asr2/get/voice/server")
    q_2<VoiceAddressResponse> getVoiceServerAddress(@Query("channelId") String channelId);

    /**
     * Full login URL supplied by the caller. The body object is serialized by the client's
     * converter.
     */
    @POST
    q_2<GzhLoginBean> loginGzh(@Url String url, @Body Object body);

    /**
     * Same pattern as loginGzh, but the response is parsed as LoginResponse. Keep the two apart
     * when changing either response type.
     */
    @POST
    q_2<LoginResponse> postLogin(@Url String url, @Body Object body);

    /**
     * The request object is the whole JSON body. Fields left null follow the converter's null
     * handling.
     */
    @POST("api/guest/access")
    q_2<SimpleResponse> postGuestAccess(@Body GuestAccessRequest guestAccessRequest);

    /**
     * Product list filtered by channelId. A null value omits the filter parameter.
     */
    @GET("api/pay/periodProducts")
    q_2<PeriodProductsResponse> getPeriodProducts(@Query("channelId") String channelId);

    /**
     * listType is passed through as a string. This interface does not restrict the allowed values.
     */
    @GET("api/me/repairPunchCoupons")
    q_2<RepairPunchCouponsResponse> getRepairPunchCoupons(@Query("listType") String listType);

    /**
     * couponId fills the query parameter of the guide lookup. Null drops it.
     */
    @GET("api/me/repairPunchCoupons/guide")
    q_2<RepairPunchCouponsGuideResponse> getRepairPunchCouponsGuide(@Query("couponId") String couponId);

    /**
     * The leading slash makes this path resolve from the host root, discarding any path segment in
     * the base URL. The other relative paths keep that segment.
     */
    @POST("/api/pay/orders")
    q_2<PayOrdersResponse> createPayOrders(@Body ApiPayOrderRequest request);

    /**
     * No parameters. The total is computed by the server.
     */
    @GET("api/me/couponRecords/totalCoupon")
    q_2<TotalCouponResponse> getTotalCoupon();

    /**
     * The exchange request is posted as JSON. The outcome is read only through SimpleResponse.
     */
    @POST("api/me/couponCardPackage/exchange")
    q_2<SimpleResponse> exchangeCashCoupon(@Body CashCouponExchangeRequest cashCouponExchangeRequest);

    /**
     * pageNumber is sent as given, and the paging base is not set here. messageType filters the
     * list.
     */
    @GET("app/v1/message/index")
    q_2<MineMsgListBean> getMineMessageList(@Query("pageNumber") int pageNumber, @Query("messageType") String type);

    /**
     * Shares its request type with batchReadMessages. Only the path decides whether messages are
     * deleted or marked read.
     */
    @POST("app/v1/message/batchDel")
    q_2<BaseResponse> batchDeleteMessages(@Body RequestMessageBatchOperation params);

    /**
     * Same body as batchDeleteMessages. A wrong path swap would delete instead of marking read.
     */
    @POST("app/v1/message/batchRead")
    q_2<BaseResponse> batchReadMessages(@Body RequestMessageBatchOperation params);

    /**
     * The body is typed Object, so its runtime type alone decides the JSON shape sent to the
     * server.
     */
    @PUT("api/users/appUpdate")
    q_2<AppUpDataBean> updateApp(@Body Object requestData);//更新

    /**
     * The response is typed Object, so the converter yields an untyped structure and callers
     * cannot rely on fields.
     */
    @POST
    q_2<Object> reportAdActive(@Url String url, @Body AdReportActiveRequest payRequest);

    /**
     * Same untyped response as reportAdActive. Only the body type differs.
     */
    @POST
    q_2<Object> reportAdLogin(@Url String url, @Body AdReportLoginRequest payRequest);

    /**
     * Full address supplied by the caller. The duration bean is serialized as the JSON body.
     */
    @POST
    q_2<CommonBean> postFullLearnDuration(@Url String url, @Body RequestFullLeanDurationBean params);

    @POST
    q_2<Object> postTrackServer(@Url String url);

    /**
     * 打卡记录列表
     *
     * @param url 请求链接
     * @return call
     */
    @GET
    q_2<CourseTrackListBean> getTrackList(@Url String url, @Query("dateStr") String dateStr, @Query("startTime") long startTime);

    /**
     * 学习情况上报
     *
     * @param url       url
     * @param reportObj 请求参数
     * @return Call
     */
    @POST
    q_2<ResponseStudyReportBean> postStudyReport(@Url String url, @Body Object reportObj);

    //获取排行榜列表
    @GET
    q_2<ResponseRankListBean> getRankList(@Url String url, @Query("rankType") String type, @Query("rankOption") String option);

    /**
     * Fixed path with no arguments. The result depends only on the session the client sends.
     */
    @GET("app-marketing/hotVip/config")
    q_2<CourseHotVipConfigBean> getHotVipConfig();
}
