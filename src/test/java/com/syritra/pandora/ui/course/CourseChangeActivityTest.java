/*
 * Follows a course change from a channel page to the server. A signed-in user opens channel
 * c-speak-2, taps the header's tvChangeCourse entry, and the test builds CourseChangeActivity from
 * the intent that tap started. One row only opens a dialog, which is dismissed; the other is
 * confirmed through the dialog's sure button. The screen must then finish with result code 1002
 * and the chosen channel id.
 */
package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.CourseChangeBean;
import com.syritra.pandora.ui.course.channel.CourseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Change of course from the channel page of a channel that has not started (its header's entry),
 * against the stand-in server's demo group.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChangeActivityTest {

    @Test
    public void choosingAChannelChangesItOnTheServerAndReturnsItsId() {
        SignedIn.as("13800001011");
        CourseChildActivity page = ChannelPageEntries.open("c-speak-2");
        Intent started = ChannelPageEntries.tap(page, ChannelPageEntries.header(page, "tvChangeCourse"));
        CourseChangeActivity change = Robolectric.buildActivity(CourseChangeActivity.class, started).setup().get();
        View decor = change.getWindow().getDecorView();

        // A channel past its first day can't be chosen, and says why.
        until(() -> ChannelPageEntries.row(decor, "入门班")).performClick();
        Dialog known = ShadowDialog.getLatestDialog();
        assertEquals(true, known.isShowing());
        known.dismiss();

        ChannelPageEntries.row(decor, "第2期").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        until(() -> change.isFinishing() ? change : null);
        assertEquals(1002, shadowOf(change).getResultCode());
        assertEquals("c-speak-2", shadowOf(change).getResultIntent().getStringExtra("channelId"));
        // Checked against the server's list, not the screen: each group's learning flag must equal
        // whether its id is c-speak-2, so no other group stays marked.
        for (CourseChangeBean.GroupBean g : ApiClient.getApiService().getChannelList("英语口语", "c-speak-2").blockingFirst().getGroup()) {
            assertEquals(g.get_id().equals("c-speak-2"), g.isLearning());
        }
    }
}
