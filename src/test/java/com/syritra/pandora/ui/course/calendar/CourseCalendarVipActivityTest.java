package com.syritra.pandora.ui.course.calendar;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.CalendarLayoutBindingBase;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.CourseHotVipConfigBean;
import com.syritra.pandora.ui.course.CourseLearnHistoryActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The hot-VIP calendar, opened as the home tab's hot-VIP card opens it: deadline and rules, the
 * hidden learn-mode switch (stored on the server) and the study-record entry it brings.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCalendarVipActivityTest {

    @Test
    public void showsDeadlineAndRulesAndSwitchesTheLearnModeOnTheServer() {
        SignedIn.as("13800000043");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseCalendarVipActivity.startCalendar(home, "c-speak-1", "热门VIP");
        Intent started = shadowOf(home).getNextStartedActivity();
        CourseCalendarVipActivity vip = Robolectric.buildActivity(CourseCalendarVipActivity.class, started).setup().get();
        CalendarLayoutBindingBase page = vip.binding;
        until(() -> page.tvLearnDays.getText().length() > 0 ? page : null);
        // The demo period began 6 days ago and has 14 lessons: it ends with the 7th day from today.
        long end = LocalDate.now().plusDays(8).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        assertEquals("有效期至 " + DateUtils.formatSlashDate(end), page.tvDeadline.getText().toString());
        assertEquals(View.GONE, page.layoutStudyRecord.getVisibility());

        page.tvRule.performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        rule.dismiss();

        // Five taps on the hidden switch ask to change the mode; the server then counts learn time.
        for (int i = 0; i < 5; i++) {
            page.viewModeSwitch.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmCl).performClick();
        until(() -> page.layoutStudyRecord.getVisibility() == View.VISIBLE ? page : null);
        assertEquals(View.GONE, page.viewModeSwitch.getVisibility());
        Result<CourseHotVipConfigBean> config = new Result<>();
        ApiRequests.getHotVipConfig(null, config);
        assertTrue(config.await().response.getHotVipInfo().isNewHotVip());

        page.tvStudyRecord.performClick();
        assertEquals(CourseLearnHistoryActivity.class.getName(),
                shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }
}
