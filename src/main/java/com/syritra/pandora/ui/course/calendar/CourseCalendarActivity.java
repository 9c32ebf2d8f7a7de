/*
 * Shows one course channel's punch-in calendar and lets the user fill in missed days with repair
 * coupons. initBase reads the intent extras and calls loadPayRecordState, which learns whether the
 * channel is hot-VIP and then calls loadPunchRecords. loadPunchRecords fires the calendar request
 * and the repair-config request side by side. The calendar reply fills the range, day marks,
 * counters, invitation block and renew button, then queues the guide popup and staggered item
 * animations on messageHandler. A tap on an unpunched day inside the repair window loads unused
 * coupons, and confirming the coupon dialog posts the repair. Taps rely on repairDays from the
 * config reply and channelGroupId from the calendar reply.
 */
package com.syritra.pandora.ui.course.calendar;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.syritra.pandora.R;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.RxSchedulers;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.CourseCalendarBinding;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.base.extension.EventBusKt;
import com.syritra.pandora.base.extension.ViewsKt;
import com.syritra.pandora.base.widget.DialogUtils;
import com.syritra.pandora.bean.event.ExpireBuySuccessEvent;
import com.syritra.pandora.bean.response.ChannelPayRecordStateResponse;
import com.syritra.pandora.bean.track.TrackChannelBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.network.bean.CourseCalendarBean;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseMarkSpaceBean;
import com.syritra.pandora.network.bean.MineDarkCardBean;
import com.syritra.pandora.network.bean.RequestMarkCouponBean;
import com.syritra.pandora.ui.course.buy.ExpireBuyActivity;
import com.syritra.pandora.ui.course.calendar.view.GameMonthView;
import com.syritra.pandora.ui.course.calendar.view.CalendarMonthObservable;
import com.syritra.pandora.ui.course.channel.CoursePeriodView;
import com.syritra.pandora.ui.course.channel.PeriodCoursePresenter;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.TimeUtils;
import com.syritra.pandora.utils.CommonUtils;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.DanceNumberView;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;
import com.syritra.pandora.utils.DensityUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程打卡日历
 */
