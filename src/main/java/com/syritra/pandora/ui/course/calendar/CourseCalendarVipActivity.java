/*
 * Shows a paid course calendar for one channel, marks studied and missed days, and lets the user
 * repair a missed day with a coupon. initBase reads the intent extras and calls loadHotVipInfo,
 * and that method's success path calls loadCalendarData, which fetches the calendar and the
 * repair-window config. Tapping a missed day either shows a notice, when the day is outside the
 * repair window, or loads unused coupons into a dialog that submits the chosen coupon for that
 * day. animHandler staggers the card reveals and the one-time guide popup. The steps share state
 * through fields such as channelId, channelGroupId, repairDays, punchTime and couponId.
 */
package com.syritra.pandora.ui.course.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.syritra.pandora.BaseObserver;
import com.syritra.pandora.R;
import com.syritra.pandora.ToastUtils;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.base.BaseCourseActivity;
import com.syritra.pandora.bean.track.TrackCalendarVipBean;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.RxSchedulers;
import com.syritra.pandora.network.bean.CourseCalendarBean;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseHotVipConfigBean;
import com.syritra.pandora.network.bean.CourseMarkSpaceBean;
import com.syritra.pandora.network.bean.RequestMarkCouponBean;
import com.syritra.pandora.ui.course.CourseLearnHistoryActivity;
import com.syritra.pandora.ui.course.calendar.view.GameMonthView;
import com.syritra.pandora.ui.course.calendar.view.CalendarMonthObservable;
import com.syritra.pandora.utils.ImageLoader;
import com.syritra.pandora.utils.RxUtils;
import com.syritra.pandora.utils.AppInfoUtils;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.TimeUtils;
import com.syritra.pandora.utils.StringUtils;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.DanceNumberView;
import com.syritra.pandora.utils.widget.dialog.DialogFactory;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.syritra.pandora.utils.DensityUtils;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.CalendarLayoutBindingBase;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import notchtools.geek.com.notchtools.NotchTools;

