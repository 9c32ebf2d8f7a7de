/*
 * Opens course reminders from the me tab, flips the report switch and picks a time on the wheel
 * dialog. It then checks that both the server's stored reminds and a freshly opened screen show
 * the change. The reminds helper reads the server through the API, independent of any screen.
 */
package com.syritra.pandora.ui.me.courseremind;

import static com.syritra.pandora.ui.login.LoginSteps.next;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.CourseRemindBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.me.mine.MineFragmentTest;
import com.syritra.pandora.utils.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCourseRemindActivityTest {

    private static MyCourseRemindActivity open() {
        MineFragmentTest.openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get()).findViewById(R.id.my_remind).performClick();
        MyCourseRemindActivity screen = next(MyCourseRemindActivity.class);
        // The course name is filled in from the server, so a non-empty name marks the screen as
        // loaded before any assert runs.
        until(() -> ((TextView) screen.findViewById(R.id.tv_remind_course)).getText().length() > 0);
        return screen;
    }

    private static CompoundButton reportSwitch(Activity screen) {
        // The switch sits inside the report row's layout, so the row is found first and the switch
        // is looked up within it.
        return screen.findViewById(R.id.switch_remind_report).findViewById(R.id.course_remind_switch_btn);
    }

    /** The user's reminds as the server holds them. */
    private static List<CourseRemindBean.PayRecordsBean.RemindsBean> reminds() {
        Result<CourseRemindBean> got = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getReminds("api/me/appReminds"), null, got);
        // Only the first pay record's reminds are returned; with no pay records, get(0) throws.
        return got.await().response.getPayRecords().get(0).getReminds();
    }

    @Test
    public void aSwitchAndAWheelTimeChangeTheServerAndShowOnReopen() {
        SignedIn.as("13800001421");
        MyCourseRemindActivity screen = open();
        assertEquals("英语口语 第1期", ((TextView) screen.findViewById(R.id.tv_remind_course)).getText().toString());
        TextView time = screen.findViewById(R.id.tv_remind_time);
        assertEquals("20:00", time.getText().toString());
        assertFalse(reportSwitch(screen).isChecked());

        reportSwitch(screen).performClick();
        time.performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.firstWheelView)).setCurrentItem(7);
        ((WheelView) wheel.findViewById(R.id.secondWheelView)).setCurrentItem(1);
        wheel.findViewById(R.id.finishTv).performClick();
        // Item 7 of the first wheel and item 1 of the second show as 07:30 once the dialog is
        // finished.
        assertEquals("07:30", time.getText().toString());
        // 27,000,000 ms is 7.5 hours, the 07:30 just picked. The poll waits until the first remind
        // holds that time and the fourth is open, since nothing above waits for the saves.
        until(() -> reminds().get(3).isOpen() && reminds().get(0).getTime() == 27_000_000L);

        // A second open() builds a new screen from the server's data, so the values shown are the
        // ones that were saved.
        MyCourseRemindActivity again = open();
        assertEquals("07:30", ((TextView) again.findViewById(R.id.tv_remind_time)).getText().toString());
        assertTrue(reportSwitch(again).isChecked());
    }
}
