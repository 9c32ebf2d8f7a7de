/*
 * Checks the learn history screen against records the server holds for the signed-in user. The
 * test posts one five-minute track through ApiRequests.createTrack and waits for the answer. It
 * then starts CourseLearnHistoryActivity from a plain activity and builds it from that intent. The
 * current month's expandable list must hold one group whose first child shows the posted practice.
 * Stepping to the previous month must show the empty holder and that month's title.
 */
package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The learn history, opened as the VIP calendar opens it: month by month, the records the server
 * holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLearnHistoryActivityTest {

    @Test
    public void showsThisMonthsRecordsAndAnEmptyMonthBefore() {
        SignedIn.as("13800000021");

        // A lesson's learn time, posted as the study timer posts it when the lesson ends.
        RequestTrackCreateBean.TrackBean track = new RequestTrackCreateBean.TrackBean();
        track.setChannelName("英语口语 第1期");
        track.setPracticeId("p02");
        track.setPracticeName("Day 2 看图朗读");
        // The start is 300 000 ms (five minutes) before now, matching the 300-second duration; the
        // learn date reuses this start.
        track.setStartTime(System.currentTimeMillis() - 300_000);
        track.setEndTime(System.currentTimeMillis());
        track.setDuration(300);
        RequestTrackCreateBean record = new RequestTrackCreateBean();
        record.setTrack(track);
        record.setLearnDate(track.getStartTime());
        record.setDuration(300);
        Result<Object> posted = new Result<>();
        ApiRequests.createTrack(record, null, posted);
        // Waits for the post to answer, so the screen does not load before the record exists.
        posted.await();

        Activity calendar = Robolectric.buildActivity(Activity.class).setup().get();
        // The time given is 40 days back: 40 × 24 × 3600 × 1000 = 3 456 000 000 ms, written with a
        // long literal so the product does not overflow int.
        CourseLearnHistoryActivity.start(calendar, System.currentTimeMillis() - 40L * 24 * 3600 * 1000, "calendar");
        Intent started = shadowOf(calendar).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(CourseLearnHistoryActivity.class, started).setup().get();

        ExpandableListView list = history.findViewById(R.id.elv_history);
        until(() -> list.getVisibility() == View.VISIBLE && list.getExpandableListAdapter() != null);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Day 2 看图朗读", ((TextView) row.findViewById(R.id.practiceName)).getText().toString());

        // The expected month is computed in GMT+8; Calendar.MONTH counts from zero, hence the +1
        // in the title check below.
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        history.findViewById(R.id.btn_previous_month).performClick();
        month.add(Calendar.MONTH, -1);
        TextView empty = history.findViewById(R.id.tv_empty_holder);
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(month.get(Calendar.YEAR) + "年  " + (month.get(Calendar.MONTH) + 1) + "月",
                ((TextView) history.findViewById(R.id.tv_current_month_year)).getText().toString());
    }
}
