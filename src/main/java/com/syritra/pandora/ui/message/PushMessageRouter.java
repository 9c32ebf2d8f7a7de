/*
 * Routes tapped push messages and home pop-up notices to the matching screen. handlePushMessage
 * parses the push JSON into a PushAction and handles guest read state. It then sends the action
 * either to jumpToPushTarget, which picks a screen from jump type and page, or to
 * openMessageDetail. toPushAction builds the same PushAction from a server message-detail bean,
 * and jumpFromPopNotice does a similar dispatch for pop-up notices. After most screens are
 * started, a static field on the target class (WebActivity, WebBuyActivity, MallFragment,
 * ProductActivity) is set to pass a page-view type along, so the start call and the field
 * assignment belong together.
 */
package com.syritra.pandora.ui.message;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.R;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.ShareUtils;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.bean.track.StateBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.bean.track.TrackReviewReportBean;
import com.syritra.pandora.db.MessageEntity;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.network.bean.HomePopNoticeBean;
import com.syritra.pandora.network.bean.MineDarkCardBean;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.network.bean.PushAction;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseReportActivity;
import com.syritra.pandora.ui.market.MallFragment;
import com.syritra.pandora.ui.me.courseremind.MyCourseRemindActivity;
import com.syritra.pandora.ui.product.ProductActivity;
import com.syritra.pandora.ui.widget.ViewPageHelper;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 推送消息与弹窗通知的跳转分发
 */
public class PushMessageRouter {

    /**
     * A null bean gives an empty PushAction. For a non-null bean, message data, its jump params
     * and the from type must all be present, since each is dereferenced without a check.
     */
    public static PushAction toPushAction(MineMsgDetailBean.DataBean data) {
        PushAction action = new PushAction();
        if (data == null) {
            return action;
        }
        final MineMsgDetailBean.DataBean.MessageDataBean msg = data.getMessageData();
        final MineMsgDetailBean.DataBean.MessageDataBean.JumpParamsBean param = msg.getJumpParams();
        action.setMessageId(data.get_id());
        action.setJumpType(msg.getJumpType());
        // Source tag and jump tag are both filled from the message's jump tag, so later source
        // statistics see the same value unless it is empty.
        action.setSourceTag(msg.getJumpTag());
        action.setJumpPage(msg.getJumpPage());
        action.setJumpUrl(msg.getJumpUrl());
        action.setJumpTag(msg.getJumpTag());
        action.setJumpText(msg.getJumpText());
        action.setNoticeType(msg.getNoticeType());
        action.setClassType(msg.getClassType());
        action.setChannelId(param.getChannelId());
        // The params' channel id is the default. It is replaced by the sender id only when the
        // from type is exactly "Channel"; for example, from type "Channel" with from "c42" gives
        // channel id "c42" whatever the params held.
        if (data.getFromType().equals("Channel")) {
            action.setChannelId(data.getFrom());
        }
        action.setChannelGroupId(param.getChannelGroupId());
        action.setProductId(param.getProductId());
        action.setPracticeId(param.getPracticeId());
        action.setExperienceButton(param.getExperienceButton());
        action.setPushAim(param.getPushAim());
        action.setShareId(param.getShareId());
        action.setUserId(param.getUserId());
        action.setStart(param.getStart());
        return action;
    }

