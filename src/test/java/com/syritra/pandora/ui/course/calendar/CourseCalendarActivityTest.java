package com.syritra.pandora.ui.course.calendar;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.CourseCouponListBean;
import com.syritra.pandora.network.bean.CourseUseMarkCouponsBean;
import com.syritra.pandora.network.bean.RequestMarkCouponBean;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.me.RepunchCouponActivity;
import com.syritra.pandora.utils.widget.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The punch calendar of a channel, opened as the channel page opens it, and the make-up coupons
 * used on it from the me tab's coupon list.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCalendarActivityTest {

    private static final long DAY = 24 * 3600 * 1000L;

    static CourseCalendarActivity open(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        CourseCalendarActivity calendar = Robolectric.buildActivity(CourseCalendarActivity.class, started).setup().get();
        TextView count = calendar.findViewById(R.id.tv_learn_days);
        until(() -> count.getText().length() > 0 ? count : null);
        // The make-up window (days back) comes apart from the days; until it has, only yesterday's tip shows.
        TextView repairInfo = calendar.findViewById(R.id.tv_repair_info);
        until(() -> repairInfo.getText().toString().contains("天内补上"));
        return calendar;
    }

    /** The mark the calendar holds for that day (the scheme type its month view draws). */
    static String mark(CourseCalendarActivity calendar, long day) throws Exception {
        Field schemes = CalendarView.class.getDeclaredField("mSchemes");
        schemes.setAccessible(true);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        for (Object o : ((Map<?, ?>) schemes.get(calendar.findViewById(R.id.calendarView))).values()) {
            com.haibin.calendarview.Calendar d = (com.haibin.calendarview.Calendar) o;
            if (d.getYear() == c.get(Calendar.YEAR) && d.getMonth() == c.get(Calendar.MONTH) + 1
                    && d.getDay() == c.get(Calendar.DAY_OF_MONTH)) {
                return d.getSchemeType();
            }
        }
        return null;
    }

    /** A finger's tap on that day of the shown month. */
    static void tapDay(CourseCalendarActivity calendar, long day) {
        CalendarView view = calendar.findViewById(R.id.calendarView);
        MonthView month = (MonthView) view.getChildAt(1);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            calendar.findViewById(R.id.iv_pre_month).performClick();
        }
        // The month view learns its cell size when it draws, as on a screen.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        int cell = c.get(Calendar.DAY_OF_MONTH) - 1 + firstColumn(c);
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * month.getHeight() / rows(c);
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int firstColumn(Calendar c) {
        Calendar first = (Calendar) c.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private static int rows(Calendar c) {
        return (firstColumn(c) + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    @Test
    public void showsTheMonthWithItsMarksAndCountsAndTheGuideOnce() throws Exception {
        SignedIn.as("13800000041");
        // The starter class began 16 days ago and ended 2 days ago; it stays valid for 30 days.
        // Five days ago the user learned, as the study timer posts it; four days ago nothing.
        long learned = System.currentTimeMillis() - 5 * DAY;
        RequestTrackCreateBean.TrackBean track = new RequestTrackCreateBean.TrackBean();
        track.setPracticeId("p01");
        track.setStartTime(learned);
        track.setDuration(300);
        RequestTrackCreateBean record = new RequestTrackCreateBean();
        record.setTrack(track);
        record.setLearnDate(learned);
        Result<Object> posted = new Result<>();
        ApiRequests.createTrack(record, null, posted);
        posted.await();

        Activity channelPage = Robolectric.buildActivity(Activity.class).setup().get();
        CourseCalendarActivity.start(channelPage, "c-speak-0", "英语口语 入门班", "ownInit");
        CourseCalendarActivity calendar = open(channelPage);

        assertEquals("1", ((TextView) calendar.findViewById(R.id.tv_learn_days)).getText().toString());
        assertEquals("0", ((TextView) calendar.findViewById(R.id.tv_punch_days)).getText().toString());
        assertEquals("study", mark(calendar, learned));
        assertEquals("unpunch", mark(calendar, learned + DAY));
        // The renew button and the card offer stay hidden while the class is valid.
        assertEquals(View.GONE, calendar.findViewById(R.id.tv_renew).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.buy_card_layout).getVisibility());
        // The paid channel's invitation entry shows; a tap opens the help page.
        assertTrue(calendar.findViewById(R.id.invitation_layout).isShown());
        calendar.findViewById(R.id.invitation_layout).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());

        // The month title names the shown month, a second after it settles; the arrows page
        // within the class's days (16 days back to 28 ahead).
        TextView title = calendar.findViewById(R.id.tv_year_month);
        String[] names = calendar.getResources().getStringArray(R.array.month);
        Calendar month = Calendar.getInstance();
        String current = month.get(Calendar.YEAR) + "年  " + names[month.get(Calendar.MONTH)];
        until(() -> current.equals(title.getText().toString()) ? title : null);
        boolean back = month.get(Calendar.DAY_OF_MONTH) <= 16;
        calendar.findViewById(back ? R.id.iv_pre_month : R.id.iv_next_month).performClick();
        month.add(Calendar.MONTH, back ? -1 : 1);
        String paged = month.get(Calendar.YEAR) + "年  " + names[month.get(Calendar.MONTH)];
        until(() -> paged.equals(title.getText().toString()) ? title : null);

        // The guide shows on the first calendar only.
        PopupWindow guide = shadowOf(calendar.getApplication()).getLatestPopupWindow();
        assertNotNull(guide);
        guide.getContentView().findViewById(R.id.iv_know).performClick();
        CourseCalendarActivity.start(channelPage, "c-speak-0", "英语口语 入门班", "ownInit");
        open(channelPage);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(guide, shadowOf(calendar.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aMissedDayIsMadeUpWithACouponFromTheMeTabsListAndWithoutOneLeadsToGettingMore() throws Exception {
        SignedIn.as("13800000042");
        // The me tab's make-up coupon list (two new-user coupons); a coupon's row opens the calendar.
        Activity list = Robolectric.buildActivity(RepunchCouponActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() > 0 ? rows : null);
        rows.getChildAt(0).performClick();
        until(() -> shadowOf(list).peekNextStartedActivity());
        CourseCalendarActivity calendar = open(list);

        long yesterday = System.currentTimeMillis() - DAY;
        assertEquals("unpunch", mark(calendar, yesterday));
        ShadowDialog.reset();
        tapDay(calendar, yesterday);
        Dialog coupons = couponDialog();
        coupons.findViewById(R.id.tvUseCoupon).performClick();
        TextView punched = calendar.findViewById(R.id.tv_punch_days);
        until(() -> "1".equals(punched.getText().toString()) ? punched : null);
        assertEquals("repairPunch", mark(calendar, yesterday));

        // The last coupon goes elsewhere; then a missed day offers the page to get more.
        Result<CourseCouponListBean> left = new Result<>();
        ApiRequests.getCouponList("api/me/repairPunchCoupons?listType=unused", null, left);
        Result<CourseUseMarkCouponsBean> used = new Result<>();
        ApiRequests.useMarkCoupons("api/me/repairPunchCoupons/" + left.await().response.getCoupons().get(0).get_id(),
                JSON.toJSON(new RequestMarkCouponBean("c-speak-1", yesterday - DAY)), null, used);
        assertEquals(0, used.await().response.getErrCode());
        ShadowDialog.reset();
        tapDay(calendar, yesterday - 2 * DAY);
        Dialog none = couponDialog();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvTips).getVisibility());
        none.findViewById(R.id.tvUseCoupon).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    /** The make-up coupon dialog, once shown (a loading dialog may come first). */
    private static Dialog couponDialog() {
        return until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvUseCoupon) != null ? ShadowDialog.getLatestDialog() : null);
    }
}