public class CourseCalendarVipActivity
        extends BaseCourseActivity<CalendarLayoutBindingBase>
        implements CommonPopupWindow.OnPopupViewListener {

    private TranslateAnimation scrollAnimation;
    private Dialog knowDialog;
    private Dialog couponDialog;
    private String source;
    private String channelId;
    private String channelName;
    private CommonPopupWindow guidePopup;
    private List<CourseCouponListBean.CouponsBean> coupons;
    private CourseCalendarBean.ChannelPayRecordBean channelPayRecord;
    private int pendingDay;
    /**
     * Message code that animHandler treats as "show the guide popup"; every other code is a card
     * index in layoutCards.
     */
    private int refreshMessage = 1001;
    private String calendarUrl;
    private String deadlineText;
    private String channelGroupName;
    private String channelGroupId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replaced in loadCalendarData with one built from newHotVip, and sent with the study-record
     * and mode-switch tracking events.
     */
    TrackCalendarVipBean trackBean = new TrackCalendarVipBean(false);
    boolean newHotVip;
    private String hotVipRule;
    private String modeChangeTips;
    private boolean showModeChange;
    private boolean hotVipStarted;
    private int repairDays;
    /**
     * Cut-off instant for repairs, recomputed on each tap of a missed day from repairDays.
     */
    private long selectedTime;
    private String repairInfo;
    private String couponConfigUrl;
    /**
     * Milliseconds of the tapped missed day, sent in the coupon request body as the day to repair.
     */
    private long punchTime;

    private String couponSubmitUrl;
    private JSONObject requestParams;
    private String couponId;
    private long startTime;
    /**
     * Counts taps on the mode-switch view and is reset to 0 in onModeSwitch.
     */
    private int clickCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.course_calendar_vip_activity;
    }

    /**
     * Wires every click, scroll and calendar listener, and subscribes to month changes; the
     * subscription goes into disposables, which are released in onDestroy.
     */
    private void bindViewListeners() {

        binding.ivBack.setOnClickListener(view -> finish());

        binding.ivTitleBack.setOnClickListener(view -> finish());

        binding.ivPreMonth.setOnClickListener(view -> binding.calendarView.scrollToPre(true));

        binding.ivNextMonth.setOnClickListener(view -> binding.calendarView.scrollToNext(true));

        binding.layoutStudyEntry.setOnClickListener(view -> openStudyWebPage());

        binding.viewModeSwitch.setOnClickListener(view -> {
            clickCount++;
            long time = System.currentTimeMillis();
            // The fifth tap is the first to pass this check; onModeSwitch then resets the counter,
            // so five more taps are needed to trigger it again.
            if (clickCount > 4) {
                onModeSwitch(showModeChange, modeChangeTips);
            }
        });
        //订阅月份变化
        disposables.add(new CalendarMonthObservable(binding.calendarView).skipInitialValue()
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.getMainScheduler())
                .subscribe(yearMonth -> binding.tvYearMonth.setText(String
                        .format("%s年  %s", yearMonth.getYear(),
                                getResources().getStringArray(R.array.month)[yearMonth.getMonth() - 1])))
        );
        // Only clicks on days whose scheme type is "unpunch" (missed days) lead anywhere;
        // selecting a day from code is ignored.
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                //点击选择日期
                if (isClick && !TextUtils.isEmpty(calendar.getSchemeType()) && !TextUtils.isEmpty(calendar.getSchemeType()) && calendar.getSchemeType().equals("unpunch")) {
                   
                    // Example: with repairDays = 3 the cut-off is now minus 4 × 86,400,000 ms =
                    // 345,600,000 ms, so a day on or before that date gets the notice and a later
                    // one goes to the coupon path.
                    selectedTime = System.currentTimeMillis() - 3600L * 1000 * 24 * (repairDays + 1);
                    if (TimeUtils.isBeforeOrEqual(calendar, TimeUtils.toCalendar(selectedTime))) {
                        
                        showKnowDialog();
                    } else {
                        punchTime = calendar.getTimeMillis();
                        // Today's date is excluded, so the coupon list is only fetched for earlier
                        // missed days inside the window.
                        if (!calendar.isCurrentDay()) {
                            loadUnusedCoupons(channelGroupId);
                        }
                    }
                }
            }
        });

        // Fades in the compact title bar as the page scrolls past twice the back button's Y
        // position.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: with ivBack at y = 50 the bar stays hidden up to scrollY 100; at scrollY
            // 120 the alpha is (120 − 100) / 40 = 0.5; past 355 the bar keeps whatever state it
            // last had.
            if (scrollY <= binding.ivBack.getY() * 2) {
                
                binding.layoutTitleBar.setVisibility(View.GONE);
                binding.layoutTitleBar.setAlpha(0);
            } else {
                if (scrollY <= binding.ivBack.getY() * 2 + 255) {
                    
                    binding.layoutTitleBar.setAlpha((scrollY - binding.ivBack.getY() * 2) / 40);
                    binding.layoutTitleBar.setVisibility(View.VISIBLE);
                }
            }

            Logger2.debug(scrollY + ": max" + binding.ivBack.getY() + "：" + binding.ivBack.getHeight());
        });
    }

    /**
     * Fetches the hot VIP config and, on success, fills the page header, sizes the banner and then
     * starts loadCalendarData, so calendar requests run only after the config has arrived.
     */
    private void loadHotVipInfo() {
        ApiClient.getApiService()
                .getHotVipConfig()
                .compose(RxUtils.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(new BaseObserver<CourseHotVipConfigBean>(asLoadingView()) {
                    @Override
                    public void onSuccess(@NonNull CourseHotVipConfigBean bean) {
                        if (bean.getErrCode() == 0 && bean.getHotVipInfo() != null) {
                            CourseHotVipConfigBean.HotVipInfoBean hotVipInfoBean = bean.getHotVipInfo();
                            newHotVip = hotVipInfoBean.isNewHotVip();
                            hotVipRule = hotVipInfoBean.getHotVipRule();

                            // These fields are read later by the rule dialog, by the study-record
                            // entry and by onModeSwitch when the user taps five times.
                            showModeChange = hotVipInfoBean.isIsShowModeChange();
                            modeChangeTips = hotVipInfoBean.getModeChangeTips();
                            hotVipStarted = hotVipInfoBean.isHotVipStart();
                            setStudyRecordEntryVisible(newHotVip && hotVipStarted);

                            // The channel name is read from a preferences store named after the
                            // channelId, and the default title string is used when it is empty.
                            channelName = SPUtils.getInstance(channelId).getString("channelName");
                            setTitle(TextUtils.isEmpty(channelName) ?
                                    getString(R.string.title_calendar) : channelName);

                            binding.calendarView.setMonthView(GameMonthView.class);
                            ImageLoader.loadWithPlaceholder(CourseCalendarVipActivity.this, userInfo.getString("avatarUrl", ""), binding.ivAvatar);
                            binding.tvNickName.setText(userInfo.getString("nickName", ""));

                            ViewGroup.LayoutParams layoutParams = binding.ivCalendarEnter.getLayoutParams();
                            // The banner keeps a 340:100 ratio over the screen width minus 20dp,
                            // e.g. (1080 − 60) × 100 / 340 = 300 px on a 1080 px screen at density
                            // 3.
                            layoutParams.height = (int) ((AppInfoUtils.getScreenWidth(CourseCalendarVipActivity.this.activity) - DensityUtils.dpToPx(20.0f)) * 100 / 340.0f);
                            binding.ivCalendarEnter.setLayoutParams(layoutParams);

                            playScrollAnimation();
                            loadCalendarData();
                        } else {
                            // Routes a bad error code or a missing info block into onFailure with
                            // an empty response, which shows the generic "load failed" error
                            // toast.
                            onFailure(new Throwable(""), "");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e, @NonNull String responseString) {
                        super.onFailure(e, responseString);
                        if (TextUtils.isEmpty(responseString)) {
                            com.syritra.pandora.utils.ToastUtils.showError("加载失败");
                        } else {
                            ToastUtils.showWarning(responseString);
                        }
                    }
                });
    }

    /**
     * Stops early with a warning toast when offline; otherwise it sends two independent requests,
     * one for the calendar and one for the repair-coupon config that sets repairDays.
     */
    final void loadCalendarData() {
        if (!NetworkUtils.isConnected()) {
            com.syritra.pandora.utils.ToastUtils.showWarningRes(R.string.submit_error);
            return;
        }

        String requestUrl = "api/social/repairPunch?channelId=" + channelId + "&type=hotVip";
        ApiRequests.getCourseCalendar(requestUrl, bindUntilDestroy(), new ResultCallback<CourseCalendarBean>() {
            @Override
            public void onSuccess(@NonNull CourseCalendarBean bean) {
                try {
                    hideLoading();
                    if (bean != null && bean.getErrCode() == 0) {
                        // Old scheme marks are cleared first, so a reload does not leave marks
                        // from the previous response.
                        binding.calendarView.clearSchemeDate();
                        startTime = bean.getChannelPayRecord().getStartTime();
                        Calendar startCal = bean.getStartCalendar();
                        // A deadline of 0 means none is set, so the expiry date ends the
                        // selectable range instead; the same rule picks the date shown in
                        // tvDeadline.
                        Calendar endCal = bean.getChannelPayRecord().getDeadlineTime() == 0 ?
                                bean.getExpiredCalendar() : bean.getDeadlineCalendar();
                        binding.calendarView.setRange(startCal.getYear(), startCal.getMonth(), startCal.getDay(),
                                endCal.getYear(), endCal.getMonth(), endCal.getDay());
                        binding.calendarView.setSchemeDate(bean.getCalendarWithScheme(activity));
                        binding.calendarView.scrollToCurrent();
                        //先从接口获取channelGroup的id和name，当接口有异常时获取本地的
                        if (bean.getChannel() != null && bean.getChannel().get_channelGroup() != null) {
                            channelGroupId = bean.getChannel().get_channelGroup().get_id();
                            channelGroupName = bean.getChannel().get_channelGroup().getName();
                        }

                        channelPayRecord = bean.getChannelPayRecord();
                        // The block reveals the study entry card and shows a floating "course
                        // preview" tip whose text is built from the bean.
                        CalendarTipHelper.runIfNotStarted(bean, () -> {
                            findViewById(R.id.hot_vip_enter_study_view).setVisibility(View.VISIBLE);
                            CharSequence message = CalendarTipHelper.buildVipStartMessage(bean, activity);
                            CalendarTipHelper.showFloatingTip(findViewById(R.id.calendar_root), "课程预告", message);
                        });
                        deadlineText = DateUtils.formatSlashDate(channelPayRecord.getDeadlineTime() == 0 ?
                                channelPayRecord.getExpiredTime() : channelPayRecord.getDeadlineTime());
                        binding.tvDeadline.setText(getString(R.string.deadline_line, deadlineText));
                        binding.tvLearnDays.setText(String.valueOf(bean.getLearnDaysCount()));
                        binding.tvPunchDays.setText(String.valueOf(bean.getPunchDaysCount()));

                        if (!TextUtils.isEmpty(bean.getCalendarEnterUrl())) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.course_calendar_bg_holder)
                                    .error(R.drawable.course_calendar_bg_error);
                            Glide.with((Activity) activity)
                                    .load(bean.getCalendarEnterUrl())
                                    .apply(requestOptions)
                                    .into(binding.ivCalendarEnter);
                        }

                        // The guide popup is posted after 250 ms, and each card i after i × 50 ms;
                        // four cards get codes 0, 1, 2 and 3 at 0, 50, 100 and 150 ms.
                        animHandler.sendEmptyMessageDelayed(refreshMessage, 250);
                        // The study web page opened from the study entry and from an empty coupon
                        // list uses this URL, so it is only set once calendar data has loaded.
                        calendarUrl = com.syritra.pandora.utils.CommonUtils.buildUrl(channelId, channelGroupId, "calendarInit", source);
                        for (int i = 0; i < binding.layoutCards.getChildCount(); i++) {
                            animHandler.sendEmptyMessageDelayed(i, i * 50);
                        }

                        // The rule link is wired only when the response carries a rule; the dialog
                        // shows the hot VIP rule instead when newHotVip is set.
                        if (!TextUtils.isEmpty(bean.getRule())) {
                            binding.tvRule.setOnClickListener(view -> DialogFactory.showTwoButtonDialog(activity,
                                    StringUtils.getStringById(R.string.hot_vip_rule),
                                    newHotVip ? hotVipRule : bean.getRule(),
                                    StringUtils.getStringById(R.string.dialog_i_know),
                                    null));
                        }
                        trackBean = new TrackCalendarVipBean(newHotVip);
                        StudyTracker.trackState("calendar", "INIT", trackBean);
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String responseString) {
                super.onError(e, responseString);
                hideLoading();
                // Failures are reported as an exception event that carries the request URL and the
                // error text.
                StudyTracker.trackState("EXCEPTION ", "LearnData",
                        new TrackExceptionBean(requestUrl, e.getMessage() + responseString));
            }
        });

        couponConfigUrl = "api/me/repairPunchCouponConfig?channelId=" + channelId;
        ApiRequests.getMarkSpace(couponConfigUrl, bindUntilDestroy(), new ResultCallback<CourseMarkSpaceBean>() {
            @Override
            public void onSuccess(@NonNull CourseMarkSpaceBean bean) {
                try {
                    // repairDays sets both the rule text and the cut-off used when a missed day is
                    // tapped; until this succeeds it stays 0, which makes the window one day.
                    if (bean.getErrCode() == 0) {
                        repairDays = bean.getConfig().getDays();
                        repairInfo = bean.getConfig().getInfo();

                        // Example: repairDays = 3 adds a new line saying missed dates can only be
                        // made up within 3 days.
                        String rule = getString(R.string.calendar_rule) + String.format(Locale.CHINA, "\n漏学的日期只能在%d天内补上哦~", repairDays);
                        binding.tvRepairRule.setText(rule);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-reads the rule, mode-switch and start flags and rebinds the rule link to always show
     * hotVipRule; newHotVip is left as it was.
     */
    final void refreshHotVipConfig() {
        ApiRequests.getHotVipConfig(bindUntilDestroy(), new ResultCallback<CourseHotVipConfigBean>() {
            @Override
            public void onSuccess(@NonNull CourseHotVipConfigBean bean) {
                if (bean.getErrCode() == 0 && bean.getHotVipInfo() != null) {
                    CourseHotVipConfigBean.HotVipInfoBean hotVipInfoBean = bean.getHotVipInfo();
                    hotVipRule = hotVipInfoBean.getHotVipRule();
                    showModeChange = hotVipInfoBean.isIsShowModeChange();
                    hotVipStarted = hotVipInfoBean.isHotVipStart();
                    modeChangeTips = hotVipInfoBean.getModeChangeTips();
                    setStudyRecordEntryVisible(newHotVip && hotVipStarted);

                    binding.tvRule.setOnClickListener(view -> DialogFactory.showTwoButtonDialog(activity,
                            StringUtils.getStringById(R.string.hot_vip_rule),
                            hotVipRule,
                            StringUtils.getStringById(R.string.dialog_i_know),
                            null));
                }
            }
        });
    }

    /**
     * The notice dialog is built once and reused; later calls only show it again if it is hidden
     * and the activity is not finishing.
     */
    private void showKnowDialog() {
        if (knowDialog == null) {
            knowDialog = DialogFactory.showLegacyDialog((Context) CourseCalendarVipActivity.this, "", "知道了", (CharSequence) ("" + repairInfo),
                    () -> {
                    });
        } else {
            if (!knowDialog.isShowing() && !isFinishing()) {
                knowDialog.show();
            }
        }
    }

    private void openStudyWebPage() {
        WebActivity.startRecommendWebPage(CourseCalendarVipActivity.this, getString(R.string.answer_title), calendarUrl);
    }

    /**
     * Receives the delayed messages posted by loadCalendarData: the refreshMessage code opens the
     * guide popup, and any other nonzero code reveals the card at that index.
     */
    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Card reveals and the guide popup stop once the activity is finishing.
            if (isFinishing()) {
                return;
            }

            if (msg.what == refreshMessage) {
                showGuidePopup();
            }

            if (msg.what != 0 && msg.what != refreshMessage) {
                View view = binding.layoutCards.getChildAt(msg.what);
                // The study entry card is skipped because its visibility is set by the preview-tip
                // block in loadCalendarData.
                if (view.getId() == R.id.hot_vip_enter_study_view) {
                    return;
                }

                // The animation starts before the view becomes visible, so the card appears as it
                // slides in.
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.slide_up_dismiss);
                view.startAnimation(anim);
                view.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Shows the full-screen hint popup only while the preference flag "isFirstCalendar" is still
     * true, which defaults to true.
     */
    public void showGuidePopup() {
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirstCalendar", true);
        if (isFirst) {
            // The flag is cleared before the popup is built, so later calls skip it even when this
            // call returns early.
            SPUtils.getInstance().put("isFirstCalendar", false);

            if (guidePopup != null && guidePopup.isShowing()) {
                return;
            }
            guidePopup = new CommonPopupWindow.Builder(this)
                    .setLayoutId(R.layout.popup_course_calendar_hint)
                    .setWidthAndHeight(-1, -1)
                    .setDimAmount(0.5f)
                    .setViewListener(this)
                    .setFocusable(true)
                    .build();

            int[] loacation = new int[2];
            binding.viewGuideAnchor.getLocationOnScreen(loacation);
            // The popup is placed at the top of the root view and sized to match its parent in
            // both directions, so it covers the whole page.
            guidePopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);

        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.short_anima_push_up, R.anim.anim_out_slide_left);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending reveal and popup messages so none of them run after destruction; the
        // handler also checks isFinishing itself.
        animHandler.removeCallbacksAndMessages(null);
        if (scrollAnimation != null && scrollAnimation.hasStarted()) {
            scrollAnimation.cancel();
        }

        // Releases the month-label subscription registered in bindViewListeners.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void getLoadingDialog() {
        super.getLoadingDialog();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        NotchTools.getFullScreenTools().a(this);
    }

    /**
     * Slides the scan-light image 800 px to the right over 2 s, restarting forever until onDestroy
     * cancels it.
     */
    public void playScrollAnimation() {
        scrollAnimation = new TranslateAnimation(0, 800f, 0, 0);
        scrollAnimation.setRepeatMode(Animation.RESTART);
        scrollAnimation.setRepeatCount(Animation.INFINITE);
        scrollAnimation.setDuration(2000);

        binding.ivScanLight.setAnimation(scrollAnimation);
        binding.ivScanLight.startAnimation(scrollAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "day" extra is -1 when launched through startCalendar and 0 when it is absent, so
        // only a positive value plays the punch animation; it is then zeroed so later resumes do
        // not replay it.
        if (pendingDay > 0) {
            showPunchAnimation(pendingDay);
            pendingDay = 0;
        }
    }

    @Override
    protected void initBase() {
        // When the callback reports a notch or a set flag, the title bar grows by the status-bar
        // height so its contents sit below the status bar.
        NotchTools.getFullScreenTools().a(this, toggleFlag -> {
            if (toggleFlag.isFlag() || ImmersionBar.hasNotchScreen(CourseCalendarVipActivity.this)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.layoutTitleBar.getLayoutParams();
                layoutParams.height += ImmersionBar.getStatusBarHeight(CourseCalendarVipActivity.this);
                binding.layoutTitleBar.setLayoutParams(layoutParams);
            }
        });
        pendingDay = getIntent().getIntExtra("day", 0);
        channelId = getIntent().getStringExtra("channelId");
        source = getIntent().getStringExtra("source");

        // The config load runs before the listeners are bound; its callback arrives later, and
        // those listeners do not depend on it.
        loadHotVipInfo();
        bindViewListeners();

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINAlternate-Bold.ttf");
        binding.tvLearnDays.setTypeface(typeface);
        binding.tvPunchDays.setTypeface(typeface);
    }

    /**
     * Prefers the group name from the calendar response and falls back to the value stored in user
     * info, which is empty when missing.
     */
    public String resolveGroupName() {
        return TextUtils.isEmpty(channelGroupName) ? userInfo.getString("channelGroupName", "") : channelGroupName;
    }

    private void showCouponDialog(List<CourseCouponListBean.CouponsBean> coupons) {
        // Builds a new dialog only when none is held; otherwise it reshows the existing one with
        // the list it was built with.
        if (couponDialog == null) {
            couponDialog = DialogFactory.showCouponListDialog(this, resolveGroupName(), coupons, () -> {
                // Confirm with an empty list opens the study page; with no coupon id it shows an
                // error; otherwise it submits the selected coupon for punchTime.
                if (coupons.size() == 0) {
                    openStudyWebPage();
                } else if (TextUtils.isEmpty(couponId)) {
                    com.syritra.pandora.utils.ToastUtils.showError(getString(R.string.set_select_coupon));
                } else {
                    couponSubmitUrl = "api/me/repairPunchCoupons/" + couponId + "?isHotVip=true";
                    requestParams = (JSONObject) JSON.toJSON(new RequestMarkCouponBean(channelId, punchTime));
                    ApiRequests.useMarkCoupons(couponSubmitUrl, requestParams, bindUntilDestroy(), new VipUseMarkCouponCallback(this));
                }
                // The dialog is dropped after every confirm, so the next missed-day tap builds it
                // again from a fresh coupon list.
                couponDialog.dismiss();
                couponDialog = null;
            }, id -> {
                // Each selection in the dialog replaces couponId, which the confirm handler then
                // submits.
                couponId = id;
            });
        } else {
            if (!couponDialog.isShowing()) {
                couponDialog.show();
            }
        }
    }

    /**
     * Overlays a counting animation for the given day on the root layout and removes it after 2 s.
     */
    void showPunchAnimation(int day) {
        View view = getLayoutInflater().inflate(R.layout.view_vip_punch_animation,
                binding.layoutRoot, false);
        binding.layoutRoot.addView(view);

        // An empty click listener makes the overlay clickable, so taps are consumed instead of
        // reaching views underneath.
        view.setOnClickListener(v -> {
        });

        view.postDelayed(() -> {
            // Removal is skipped when the activity is no longer alive, so a destroyed layout is
            // never touched.
            if (binding != null && StringUtils.isActivityAlive(CourseCalendarVipActivity.this)) {
                view.setVisibility(View.GONE);
                binding.layoutRoot.removeView(view);
            }
        }, 2000);

        DanceNumberView danceNumberView = view.findViewById(R.id.dance_number_view);
        danceNumberView.setNumber(day);

        danceNumberView.createView();
        danceNumberView.start();
    }

    @Override
    public void onPopupViewReady(View view, int layoutResId) {
        // Only the calendar hint layout is handled; its "got it" button closes the guide popup.
        if (layoutResId == R.layout.popup_course_calendar_hint) {
            view.findViewById(R.id.iv_got_it).setOnClickListener(v -> guidePopup.dismiss());
        }

    }

    public static void startCalendar(Context context, String channelId, String source) {
        startCalendarWithDay(context, channelId, -1, source);
    }

    /**
     * Puts the extras that initBase reads; the calendar slide transition is applied only when the
     * caller is an Activity.
     */
    public static void startCalendarWithDay(Context context, String channelId, int longPressesDay, String source) {
        Intent starter = new Intent(context, CourseCalendarVipActivity.class);
        starter.putExtra("source", source);
        starter.putExtra("channelId", channelId);
        starter.putExtra("day", longPressesDay);
        context.startActivity(starter);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.calendar_show,
                    R.anim.calendar_hide);
        }
    }

    /**
     * Shown only when the config marks both a new hot VIP and a started one; the record page
     * receives startTime, which stays 0 until calendar data has loaded.
     */
    private void setStudyRecordEntryVisible(boolean visible) {
        binding.layoutStudyRecord.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.tvStudyRecord.setOnClickListener(v -> {
                StudyTracker.trackState("calendar", "studyRecordClick", trackBean);
                CourseLearnHistoryActivity.start(this, startTime, "");
            });
        }
    }

    /**
     * Fetches unused repair coupons for the given group and shows them in the coupon dialog,
     * preselecting the first one.
     */
    public void loadUnusedCoupons(String channelGroupId) {
        String couponUrl = "api/me/repairPunchCoupons?listType=unused&_channelGroup=" + channelGroupId;
        ApiRequests.getCouponList(couponUrl, bindUntilDestroy(), new ResultCallback<CourseCouponListBean>() {
            @Override
            public void onSuccess(@NonNull CourseCouponListBean bean) {
                try {
                    if (bean.getErrCode() == 0) {
                        coupons = bean.getCoupons();
                        if (coupons != null) {
                            if (coupons.size() > 0) {
                                // Preselecting the first coupon stores its id, so confirming
                                // without touching the list submits that coupon.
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
            public void onError(@NonNull Throwable e, @NonNull String responseString) {
                super.onError(e, responseString);
                // The tracked URL is the fixed prefix without the group id appended.
                StudyTracker.trackState("EXCEPTION ", "LearnData",
                        new TrackExceptionBean("api/me/repairPunchCoupons?listType=unused&_channelGroup=",
                                e.getMessage() + responseString));
            }
        });
    }

    /**
     * Runs on the fifth tap and resets the tap count; it only opens the confirm dialog, which asks
     * the server to change the learn mode, when the config allows a mode change.
     */
    private void onModeSwitch(boolean showModeChange, String modeChangeTips) {
        clickCount = 0;
        if (showModeChange) {
            StudyTracker.trackState("calendar", "switchMode", trackBean);
            DialogFactory.showConfirmDialog(this, modeChangeTips, () ->
                    ApiRequests.changeLearnMode(bindUntilDestroy(), new SwitchVipCallback(this)));
        }
    }

}