    /**
     * messageId is the local record id; msg is the raw push JSON. Parse failures and null results
     * end the method without any navigation.
     */
    public static void handlePushMessage(Context context, String messageId, String msg) {

        Gson gson = new Gson();
        PushAction action = null;
        try {
            action = gson.fromJson(msg, PushAction.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Gson returns null for a null or empty JSON string, which lands here.
        if (action == null) {
            return;
        }

        // Guests mark their local record as read with the id passed in. Logged-in users instead
        // switch to the server id carried in the payload, and that id is what openMessageDetail
        // receives below.
        if (AccountManager.isGuestMode()) {
            // 点击了 , 标记此条推送为已读
            if (!TextUtils.isEmpty(messageId)) {
                MessageStore.markAsRead(messageId);
            }
        } else {
            // 如果不是游客 , 就用服务器的id
            messageId = action.getMessageId();
        }

        // Example: noticeType 100 with jumpType "internal" jumps straight to the target.
        // noticeType 19, or any type with an empty jumpType, opens the detail page instead.
        if (action.getNoticeType() >= 100 && !TextUtils.isEmpty(action.getJumpType())) {
            // 新版推送 , 按跳转类型直接跳转
            jumpToPushTarget(context, action);
        } else {
            // 否则执行老逻辑 , 跳转到消息详情页
            openMessageDetail(context, messageId, msg);
        }
    }

    /**
     * Dispatches on jumpType, then on jumpPage for internal jumps. A null action or empty jumpType
     * does nothing. A "return" inside a case ends the whole method.
     */
    public static void jumpToPushTarget(Context context, PushAction action) {
        if (action == null) return;
        try {
            if (TextUtils.isEmpty(action.getJumpType())) return;

            // 来源统计
            if (TextUtils.isEmpty(action.getSourceTag())) {
                // The push page label is the default source tag, so purchase pages always get a
                // non-empty source.
                action.setSourceTag(context.getString(R.string.page_push));
            }

            // An "internal" type with an empty jumpPage skips this branch and falls through to the
            // generic web page branch at the end, which opens jumpUrl.
            if (action.getJumpType().equals("internal") && !TextUtils.isEmpty(action.getJumpPage())){
                Logger2.debug("消息跳转 ----------");
                // 跳转到应用内部
                switch (action.getJumpPage()) {
                    case "home":
                        // "home" and "found" open the same main tab 0 and differ only in the state
                        // name sent to tracking.
                        MainActivity.start(context, action.getJumpTag(), 0);
                        StudyTracker.trackState("Home", "INIT", new StateBean(action.getJumpTag()));
                        break;
                    case "found":
                        MainActivity.start(context, action.getJumpTag(), 0);
                        StudyTracker.trackState("Found", "INIT", new StateBean(action.getJumpTag()));
                        break;
                    case "invite":
                        String jumpTag = "";
                        // The invite URL needs both channel id and channel group id. Without them
                        // the home tab opens with an empty tag.
                        if (!TextUtils.isEmpty(action.getChannelId())
                                && !TextUtils.isEmpty(action.getChannelGroupId())) {
                            String indexInviteUrl = CommonUtils.buildUrl(action.getChannelId(),
                                    action.getChannelGroupId(), action.getJumpTag());
                            WebActivity.startWebPage(context, jumpTag, indexInviteUrl);
                            // The page-view type is assigned after the page is started and falls
                            // back to "recommend" when the push carries none.
                            WebActivity.viewPageType = action.viewPageType;
                            if (TextUtils.isEmpty(action.viewPageType)) {
                                WebActivity.viewPageType = "recommend";
                            }
                        } else {
                            // 如果没有channelId 跳到首页
                            MainActivity.start(context, jumpTag, 0);
                        }
                        break;
                    case "buyCard":
                        // The class type passed on is "2" for "hotVip" and "1" for any other or
                        // empty value. Course purchases below always pass "0".
                        String classType = "1";
                        if (!TextUtils.isEmpty(action.getClassType())) {
                            if (action.getClassType().equals("hotVip")) classType = "2";
                        }
                        WebBuyActivity.start(context, action.getJumpTag(), action.getSourceTag(),
                                action.getJumpUrl(), action.getProductId(), classType);
                        WebBuyActivity.pendingUrl = action.viewPageType;
                        break;
                    case "buyCourse":
                        WebBuyActivity.start(context, action.getJumpTag(), action.getSourceTag(),
                                action.getJumpUrl(), action.getProductId() , "0");
                        WebBuyActivity.pendingUrl = action.viewPageType;
                        break;
                    case "blackCard":
                        // Guests get no navigation here. The method simply returns.
                        if (AccountManager.isGuestMode()) return;
                        // 需要先请求会员卡的信息 , 再进入页面
                        String uri = "api/me/membershipCard";
                        // The request is asynchronous, so the switch breaks at once and navigation
                        // happens later in the callback. It happens only when errCode is 0 and an
                        // item is returned. Failure callbacks are not overridden here, so nothing
                        // opens then.
                        ApiRequests.getDarkCard(uri, null, new ResultCallback<MineDarkCardBean>() {
                            @Override
                            public void onSuccess(@NonNull MineDarkCardBean data) {
                                if (data.getErrCode() == 0){
                                    if (data.getItem() != null){
                                        String productId = data.getItem().get_id();
                                        // The product id comes from the fetched card item, not
                                        // from the push payload, and the fixed source tag
                                        // "expireInit" is used.
                                        WebBuyActivity.start(context, "expireInit", context.getString(R.string.warm_active_buy_card), UrlConfig.blackCardBuyUrl, productId, "1");
                                        WebBuyActivity.pendingUrl = action.viewPageType;
                                    }
                                }
                            }
                        });
                        break;
                    case "webpage":
                        WebActivity.startWebPage(context, "", action.getJumpUrl());
                        WebActivity.viewPageType = action.viewPageType;
                        break;

                    case "experience":
                        // jumpUrl is saved to the "userInfo" preferences before the trial course
                        // screen starts.
                        SPUtils.getInstance("userInfo").put("jumpUrl", action.getJumpUrl());
                        CourseDetailActivity.startTrialWithExtras(context, action.getPracticeId(), action.getJumpUrl(), action.getPushAim(), action.getExperienceButton()
                                , action.getChannelId(),action.getJumpTag());
                        break;
                    case "mall":
                        // Tab index 2 is the mall. The two static MallFragment fields are set
                        // after the start call for the fragment to pick up.
                        MainActivity.start(context,"", 2);
                        MallFragment.pendingUrl = action.viewPageType;
                        MallFragment.scrollPending =true;
                        break;
                    case "courseNotice":
                        if (AccountManager.isGuestMode()) return;
                        MyCourseRemindActivity.start(context);
                        break;
                    case "crashCoupons":
                        WebActivity.startCashCouponWebPage(context);
                        WebActivity.viewPageType = action.viewPageType;
                        break;
                    case "invitation":
                        // Nothing opens when channel group id is empty. Because businessTag stays
                        // empty, the page title is just jumpText.
                        String businessTag = "";
                        if (!TextUtils.isEmpty(action.getChannelGroupId())) {
                            String businessTagType = "replacementCardGain";
                            // noticeType 19 selects the "remediateLessonInit" tag; every other
                            // type uses "replacementCardGain".
                            if (action.getNoticeType() == 19) {
                                businessTagType = "remediateLessonInit";
                            }
                            String drawTicketUrl = CommonUtils.buildUrl(action.getChannelId(),
                                    action.getChannelGroupId(), businessTagType);
                            WebActivity.startWebPage(context, businessTag + action.getJumpText(), drawTicketUrl);
                            WebActivity.viewPageType = action.viewPageType;
                            if (TextUtils.isEmpty(action.viewPageType)) {
                                WebActivity.viewPageType = "recommend";
                            }
                        }
                        break;
                    case "transcript":
                        if (AccountManager.isGuestMode()) return;
                        // Guests return early. Logged-in users get the report screen only when a
                        // share id is present; otherwise nothing opens.
                        if (!TextUtils.isEmpty(action.getShareId())){
                            CourseReportActivity.start2(context, false, action.getShareId(), "messageInit ");
                        }

                        break;
                    case "courseReport":
                        // 复习报告
                        StudyTracker.trackState("reviewPart", "initEndReportDetail",
                                new TrackReviewReportBean("scholarship", action.getName()));
                        WebActivity.startCourseWebPage(context, UrlConfig.courseReportUrl(action.getChannelId(), action.getUserId()), action.getName(), "scholarship", "report_end");

                        WebActivity.viewPageType = action.viewPageType;
                        break;
                    case "todayStudyReport":
                        // 每日报告
                        Uri webUrl = Uri.parse(UrlConfig.reportUrl).buildUpon()
                                .appendQueryParameter("userId", action.getUserId())
                                .appendQueryParameter("channelId", action.getChannelId())
                                .appendQueryParameter("start", action.getStart())
                                .build();
                        WebActivity.startWebPage(context, context.getResources().getString(R.string.page_my_report),
                                webUrl.toString());
                        WebActivity.viewPageType = action.viewPageType;
                        break;
                    default:
                        // An unknown jumpPage falls back to the home tab with an empty tag.
                        MainActivity.start(context, "", 0);
                        break;
                }
            } else if ("externalProduct".equals(action.getJumpType())) {
                // External products use their own product id field, not productId.
                ProductActivity.start(context, action.getExternalProductId());
                ProductActivity.viewPageType = action.viewPageType;
            } else {
                // 跳转到应用外部 , 外网 Web , 或者小程序
                if ("miniProgram".equals(action.getJumpType())) {
                    ShareUtils.openMiniProgram(context, action.getAppMinaJumpUrl());
                    // A page-view request is sent only when the push carries a view page type. Pop
                    // notices below always send "indexPageModal".
                    if (CommonUtils.isNotEmptyString(action.viewPageType))
                        ViewPageHelper.requestViewPage(context, action.viewPageType);
                } else {
                    // Any jump type other than the ones handled above, including "internal" with
                    // no page, opens jumpUrl in the web page under the push page title.
                    WebActivity.startWebPage(context, context.getString(R.string.page_push), action.getJumpUrl());
                    WebActivity.viewPageType = action.viewPageType;
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            StudyTracker.trackState("EXCEPTION ", "消息跳转", new TrackExceptionBean("消息跳转", e.toString()));
        }
    }

    /**
     * 解析消息记录中保存的推送内容
     */
    @Nullable
    public static PushAction parsePushAction(@NotNull final MessageEntity entity) {
        // Returns null when the stored message is not valid JSON for PushAction, or when it is
        // null or empty.
        PushAction action = null;
        try {
            Gson gson = new Gson();
            action = gson.fromJson(entity.getMessage(), PushAction.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return action;
    }

    /**
     * 跳转到消息详情页 , 游客跳转到游客消息页
     */
    public static void openMessageDetail(Context context, String id, String fullMsg) {
        try {
            // An empty id opens nothing, even for guests. Guests then see the guest message list,
            // which does not use the id.
            if (TextUtils.isEmpty(id)) return;
            if (AccountManager.isGuestMode()) {
                GuestMessageActivity.start(context);
            } else {
                MineMessageDetailActivity.startFromPush(context, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 首页弹窗通知的跳转
     */
    public static void jumpFromPopNotice(Context context, String sourceTag, HomePopNoticeBean.AppBaseInfoBean noticeBaseInfo) {
        // The notice's jump type must be non-null because equals is called on it. Every branch
        // marks the page view as "indexPageModal" instead of using a value from the notice.
        if (noticeBaseInfo.getJumpType().equals("internal")
                && !TextUtils.isEmpty(noticeBaseInfo.getJumpPage())) {

            String jumpPage = noticeBaseInfo.getJumpPage();
            switch (jumpPage) {

                case "invite":
                    // This call passes "activity" as an extra fourth argument, unlike the
                    // three-argument call used for push invites.
                    String indexInviteUrl = CommonUtils.buildUrl(noticeBaseInfo.getChannelId(),
                            noticeBaseInfo.getChannelGroupId(), noticeBaseInfo.getJumpTag(), "activity");
                    WebActivity.startWebPage(context, context.getString(R.string.go_share), indexInviteUrl);
                    WebActivity.viewPageType = "indexPageModal";
                    break;
                case "buyCard":
                    WebBuyActivity.startWithSource(context, "activity",
                            sourceTag, context.getString(R.string.page_push),
                            noticeBaseInfo.getJumpUrl(), noticeBaseInfo.getProductId(), noticeBaseInfo.isHotVip() ? "2" : "1");
                    WebBuyActivity.pendingUrl = "indexPageModal";
                    break;
                case "buyCourse":
                    // When the notice has no product id, its channel id is copied into the notice
                    // bean and used as the product id.
                    if (TextUtils.isEmpty(noticeBaseInfo.getProductId())) {
                        noticeBaseInfo.setProductId(noticeBaseInfo.getChannelId());
                    }
                    WebBuyActivity.startWithSource(context, "activity",
                            sourceTag, context.getString(R.string.page_push),
                            noticeBaseInfo.getJumpUrl(), noticeBaseInfo.getProductId(), "0");
                    WebBuyActivity.pendingUrl = "indexPageModal";
                    break;
                case "webpage":
                    WebActivity.startWebPage(context, "", noticeBaseInfo.getJumpUrl());
                    WebActivity.viewPageType = "indexPageModal";
                    break;
                case "home":
                    MainActivity.start(context, noticeBaseInfo.getJumpTag(), 0);
                    StudyTracker.trackState("Home", "INIT", new StateBean(noticeBaseInfo.getJumpTag()));
                    break;
                case "found":
                    MainActivity.start(context, noticeBaseInfo.getJumpTag(), 0);
                    StudyTracker.trackState("Found", "INIT", new StateBean(noticeBaseInfo.getJumpTag()));
                    break;
                case "mall":
                    MainActivity.start(context, "", 2);
                    MallFragment.pendingUrl = "indexPageModal";
                    MallFragment.scrollPending =true;
                    break;
                default:
                    // Unlike the push router, an unknown page only logs and opens no screen.
                    Logger2.debug("jumpPage:" + noticeBaseInfo.getJumpPage());
                    break;
            }
        } else if ("externalProduct".equals(noticeBaseInfo.getJumpType())) {
            ProductActivity.start(context, noticeBaseInfo.getExternalProductId());
            ProductActivity.viewPageType = "indexPageModal";
        } else {
            // 如果不是应用内部页面 , 是外部Web页面 , 小程序
            if ("miniProgram".equals(noticeBaseInfo.getJumpType())) {
                // The mini program opens first, then the page view is requested through the
                // helper, since no app page receives a static field here.
                ShareUtils.openMiniProgram(context, noticeBaseInfo.getAppMinaJumpUrl());
                ViewPageHelper.requestViewPage(context, "indexPageModal");
            } else {
                WebActivity.startWebPage(context, context.getString(R.string.page_push), noticeBaseInfo.getJumpUrl());
                WebActivity.viewPageType = "indexPageModal";
            }
        }
    }
}
