/*
 * Declares, as an abstract data-binding base, the seventeen views of the punch-calendar page as
 * public final fields, so screen code can reach them without findViewById. A concrete subclass
 * finds the views in the inflated layout and passes each one, in declaration order, to the
 * protected constructor. That constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding, then stores the views. Nothing here binds data or
 * reacts to changes.
 */
package com.syritra.pandora;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.haibin.calendarview.CalendarView;

/**
 * the punch calendar page: the month calendar with its paging, the learn and punch counts, the user, the renew, buy-card and invitation entries.
 */
public abstract class CourseCalendarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView tvLearnDays;

    @NonNull
    public final TextView tvPunchDays;

    @NonNull
    public final ImageView ivPreMonth;

    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final TextView tvYearMonth;

    /**
     * Typed as the library's CalendarView rather than a plain View, so callers reach its month and
     * selection API through this field without a cast.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRenew;

    @NonNull
    public final TextView tvExpireTime;

    @NonNull
    public final TextView tvRepairInfo;

    @NonNull
    public final View buyCardLayout;

    @NonNull
    public final View invitationLayout;

    @NonNull
    public final View invitationContainer;

    @NonNull
    public final ImageView ivInvitation;

    @NonNull
    public final View guideAnchor;

    protected CourseCalendarBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout,
            TextView tvLearnDays,
            TextView tvPunchDays,
            ImageView ivPreMonth,
            ImageView ivNextMonth,
            TextView tvYearMonth,
            CalendarView calendarView,
            ImageView ivAvatar,
            TextView tvNickName,
            TextView tvRenew,
            TextView tvExpireTime,
            TextView tvRepairInfo,
            View buyCardLayout,
            View invitationLayout,
            View invitationContainer,
            ImageView ivInvitation,
            View guideAnchor) {
        // localFieldCount sizes the base class's table of observed fields; a subclass that
        // observes nothing passes 0.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.tvLearnDays = tvLearnDays;
        this.tvPunchDays = tvPunchDays;
        this.ivPreMonth = ivPreMonth;
        this.ivNextMonth = ivNextMonth;
        this.tvYearMonth = tvYearMonth;
        this.calendarView = calendarView;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
        this.tvRenew = tvRenew;
        this.tvExpireTime = tvExpireTime;
        this.tvRepairInfo = tvRepairInfo;
        this.buyCardLayout = buyCardLayout;
        this.invitationLayout = invitationLayout;
        this.invitationContainer = invitationContainer;
        this.ivInvitation = ivInvitation;
        this.guideAnchor = guideAnchor;
    }
}
