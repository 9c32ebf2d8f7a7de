/*
 * Shows one channel's check-in calendar. It reads the channel ids from the launching intent, then
 * fetches the punch record and the repair-coupon configuration, and fills in the marked days, the
 * date range, the counters and the expiry tip. Tapping a recent "study" or "unpunch" day loads
 * unused coupons and opens a coupon dialog whose confirm button posts a repair request and reloads
 * everything on success. Days older than the repair window open a tip dialog instead. repairDays
 * and couponInfo from the config request feed both paths, and selectedCouponId is shared by coupon
 * loading, the dialog and onCouponSelected.
 */
package com.syritra.pandora.ui.course;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.syritra.pandora.ActivityCourseCalendarBinding;
import com.syritra.pandora.ApiUrls;
import com.syritra.pandora.DateUtils;
import com.syritra.pandora.ImageLoader;
import com.syritra.pandora.R;
import com.syritra.pandora.RxConsumer;
import com.syritra.pandora.SchedulerProvider;
import com.syritra.pandora.TimeFormatUtils;
import com.syritra.pandora.base.BaseActivity;
import com.syritra.pandora.network.ApiCallback;
import com.syritra.pandora.network.ApiClient;
import com.syritra.pandora.network.bean.CourseCalendarBean;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseMarkSpaceBean;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.network.bean.RequestMarkCouponBean;
import com.syritra.pandora.ui.course.calendar.CalendarMonthInfo;
import com.syritra.pandora.ui.course.calendar.CalendarSelectObservable;
import com.syritra.pandora.ui.course.calendar.GameMonthView;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.utils.widget.CommonPopupWindow;
import com.syritra.pandora.utils.widget.dialog.CommonDialogs;
import com.syritra.pandora.utils.widget.dialog.CouponSelectListener;
import com.syritra.pandora.utils.widget.dialog.MiddleClickListener;
import com.syritra.pandora.utils.widget.webview.WebViewActivity;
import com.syritra.pandora.viewmodle.course.CourseCalendarViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseCalendarActivity extends BaseActivity<CourseCalendarViewModel, ActivityCourseCalendarBinding>
        implements CommonPopupWindow.PopupViewListener, CouponSelectListener {

    /**
     * Holds the month-title subscription made in subscribeCalendarPage so onDestroy can dispose
     * it.
     */
    private final io.reactivex.disposables.a disposables = new io.reactivex.disposables.a();
    private CommonPopupWindow popupWindow;

    /**
     * Time of the tapped day; it is stored before coupons are loaded and later sent in the repair
     * request body.
     */
    private long selectedDateMillis;
    private String channelId;
    private String channelGroupId;
    private String channelName;
    /**
     * Latest unused coupon list from loadUnusedCoupons; its first entry is pre-selected before the
     * dialog opens.
     */
    private List<CourseCouponListBean.CouponsBean> coupons;

    private Dialog repairDialog;
    private Dialog couponDialog;
    private String couponConfigUrl;

    /**
     * Length of the repair window in days, taken from the config response; until that request
     * succeeds it stays 0, so the cutoff equals the current time.
     */
    private int repairDays;
    private CourseCalendarBean.ChannelPayRecordBean channelPayRecord;
    private String expiryText;
    private String punchUrl;
    private long earliestRepairMillis;
    private String selectedCouponId;
    private String repairCouponsUrl;
    private JSONObject repairCouponsBody;
    private String couponInfo;
    private String inviteUrl;

    /**
     * Used both to post the delayed first-use message and to remove it in onDestroy, so the two
     * must stay equal.
     */
    private int refreshWhat = 1001;

    /**
     * Stores both ids under the extra keys that onCreate reads back; either may be null if the
     * caller passes null.
     */
    public static void start(Context context, String channel, String group) {
        Intent intent = new Intent(context, CourseCalendarActivity.class);
        intent.putExtra("channelId", channel);
        intent.putExtra("channelGroupId", group);
        context.startActivity(intent);
    }

    /**
     * Runs showFirstUseTip when the delayed message posted after a successful calendar load
     * arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                showFirstUseTip();
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.course_calendar_activity);
        channelId = getIntent().getStringExtra("channelId");
        channelGroupId = getIntent().getStringExtra("channelGroupId");

        // The channel name comes from the preference store keyed by channelId; when it is empty,
        // the generic calendar title is used.
        channelName = SPUtils.getInstance(channelId).getString("channelName");
        setToolbarTitle(TextUtils.isEmpty(channelName) ? getString(R.string.course_mark_calendar) : channelName);

        showContentView();

        binding.prevMonthButton.setOnClickListener(v -> onPrevClicked(v));
        binding.nextMonthButton.setOnClickListener(v -> onNextClicked(v));

        // Built once from the intent ids; it is used both by the invite button and by the coupon
        // dialog when no coupons are left.
        inviteUrl = ApiUrls.INVITE_URL + channelGroupId + "?channelId=" + channelId;
        binding.inviteButton.setOnClickListener(v -> onInviteClicked(v));

        binding.calendarView.setMonthView(GameMonthView.class);

        // Subscribed before loadData so the month title follows the scrollToCurrent that loadData
        // triggers.
        subscribeCalendarPage();

        ImageLoader.load(this, spUtils.getString("avatarUrl", ""), binding.avatarImage);
        binding.nickNameText.setText(spUtils.getString("nickName", ""));

        loadData();

        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections made in code, such as scrollToCurrent after loading, are not clicks
                // and must not open dialogs.
                if (!isClick) {
                    return;
                }
                // Days without a scheme type carry no punch state, so taps on them do nothing.
                if (TextUtils.isEmpty(calendar.getSchemeType()) ||
                        TextUtils.isEmpty(calendar.getSchemeType())) {
                    return;
                }
                if (!calendar.getSchemeType().equals("study") && !calendar.getSchemeType().equals("unpunch")) { // 只有打了未打卡才能补卡
                    return;
                }

                // Example: repairDays = 3 gives a cutoff of now minus 259,200,000 ms; the cast to
                // long comes before the multiplications.
                earliestRepairMillis = System.currentTimeMillis() - ((long) repairDays * 3600 * 1000 * 24);
                boolean before = DateUtils.isBefore(calendar, DateUtils.toCalendar(earliestRepairMillis));

                // Inside the window, the date is remembered for the repair request; the current
                // day is never sent to coupon loading.
                if (!before) {
                    selectedDateMillis = calendar.getTimeInMillis();
                    if (!calendar.isCurrentDay()) {
                        loadUnusedCoupons(channelGroupId);
                    }
                } else {
                    // Days before the cutoff only show the tip built from couponInfo.
                    showRepairDialog();
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });

        JAnalyticsInterface.onPageStart(CourseCalendarActivity.this, getClass().getCanonicalName());
    }

    private void onPrevClicked(View view) {
        binding.calendarView.scrollToPre(true);
    }

    private void onNextClicked(View view) {
        binding.calendarView.scrollToNext(true);
    }

    private void onInviteClicked(View view) {
        openInviteWebView();
    }

    private void openInviteWebView() {
        WebViewActivity.start(this, getString(R.string.course_invite_award), inviteUrl);
    }

    /**
     * The first call builds the dialog through CommonDialogs.createTipDialog; later calls show the
     * cached dialog only when it is hidden and the activity is not finishing. A successful config
     * load clears it so the text is rebuilt.
     */
    private void showRepairDialog() {
        if (repairDialog == null) {
            repairDialog = CommonDialogs.createTipDialog(this, "" + couponInfo, new MiddleClickListener() {
                @Override
                public void clickMiddle() {

                }

            });
        } else if (repairDialog != null && !repairDialog.isShowing() && !isFinishing()) {
            repairDialog.show();
        }
    }

    /**
     * When a cached dialog exists but is hidden, it is dropped and the method recurses once to
     * build a fresh dialog with the new list. The confirm handler always dismisses and clears the
     * dialog, so each tap works on current data.
     */
    private void showCouponDialog(List<CourseCouponListBean.CouponsBean> couponList) {
        if (couponDialog == null) {
            couponDialog = CommonDialogs.createCouponDialog(this, spUtils.getString("channelGroupName", ""), couponList,
                    new MiddleClickListener() {
                        @Override
                        public void clickMiddle() {
                            // With no coupons, the confirm button leads to the invite page instead
                            // of a repair request.
                            if (couponList.size() == 0) {
                                openInviteWebView();
                            } else {
                                // selectedCouponId is pre-filled by loadUnusedCoupons and updated
                                // by onCouponSelected; it stays empty only if neither has set it.
                                if (TextUtils.isEmpty(selectedCouponId)) {
                                    toast.showError(getString(R.string.dialog_select_coupons));
                                } else {
                                    // The coupon id goes in the path, while the channel id and the
                                    // chosen day's millis go in the JSON body.
                                    repairCouponsUrl = "api/me/repairPunchCoupons/" + selectedCouponId;
                                    repairCouponsBody = (JSONObject) JSONObject.toJSON(
                                            new RequestMarkCouponBean(channelId, selectedDateMillis));
                                    ApiClient.post(repairCouponsUrl, repairCouponsBody, bindToLifecycle(),
                                            new ApiCallback<CourseUseMarkCouponsBean>() {

                                                @Override
                                                public void onSubscribe(io.reactivex.disposables.b disposable) {

                                                }

                                                @Override
                                                public void onSuccess(CourseUseMarkCouponsBean courseUseMarkCouponsBean) {

                                                    if (courseUseMarkCouponsBean != null) {
                                                        // errCode 0 means the day was repaired; loadData
                                                        // then repaints the calendar and counters. Any other
                                                        // code shows a generic error toast.
                                                        if (courseUseMarkCouponsBean.getErrCode() == 0) {
                                                            toast.showSuccess(getString(R.string.course_mark_success));
                                                            loadData();

                                                        } else {
                                                            toast.showError(getString(R.string.calendar_no_mark_today));
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onError(String errMsg) {
                                                    toast.showError(errMsg);
                                                }

                                            });

                                }
                            }
                            // Cleared here so the next call to showCouponDialog builds a new
                            // dialog with the coupons that are then current.
                            couponDialog.dismiss();
                            couponDialog = null;
                        }
                    }, this);
        } else if (couponDialog != null && !couponDialog.isShowing()) {
            couponDialog = null;
            showCouponDialog(couponList);
        }
    }

    /**
     * Turns the calendar's month changes into a stream delivered on the main thread to
     * showMonthTitle, and keeps the subscription in disposables.
     */
    private void subscribeCalendarPage() {
        disposables.a(new CalendarSelectObservable(binding.calendarView)
                .g()
                .c(1, TimeUnit.SECONDS)
                .a(SchedulerProvider.mainThread())
                .a((RxConsumer<CalendarMonthInfo>) calendarMonthInfo -> showMonthTitle(calendarMonthInfo)));
    }

    /**
     * Months are 1-based, so month 3 reads index 2 of the months array; the year comes first,
     * followed by the year character.
     */
    private void showMonthTitle(CalendarMonthInfo calendarMonthInfo) throws Exception {
        binding.monthTitleText.setText(
                String.format("%s年  %s", calendarMonthInfo.getYear(),
                        getResources().getStringArray(R.array.months)[calendarMonthInfo.getMonth() - 1]));
    }

    /**
     * Fires two independent requests whose responses may arrive in either order; with no network
     * only the no-network view is shown.
     */
    private void loadData() {

        if (NetworkUtils.a()) {
            punchUrl = "api/social/repairPunch?channelId=" + channelId;
            ApiClient.getRepairPunch(punchUrl, bindToLifecycle(), new ApiCallback<CourseCalendarBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.b disposable) {

                }

                @Override
                public void onSuccess(CourseCalendarBean courseCalendarBean) {
                    try {

                        if (courseCalendarBean != null && courseCalendarBean.getErrCode() == 0) {
                            // Old marks are cleared first, so days repaired since the last load
                            // are not drawn with their previous state.
                            binding.calendarView.clearSchemeDate();
                            com.haibin.calendarview.Calendar startDate = courseCalendarBean.getStartCalendar();
                            com.haibin.calendarview.Calendar endDate = courseCalendarBean.getExpiredCalendar();
                            // Limits scrolling and selection to the span between the course start
                            // and its expiry.
                            binding.calendarView.setRange(startDate.getYear(), startDate.getMonth(), startDate.getDay(),
                                    endDate.getYear(), endDate.getMonth(), endDate.getDay());
                            binding.calendarView.setSchemeDate(courseCalendarBean.getCalendarWithScheme(CourseCalendarActivity.this));
                            binding.calendarView.scrollToCurrent();
                            channelPayRecord = courseCalendarBean.getChannelPayRecord();
                            expiryText = TimeFormatUtils.formatDate(channelPayRecord.getExpiredTime());
                            binding.usefulLifeText.setText(getString(R.string.course_useful_life, expiryText));

                            binding.learnDaysText.setText(String.valueOf(courseCalendarBean.getLearnDaysCount()));
                            binding.punchDaysText.setText(String.valueOf(courseCalendarBean.getPunchDaysCount()));
                            binding.coinCountText.setText(String.valueOf(courseCalendarBean.getCoinCount()));

                            /**
                             * 从过期时间算起，超过二十二个小时就显示提示信息
                             */
                            long time = System.currentTimeMillis();
                            // 22 * 3600 * 1000 = 79,200,000 ms, which fits in an int. Example:
                            // with an expiry at 10:00, the tip appears once the time passes 08:00
                            // the next day.
                            if (channelPayRecord.getExpiredTime() + 22 * 3600 * 1000 < time) {
                                binding.expiredTipView.setVisibility(View.VISIBLE);
                            } else {
                                binding.expiredTipView.setVisibility(View.GONE);
                            }

                            // Posted after every successful load; showFirstUseTip decides whether
                            // anything is shown.
                            handler.sendEmptyMessageDelayed(refreshWhat, 250);
                        }
                    } catch (Exception e) {
                        // Any exception while filling the views is printed and stops the rest of
                        // this update, including the delayed message.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errMsg) {
                    // Only the exact text "HTTP 401" leads to the login screen; other errors just
                    // restore the content view.
                    if (errMsg.equals("HTTP 401")) {
                        LoginActivity.start(CourseCalendarActivity.this, "");
                    } else {
                        showContentView();
                    }
                }
            });

            couponConfigUrl = "api/me/repairPunchCouponConfig?channelId=" + channelId;
            ApiClient.getRepairCouponConfig(couponConfigUrl, bindToLifecycle(), new ApiCallback<CourseMarkSpaceBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.b disposable) {

                }

                @Override
                public void onSuccess(CourseMarkSpaceBean courseMarkSpaceBean) {

                    if (courseMarkSpaceBean != null && courseMarkSpaceBean.getErrCode() == 0) {
                        // Sets the repair window and the tip text; repairDialog is reset so its
                        // next use shows the new couponInfo.
                        repairDays = courseMarkSpaceBean.getConfig().getDays();
                        couponInfo = courseMarkSpaceBean.getConfig().getInfo();
                        repairDialog = null;
                    }
                }

                @Override
                public void onError(String errMsg) {

                }

            });
        } else {
            showNoNetworkView();
        }

    }

    @Override
    protected void onReload() {
        super.onReload();
        loadData();
    }

    /**
     * Pre-selects the first coupon and opens the dialog even for an empty list, so the invite path
     * can be reached. A null list, a non-zero errCode or an error response shows nothing.
     */
    public void loadUnusedCoupons(String channelGroupId) {
        ApiClient.getRepairCoupons("api/me/repairPunchCoupons?listType=unused&_channelGroup=" + channelGroupId,
                bindToLifecycle(), new ApiCallback<CourseCouponListBean>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.b disposable) {

                    }

                    @Override
                    public void onSuccess(CourseCouponListBean courseCouponListBean) {
                        if (courseCouponListBean != null && courseCouponListBean.getErrCode() == 0) {
                            coupons = courseCouponListBean.getCoupons();
                            if (coupons != null) {
                                if (coupons.size() > 0) {
                                    coupons.get(0).setSelected(true);
                                    selectedCouponId = coupons.get(0).get_id();
                                }
                                showCouponDialog(coupons);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                    }
                });
    }

    @Override
    public void onCouponSelected(String id) {
        // Called from the coupon dialog; the user's choice replaces the pre-selected first coupon.
        selectedCouponId = id;
    }

    /**
     * Acts only while the isFirstCalendar preference reads true, which is its default. The notice
     * fills the screen with a half-dimmed background and opens at the top of the root view.
     */
    public void showFirstUseTip() {
        if (SPUtils.getInstance().getBoolean("isFirstCalendar", true)) {
            SPUtils.getInstance().a("isFirstCalendar", false);
            // A notice already on screen is left as it is instead of being stacked.
            if (null != popupWindow && popupWindow.isShowing()) {
                return;
            }
            popupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.course_pop_calendar_notice)
                    .setWidthAndHeight(-1, -1).setBackgroundLevel(.5f).setViewOnClickListener(this).setOutsideTouchable(true)
                    .create();
            int[] location = new int[2];
            binding.anchorView.getLocationOnScreen(location);
            popupWindow.showAtLocation(binding.getRoot(), Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending first-use message so it cannot reach the destroyed activity.
        handler.removeMessages(refreshWhat);
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onPopupViewCreated(View view, int layoutResId) {
        // Only the notice layout has the cancel button that closes the popup.
        if (layoutResId == R.layout.course_pop_calendar_notice) {
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissPopup(v));
        }
    }

    private void dismissPopup(View view) {
        popupWindow.dismiss();
    }

    @Override
    public int getPageType() {
        return 3;
    }
}