public class CourseCalendarActivity extends BaseActivity<CourseCalendarBinding>
        implements CommonPopupWindow.OnPopupViewListener, CoursePeriodView {

    /**
     * Read from the intent; every request URL here embeds it, and startWithExpireDay refuses to
     * launch without it.
     */
    private String channelId;
    private String channelName;
    private String source;
    private PeriodCoursePresenter channelPresenter;
    private Dialog tipDialog;
    /**
     * Set from the calendar reply; together with isHotVip it decides whether taps are handled and
     * whether the invitation block shows.
     */
    private boolean channelPayRecord;
    private Dialog couponDialog;
    /**
     * Preset to the first coupon when the list loads, then replaced by the dialog's selection
     * callback; when empty, confirming only shows a toast.
     */
    private String couponId; //补卡券id
    private String couponConfigUrl; //计算补卡区间
    /**
     * Days of the repair window from the config reply; while it is still 0, only days inside the
     * last 24 hours pass the window check.
     */
    private int repairDays;
    /**
     * Body text of the repair tip dialog, also taken from the config reply.
     */
    private String repairInfo;

    /**
     * Earliest moment a tapped day may fall on; recomputed on every tap from the current clock.
     */
    private long repairStartTime;
    private JSONObject requestBody;
    private String repairPunchUrl; //打卡日历接口
    private String repairCouponUrl; //使用补卡券接口
    private CommonPopupWindow guidePopup;
    private String channelGroupId;
    private String channelGroupName;
    /**
     * The message code that shows the guide popup; other message codes are treated as
     * contentLayout child indexes.
     */
    private int requestCode = 1001;
    /**
     * Built only after the calendar loads, so the help page opens with a null URL before that.
     */
    private String helpUrl;

    /**
     * Holds the month-title subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Time of the last tapped repairable day; sent in the coupon request body.
     */
    private long selectedTimeMillis;
    /**
     * Server clock from the calendar reply, passed to the expire-buy screen instead of the device
     * clock.
     */
    private long serverTime = 0;
    private boolean showInvitation;
    private String expiredDateText;
    /**
     * Null when the channel has no pay record; the renew button, period products and membership
     * check all depend on it being set.
     */
    private CourseCalendarBean.ChannelPayRecordBean payRecord;
    private List<CourseCouponListBean.CouponsBean> coupons;
    /**
     * Days just bought, waiting to be animated; set from the intent or a purchase event, and
     * zeroed once shown so it plays only once.
     */
    private int expireBuyDay = 0;
    /**
     * Only ever set to true, in loadPayRecordState; it then changes the calendar URL, tap handling
     * and invitation visibility.
     */
    private boolean isHotVip;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches check isFinishing because these messages are posted with delays and
            // may arrive while the activity is closing.
            if (msg.what == requestCode) {
                if (!isFinishing()) {
                    showGuidePopup();
                }
            } else {
                if (!isFinishing()) {
                    // Child 0 is never animated here, so the message sent for index 0 has no
                    // effect.
                    if (msg.what != 0) {
                        View v = binding.contentLayout.getChildAt(msg.what);
                        // The invitation image and the month selector are left out so the
                        // visibility set for them elsewhere is not overridden.
                        if (v.getId() != R.id.iv_outer_invitation && v.getId() != R.id.monthSelectLayout) {
                            v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.calendar_item_in));
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492934);
        initBase();
        // Registered after setup so onEvent can rely on the presenter; paired with the unregister
        // in onDestroy.
        EventBusKt.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        // Drops pending guide and animation messages so none of them touches views after
        // destruction.
        messageHandler.removeCallbacksAndMessages(null);
        EventBusKt.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpireBuySuccessEvent event) {
        // A null binding means the views are gone, so the event is ignored.
        if (binding == null) {
            return;
        }
        loadPayRecordState();
        channelPresenter.removeFloatingView();
        this.expireBuyDay = event.day;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays the animation queued by onEvent when the user returns, then clears it so a later
        // resume does not replay it.
        if (expireBuyDay > 0) {
            showDanceNumber(expireBuyDay);
            expireBuyDay = 0;
        }
    }

    @Override
    protected void initBase() {
        super.initBase();
        showContent();
        channelId = getIntent().getStringExtra("channelId");
        channelName = getIntent().getStringExtra("channelName");
        source = getIntent().getStringExtra("source");
        initViews();

        channelPresenter = new PeriodCoursePresenter();
        addPresenter(channelPresenter);
        loadPayRecordState();
        initListeners();
        StudyTracker.trackState("calendar", "INIT", new TrackChannelBean(source, channelId, channelName)
                .calendarType("channel"));
        // Both counters share the bundled digit font loaded from assets.
        Typeface normalFont = Typeface.createFromAsset(getAssets(), "fonts/DINAlternate-Bold.ttf");
        binding.tvLearnDays.setTypeface(normalFont);
        binding.tvPunchDays.setTypeface(normalFont);
        // Handles a day count passed at launch the same way onResume handles one from an event.
        checkExpireBuyDay();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadPayRecordState();
    }

    @Override
    public void hideLoading2() {
        channelPresenter.removeFloatingView();
    }

    private void initListeners() {
        // 监听上月按钮点击事件
        binding.ivPreMonth.setOnClickListener(v -> binding.calendarView.scrollToPre(true));
        // 监听下月按钮点击事件
        binding.ivNextMonth.setOnClickListener(v -> binding.calendarView.scrollToNext(true));
        // Opens the help page; helpUrl stays null until the calendar has loaded.
        binding.invitationLayout.setOnClickListener(v -> openHelpPage());
        // 月份切换时更新年月标题
        disposables.add(new CalendarMonthObservable(binding.calendarView)
                .skipInitialValue()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.getMainScheduler())
                .subscribe(yearMonth -> {
                    // Months are 1-based, so March (3) reads entry 2 of the month-name array.
                    binding.tvYearMonth
                            .setText(String.format("%s年  %s", yearMonth.getYear(),
                                    getResources().getStringArray(2130903046)[yearMonth.getMonth() - 1]));
                }));

        // 日历点击事件
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // For a hot-VIP channel without a pay record, taps are ignored entirely.
                if (isHotVip & !channelPayRecord) {
                    return;
                }
                // 只有点击未打卡的天才可以补卡
                if (!isClick || TextUtils.isEmpty(calendar.getSchemeType())
                        || TextUtils.isEmpty(calendar.getSchemeType())
                        || !calendar.getSchemeType().equals("unpunch")) {
                    return;
                }

                // The window reaches repairDays plus one day back; with repairDays 3 that is now
                // minus 4 × 86,400,000 = 345,600,000 ms, and older days get the tip.
                repairStartTime = System.currentTimeMillis() - ((repairDays + 1) * 3600L * 1000 * 24);
                if (TimeUtils.isBefore(calendar, TimeUtils.toCalendar(repairStartTime))) {
                    showRepairTip();
                    return;
                }

                // Saved for the coupon request built when the dialog is confirmed.
                selectedTimeMillis = calendar.getTimeMillis();
                // Today passes the window check but never opens the coupon list.
                if (!calendar.isCurrentDay()) {
                    loadUnusedCoupons(channelGroupId);
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    private void initViews() {
        binding.calendarView.setMonthView(GameMonthView.class);
        // Avatar and nickname come from the stored user info and default to empty.
        ImageLoader.loadWithPlaceholder(activity, userInfo.getString("avatarUrl", ""), binding.ivAvatar);
        binding.tvNickName.setText(userInfo.getString("nickName", ""));
    }

    /**
     * First step of every load, also used after a purchase and on retry. When offline it shows the
     * empty view and stops; otherwise it learns whether the channel is hot-VIP before fetching the
     * calendar.
     */
    final void loadPayRecordState() {
        if (!NetworkUtils.isConnected()) {
            showEmptyView();
            return;
        }
        ApiClient.getApiService()
                .getChannelPayRecordState(channelId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<ChannelPayRecordStateResponse>() {
                    @Override
                    public void onSuccess(@NonNull ChannelPayRecordStateResponse channelPayRecordStateResponse) {
                        String param = "";
                        if (channelPayRecordStateResponse.isIsHotVipChannel()) {
                            isHotVip = true;
                            // Appended to the calendar URL so the server answers in hot-VIP mode.
                            param = "&type=hotVipChannel";
                        }
                        loadPunchRecords(param);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable throwable, @NonNull String msg) {
                        super.onFailure(throwable, msg);
                        // Without a server message a generic toast is shown; otherwise the
                        // server's text is shown as a warning.
                        if (TextUtils.isEmpty(msg)) {
                            com.syritra.pandora.utils.ToastUtils.showShort("加载失败");
                        } else {
                            com.syritra.pandora.ToastUtils.showWarning(msg);
                        }
                    }
                });
    }

    private void checkExpireBuyDay() {
        // Defaults to 0, which means nothing was bought before launch.
        expireBuyDay = getIntent().getIntExtra("expireBuyDay", 0);
        if (expireBuyDay > 0) {
            showDanceNumber(expireBuyDay);
            // Cleared so the first onResume does not play the same animation again.
            expireBuyDay = 0;
        }
    }

    /**
     * 补卡提示
     */
    private void showRepairTip() {
        // The tip dialog is created once and reused. A config load drops it, so the next tap builds
        // it with the loaded repairInfo.
        if (tipDialog == null) {
            tipDialog = DialogUtils.showSingleButtonDialog(activity,
                    null,
                    repairInfo,
                    "知道了",
                    () -> {
                    });
        } else {
            // Shown again only when hidden and the activity is still alive.
            if (!tipDialog.isShowing() && !activity.isFinishing()) {
                tipDialog.show();
            }
        }
    }

    /**
     * Called only when the pay record expired over 22 hours ago. On success it stores the product
     * id and, for channels that are not hot-VIP, shows a buy button that opens that product.
     */
    private void loadMembershipCard() {
        ApiRequests.getDarkCard("api/me/membershipCard", null, new ResultCallback<MineDarkCardBean>() {
            @Override
            public void onSuccess(@NonNull MineDarkCardBean bean) {
                try {
                    if (bean.getErrCode() == 0 && bean.getItem() != null) {
                        final String productId = bean.getItem().get_id();
                        // Saved into user info for other screens that read productId.
                        userInfo.put("productId", productId);
                        if (!isHotVip) {
                            binding.buyCardLayout.setVisibility(View.VISIBLE);
                            binding.buyCardLayout.setOnClickListener(v -> WebBuyActivity.start(activity, "calendarInit", getString(2131755561),
                                    UrlConfig.blackCardBuyUrl, productId, "1"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String msg) {
                super.onError(e, msg);
                // Failures are reported to the tracker with the endpoint and error text; the buy
                // layout stays as it was.
                StudyTracker.trackState("EXCEPTION ", "LearnData",
                        new TrackExceptionBean("api/me/membershipCard",
                                e.getMessage() + msg));
            }
        });
    }

    private void openHelpPage() {
        WebActivity.startWebPage(activity, getString(2131755197), helpUrl);
    }

    public String getChannelGroupName() {
        // Falls back to the stored group name while the calendar reply has not supplied one.
        return TextUtils.isEmpty(channelGroupName) ? userInfo.getString("channelGroupName", "") : channelGroupName;
    }

    public void showGuidePopup() {
        // The flag is cleared before the popup shows, so the guide appears at most once per
        // install even if showing fails.
        if (SPUtils.getInstance().getBoolean("isFirstCalendar", true)) {
            SPUtils.getInstance().put("isFirstCalendar", false);
            // Guards against stacking a second popup when the message arrives while one is already
            // visible.
            if (guidePopup != null && guidePopup.isShowing()) {
                return;
            }
            guidePopup = new CommonPopupWindow.Builder(this)
                    .setLayoutId(2131492984)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.5f)
                    .setViewListener(this)
                    .setFocusable(true)
                    .build();

            int[] location = new int[2];
            binding.guideAnchor.getLocationOnScreen(location);
            // Full-screen popup at the top of the root with a 0.5 dim; onPopupViewReady wires its
            // close button.
            guidePopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);
        }
    }

    private void showCouponDialog(List<CourseCouponListBean.CouponsBean> coupons) {
        // The dialog is built with the list passed in and kept while it shows. A later call that
        // finds it closed builds it again from the fresh coupons.
        if (couponDialog == null) {
            couponDialog = DialogFactory.showCouponListDialog(activity, getChannelGroupName(), coupons,
                    () -> {
                        // With no coupons the confirm button leads to the help page instead of a
                        // repair.
                        if (coupons.size() == 0) {
                            openHelpPage();
                        } else {
                            if (TextUtils.isEmpty(couponId)) {
                                com.syritra.pandora.utils.ToastUtils.showShort(getString(2131755285));
                            } else {
                                // The coupon id goes in the path and the body carries the channel
                                // and tapped day; UseMarkCouponCallback handles the result.
                                repairCouponUrl = "api/me/repairPunchCoupons/" + couponId;
                                requestBody = (JSONObject) JSON.toJSON(
                                        new RequestMarkCouponBean(channelId, selectedTimeMillis));
                                ApiRequests.useMarkCoupons(repairCouponUrl,
                                        requestBody,
                                        bindUntilDestroy(),
                                        new UseMarkCouponCallback(CourseCalendarActivity.this));
                            }
                        }
                        // Dismissed and nulled on every confirm, so the next tap builds a new
                        // dialog with the new list.
                        couponDialog.dismiss();
                        couponDialog = null;
                    },
                    couponId -> this.couponId = couponId);
        } else {
            // A dialog closed some other way is rebuilt with the new list; a dialog still showing
            // makes this call do nothing.
            if (!couponDialog.isShowing()) {
                couponDialog = null;
                showCouponDialog(coupons);
            }
        }
    }

    /**
     * 根据配置动态展示邀请好友部分的布局
     *
     * @param calendarEnterUrl 图片地址
     */
    private void updateLayout(String calendarEnterUrl) {
        // The whole container is hidden for a hot-VIP channel that has no pay record.
        binding.invitationContainer.setVisibility(isHotVip && !channelPayRecord ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = binding.ivInvitation.getLayoutParams();
        // Height keeps a 340:100 ratio of the padded width; a 1080 px screen with 20 px padding
        // gives 1060 × 100 / 340 = 311.76, cut to 311.
        int pictureWidth = AppInfoUtils.getScreenWidth(activity) - DensityUtils.dpToPx(20.0F);
        int pictureHeight = (int) (pictureWidth * 100 / 340.0F); //宽不变，高的比例
        // 按屏宽 - 20dp 的比例计算高度后重设
        params.height = pictureHeight;
        binding.ivInvitation.setLayoutParams(params);
        // Hot-VIP channels also need a pay record; both cases need the server flag and a non-empty
        // image URL.
        if (isHotVip) {
            ViewsKt.setVisibleOrGone(binding.invitationLayout, channelPayRecord && showInvitation && CommonUtils.isNotEmptyString(calendarEnterUrl));
        } else {
            ViewsKt.setVisibleOrGone(binding.invitationLayout, showInvitation && CommonUtils.isNotEmptyString(calendarEnterUrl));
        }
        // The image is loaded only when the block is visible, so no request is made for a hidden
        // or empty URL.
        if (binding.invitationLayout.getVisibility() == View.VISIBLE) {
            RequestOptions options = new RequestOptions()
                    .placeholder(2131230923)
                    .error(2131230996);
            Glide.with(activity).load(calendarEnterUrl).apply(options).into(binding.ivInvitation);
        }
    }

    /**
     * 加载打卡记录
     */
    private void loadPunchRecords(String param) {
        // Sends two independent requests, calendar and repair config, with no order between them;
        // the offline check covers both.
        if (!NetworkUtils.isConnected()) {
            showEmptyView();
            return;
        }
        // The hot-VIP parameter from loadPayRecordState is appended after the channel id.
        repairPunchUrl = "api/social/repairPunch?channelId=" + channelId + param;
        ApiRequests.getCourseCalendar(repairPunchUrl,
                bindUntilDestroy(),
                new ResultCallback<CourseCalendarBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading shows when the calendar request is subscribed; each later path
                        // calls showContent to end it.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(@NonNull CourseCalendarBean courseCalendarBean) {
                        try {
                            // Content is shown first so a reply with a non-zero error code still
                            // clears the loading state.
                            showContent();
                            if (courseCalendarBean.getErrCode() != 0) {
                                return;
                            }
                            // Old marks are cleared because this also runs on reload after a
                            // purchase.
                            binding.calendarView.clearSchemeDate();
                            serverTime = courseCalendarBean.getServerTime();
                            channelPayRecord = courseCalendarBean.isChannelPayRecord();
                            // With no channel object, the title, invitation flag and group id keep
                            // their earlier values.
                            if (courseCalendarBean.getChannel() != null) {
                                if (CommonUtils.isNotEmptyString(courseCalendarBean.getChannel().getName())) {
                                    channelName = courseCalendarBean.getChannel().getName();
                                }

                                if (!TextUtils.isEmpty(courseCalendarBean.getChannel().getShortName())) {
                                    // Title order: short name, then channel name, then a fixed
                                    // string.
                                    setToolbarTitle(courseCalendarBean.getChannel().getShortName());
                                } else {
                                    setToolbarTitle(TextUtils.isEmpty(channelName)
                                            ? getString(2131755205)
                                            : channelName);
                                }

                                showInvitation = courseCalendarBean.getChannel().isShowInvitation();

                                if (courseCalendarBean.getChannel().get_channelGroup() != null) {
                                    channelGroupId = courseCalendarBean.getChannel().get_channelGroup().get_id();
                                    channelGroupName = courseCalendarBean
                                            .getChannel()
                                            .get_channelGroup()
                                            .getName();
                                }
                            }
                            // 动态展示邀请好友部分布局
                            updateLayout(courseCalendarBean.getCalendarEnterUrl());
                            Calendar startCalendar = courseCalendarBean.getStartCalendar();
                            Calendar expiredCalendar = courseCalendarBean.getExpiredCalendar();
                            // Limits navigation to the span from the course start to the expiry
                            // date.
                            binding.calendarView.setRange(startCalendar.getYear(),
                                    startCalendar.getMonth(),
                                    startCalendar.getDay(),
                                    expiredCalendar.getYear(),
                                    expiredCalendar.getMonth(),
                                    expiredCalendar.getDay());
                            // The tap listener reads each day's scheme type from these marks to
                            // find unpunched days.
                            binding.calendarView.setSchemeDate(courseCalendarBean.getCalendarWithScheme(activity));
                            binding.calendarView.scrollToCurrent();
                            // When CalendarTipHelper's check on the bean passes, it reveals the
                            // outer invitation image and a floating legend tip.
                            CalendarTipHelper.runIfStartingWithinWeek(courseCalendarBean, () -> {
                                findViewById(R.id.iv_outer_invitation).setVisibility(View.VISIBLE);
                                CharSequence text = CalendarTipHelper.buildLegendText(activity);
                                CalendarTipHelper.showFloatingTip((ViewGroup) findViewById(R.id.cl_root),
                                        "",
                                        text);
                            });

                            // The presenter loads period products only when a pay record exists,
                            // and the renew click reads this record.
                            payRecord = courseCalendarBean.getChannelPayRecord();
                            ViewsKt.setVisibleOrGone(binding.tvRenew, courseCalendarBean.isShowPeriodButton());
                            if (payRecord != null) {
                                channelPresenter.loadPeriodProducts(channelId,
                                        payRecord.getExpiredTime(),
                                        serverTime,
                                        courseCalendarBean.isShowPeriodButton());
                                // Renewal uses the server time and the record's expiry rather than
                                // the device clock.
                                binding.tvRenew.setOnClickListener(v -> openExpireBuy(Long.valueOf(serverTime),
                                        Long.valueOf(payRecord.getExpiredTime()),
                                        null));
                                expiredDateText = DateUtils.formatDate(payRecord.getExpiredTime());
                                binding.tvExpireTime.setText(getString(2131755267, expiredDateText));
                            }

                            binding.tvLearnDays.setText(String.valueOf(courseCalendarBean.getLearnDaysCount()));
                            binding.tvPunchDays.setText(String.valueOf(courseCalendarBean.getPunchDaysCount()));
                            long now = System.currentTimeMillis();
                            // The card offer needs the expiry to be more than 22 hours (79,200,000
                            // ms) in the past; expiry 08:00 yesterday and now 07:00 today is 23
                            // hours, so the card loads.
                            if (payRecord != null && (payRecord.getExpiredTime() + 22 * 60 * 60 * 1000) < now) {
                                loadMembershipCard();
                            } else {
                                binding.buyCardLayout.setVisibility(View.GONE);
                            }

                            // The guide popup comes 250 ms later, after the layout has settled.
                            messageHandler.sendEmptyMessageDelayed(requestCode, 250);

                            // Built after the group id may have been set above, so the help page
                            // gets it.
                            helpUrl = CommonUtils.buildUrl(channelId, channelGroupId, "calendarInit", source);

                            // Child i fades in after i × 50 ms, so child 4 starts at 200 ms; index
                            // 0 is skipped by the handler.
                            for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
                                messageHandler.sendEmptyMessageDelayed(i, i * 50);
                            }
                        } catch (Exception e) {
                            // Any failure while filling views still ends the loading state.
                            showContent();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String msg) {
                        super.onError(e, msg);
                        // On error the loading state ends and the failure is tracked with the
                        // calendar URL.
                        showContent();
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean(repairPunchUrl, e.getMessage() + msg));
                    }
                });

        // The repair window and tip text come from this config, separate from the calendar reply.
        couponConfigUrl = "api/me/repairPunchCouponConfig?channelId=" + channelId;
        ApiRequests.getMarkSpace(couponConfigUrl,
                bindUntilDestroy(),
                new ResultCallback<CourseMarkSpaceBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseMarkSpaceBean bean) {
                        try {
                            if (bean.getErrCode() == 0) {
                                repairDays = bean.getConfig().getDays();
                                repairInfo = bean.getConfig().getInfo();
                                // The old tip dialog is dropped so the next tip is built with the
                                // new text.
                                tipDialog = null;
                                // With repairDays 3 the added line says the missed days can be
                                // filled in within 3 days; Locale.CHINA fixes how %d is formatted.
                                String formatString = String.format(Locale.CHINA,
                                        "\n漏学的日期只能在%d天内补上哦~",
                                        repairDays);
                                String repairInfoText = getString(2131755155) + formatString;
                                binding.tvRepairInfo.setText(repairInfoText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    void showDanceNumber(int expireBuyDay) {
        // The overlay is added to the root container above the content.
        View danceNumberView = getLayoutInflater().inflate(2131493096, rootBinding.contentContainer, false);
        rootBinding.contentContainer.addView(danceNumberView);
        // The empty click listener makes the overlay take taps so views beneath it can't be
        // clicked.
        danceNumberView.setOnClickListener(view -> {
        });
        // After 2000 ms the overlay is removed, but only while the activity and binding still
        // exist.
        danceNumberView.postDelayed(() -> {
            if (binding != null && CommonUtils.isActivityAlive(this)) {
                danceNumberView.setVisibility(View.GONE);
                rootBinding.contentContainer.removeView(danceNumberView);
            }
        }, 2000);
        DanceNumberView danceNumber = danceNumberView.findViewById(R.id.numberView);
        danceNumber.setNumber(expireBuyDay);
        danceNumber.createView();
        // The number is set and the view built before the animation starts.
        danceNumber.start();
    }

    public static void start(Context context, String channelId, String channelName, String source) {
        // A launch with day 0 plays no purchase animation.
        startWithExpireDay(context, channelId, channelName, source, 0);
    }

    public static void startWithExpireDay(Context context,
                                          String channelId,
                                          String channelName,
                                          String source,
                                          int day) {
        // Without a channel id a warning toast is shown and no activity is started.
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.showWarning("参数异常");
        } else {
            Intent intent = new Intent(context, CourseCalendarActivity.class);
            intent.putExtra("channelId", channelId);
            intent.putExtra("source", source);
            intent.putExtra("channelName", channelName);
            intent.putExtra("expireBuyDay", day);
            context.startActivity(intent);
        }
    }

    /**
     * 加载未使用补卡券
     */
    public void loadUnusedCoupons(String channelGroupId) {
        // The first coupon is preselected and its id stored. An empty list still opens the dialog,
        // whose confirm then opens help; a null list opens nothing.
        ApiRequests.getCouponList("api/me/repairPunchCoupons?listType=unused&_channelGroup=" + channelGroupId,
                bindUntilDestroy(),
                new ResultCallback<CourseCouponListBean>() {
                    @Override
                    public void onSuccess(@NonNull CourseCouponListBean bean) {
                        try {
                            if (bean.getErrCode() == 0) {
                                coupons = bean.getCoupons();
                                if (coupons != null) {
                                    if (coupons.size() > 0) {
                                        coupons.get(0).setSelected(true);
                                        couponId = coupons.get(0).get_id();
                                    }
                                    showCouponDialog(coupons);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e, @NonNull String msg) {
                        super.onError(e, msg);
                        // The tracked endpoint leaves out the group id that the request carried.
                        StudyTracker.trackState("EXCEPTION ", "LearnData",
                                new TrackExceptionBean("api/me/repairPunchCoupons?listType=unused&_channelGroup=",
                                        e.getMessage() + msg));
                    }
                });
    }

    @Override
    public void onPopupViewReady(View view, int layoutResId) {
        // Only the guide layout has a close button to wire; other layouts pass through.
        if (layoutResId == 2131492984) {
            view.findViewById(R.id.iv_know)
                    .setOnClickListener(v -> guidePopup.dismiss());
        }
    }

    @Override
    public void showProducts(int productId, List productList) {
        // Presenter callback after period products load; the floating tip opens the expire-buy
        // screen with the same arguments as the renew button.
        channelPresenter.showFloatingTip((ViewGroup) findViewById(R.id.cl_root), productId,
                data -> openExpireBuy(Long.valueOf(serverTime), Long.valueOf(payRecord.getExpiredTime()), null));
    }

    /**
     * Tags the purchase with the "calendar" source and passes isHotVip so the buy screen can tell
     * the channel type.
     */
    void openExpireBuy(Long serverTime, Long payRecordExpiredTime, Integer duplicateIndex) {
        ExpireBuyActivity.start(activity, false, channelName, channelId, serverTime, payRecordExpiredTime,
                duplicateIndex, "calendar", channelGroupId, isHotVip);
    }
}
