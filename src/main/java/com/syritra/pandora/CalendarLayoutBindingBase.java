package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.syritra.pandora.utils.widget.drawable.RoundedImageView;

/**
 * Binding for the VIP study calendar: header with avatar and expiry, day counters, the month
 * calendar and the title bar that fades in on scroll.
 */
public abstract class CalendarLayoutBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton ivNextMonth;

    @NonNull
    public final ImageButton ivPreMonth;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final View viewGuideAnchor;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTitleBack;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivScanLight;

    @NonNull
    public final ImageView ivCalendarEnter;

    @NonNull
    public final LinearLayout layoutStudyEntry;

    @NonNull
    public final LinearLayout layoutCards;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final RelativeLayout layoutStudyRecord;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView viewModeSwitch;

    @NonNull
    public final TextView tvYearMonth;

    @NonNull
    public final TextView tvLearnDays;

    @NonNull
    public final TextView tvPunchDays;

    @NonNull
    public final TextView tvDeadline;

    @NonNull
    public final TextView tvStudyRecord;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRepairRule;

    @NonNull
    public final TextView tvRule;

    protected CalendarLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton ivNextMonth,
        ImageButton ivPreMonth,
        CalendarView calendarView,
        RelativeLayout rootLayout,
        View viewGuideAnchor,
        ImageView ivBack,
        ImageView ivTitleBack,
        ImageView ivBg,
        RoundedImageView ivAvatar,
        ImageView ivScanLight,
        ImageView ivCalendarEnter,
        LinearLayout layoutStudyEntry,
        LinearLayout layoutCards,
        LinearLayout layoutRoot,
        RelativeLayout layoutTitleBar,
        RelativeLayout rlDay,
        RelativeLayout rlDayLearn,
        RelativeLayout layoutStudyRecord,
        RelativeLayout rlName,
        RelativeLayout rlVipLogo,
        NestedScrollView scrollView,
        TextView viewModeSwitch,
        TextView tvYearMonth,
        TextView tvLearnDays,
        TextView tvPunchDays,
        TextView tvDeadline,
        TextView tvStudyRecord,
        TextView tvMarkHint,
        TextView tvNickName,
        TextView tvRepairRule,
        TextView tvRule,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNextMonth = ivNextMonth;
        this.ivPreMonth = ivPreMonth;
        this.calendarView = calendarView;
        this.rootLayout = rootLayout;
        this.viewGuideAnchor = viewGuideAnchor;
        this.ivBack = ivBack;
        this.ivTitleBack = ivTitleBack;
        // ivBg (iv_bg) is bound by the layout but read by no caller, so it gets no field.
        this.ivAvatar = ivAvatar;
        this.ivScanLight = ivScanLight;
        this.ivCalendarEnter = ivCalendarEnter;
        this.layoutStudyEntry = layoutStudyEntry;
        this.layoutCards = layoutCards;
        this.layoutRoot = layoutRoot;
        this.layoutTitleBar = layoutTitleBar;
        // rlDay (rl_day) is bound by the layout but read by no caller, so it gets no field.
        // rlDayLearn (rl_day_learn) is bound by the layout but read by no caller, so it gets no field.
        this.layoutStudyRecord = layoutStudyRecord;
        // rlName (rl_name) is bound by the layout but read by no caller, so it gets no field.
        // rlVipLogo (rl_vip_logo) is bound by the layout but read by no caller, so it gets no field.
        this.scrollView = scrollView;
        this.viewModeSwitch = viewModeSwitch;
        this.tvYearMonth = tvYearMonth;
        this.tvLearnDays = tvLearnDays;
        this.tvPunchDays = tvPunchDays;
        this.tvDeadline = tvDeadline;
        this.tvStudyRecord = tvStudyRecord;
        // tvMarkHint (tv_mark_hint) is bound by the layout but read by no caller, so it gets no field.
        this.tvNickName = tvNickName;
        this.tvRepairRule = tvRepairRule;
        this.tvRule = tvRule;
        // tvTitle (tv_title) is bound by the layout but read by no caller, so it gets no field.
    }

}
