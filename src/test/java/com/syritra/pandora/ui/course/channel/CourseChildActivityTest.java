/*
 * Drives the channel page the way the home tab's course tile starts it. Each test signs in a
 * different phone number and builds CourseChildActivity from the intent that start3 fires. It then
 * polls with OpenLesson.until until the adapter or views have filled. After that it checks texts,
 * visibility, guide popups and which screen each tap starts. The channel id picks the period state
 * under test: c-speak-1 is running, c-speak-2 has not started, c-speak-0 has ended and c-speak-9
 * has expired.
 */
package com.syritra.pandora.ui.course.channel;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syritra.pandora.DataBindingBase2;
import com.syritra.pandora.R;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.course.CourseChangeActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseSearchActivity;
import com.syritra.pandora.ui.course.CourseShareMyCourseActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.course.calendar.CourseCalendarActivity;
import com.syritra.pandora.ui.course.material.MaterialListActivity;
import com.syritra.pandora.ui.course.word.WordSummaryActivity;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * The channel page, opened as the home tab's course tile opens it (start3), against the stand-in
 * server's demo group, whose channels stand in each state of a period.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChildActivityTest {

    /**
     * A bare activity gives start3 something to start from. The channel page is then built from
     * the one intent it queued, and setup() takes the page through create, start and resume.
     */
    private static CourseChildActivity open(String channelId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseChildActivity.start3(home, channelId, "英语口语", false);
        return Robolectric.buildActivity(CourseChildActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * headerBinding is read by reflection, so renaming that field makes every header check fail at
     * run time.
     */
    private static DataBindingBase2 header(CourseChildActivity page) {
        return ReflectionHelpers.getField(page, "headerBinding");
    }

    /** Taps the view and tells which screen that starts. */
    private static String tap(Activity page, View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only its own
        // start. If the tap started nothing, it returns null and this line throws.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A view that is not inflated yet counts as not shown, which lets until poll on it. Only the
     * view's own visibility is checked, not its parents', unlike isShown.
     */
    private static boolean shows(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTodaysLessonThePastLessonsAndTheExpiryTip() {
        SignedIn.as("13800000041");
        CourseChildActivity page = open("c-speak-1");
        // Six past lessons plus the floating title mark both the list and the header as loaded.
        until(() -> page.reviewedAdapter.getData().size() == 6 && page.findViewById(R.id.tv_floating_title) != null);
        assertEquals("第1期", text(page, R.id.mTextPhotoLayout));
        assertTrue(shows(page, R.id.comment_content_root_layout2));
        assertEquals("Day 7 听音选择", text(page, R.id.comment_score_root_layout3));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // scrollToPosition only requests a layout, so the test waits for a view holder at position
        // 1. Position 0 is the header, so position 1 holds data index 0.
        list.scrollToPosition(1);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Day 6 单词拼写", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        // The day count before the suffix depends on today's date, so only the ending is compared.
        assertTrue(text(page, R.id.tv_floating_title).endsWith("天后课程到期"));
    }

    @Test
    public void eachChannelStateShowsItsCard() {
        SignedIn.as("13800000042");
        CourseChildActivity notStarted = open("c-speak-2");
        until(() -> shows(notStarted, R.id.mRemindLayout));
        // The start date moves with today, so only its yyyy-MM-dd shape is matched.
        assertTrue(text(notStarted, R.id.score_title_i).matches("第2期将于\\d{4}-\\d{2}-\\d{2}开课，请耐心等待"));
        CourseChildActivity ended = open("c-speak-0");
        until(() -> ended.reviewedAdapter.getData().size() > 0);
        assertTrue(shows(ended, R.id.content_root_layout));
        CourseChildActivity expired = open("c-speak-9");
        until(() -> shows(expired, R.id.btn_again));
    }

    private static PopupWindow tip() {
        // The application shadow keeps returning the latest popup after it has been dismissed, so
        // this can hand back a closed window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String tipText() {
        return ((TextView) tip().getContentView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void theGuideTipsShowOnceInTurn() {
        SignedIn.as("13800000043");
        open("c-speak-1");
        until(() -> tip() != null && tip().isShowing());
        assertEquals("点击这里查看可学习的课程哦～", tipText());
        tip().dismiss();
        // Dismissing the first tip leads to the second one. Until waits for the text to change
        // because tip() may still return the first window for a while.
        until(() -> tip().isShowing() && tipText().equals("往期课程都在这里，随时可以复习～"));
        PopupWindow last = tip();
        last.dismiss();

        CourseChildActivity again = open("c-speak-1");
        until(() -> again.reviewedAdapter.getData().size() > 0);
        // A second of looper time gives any guide popup the chance to appear. The latest popup is
        // still the dismissed one, so the guide did not show again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(last, tip());
        assertFalse(last.isShowing());
    }

    @Test
    public void pastLessonsPageToTheirEndAndTheListModeTurnsTheirOrder() {
        SignedIn.as("13800000044");
        CourseChildActivity page = open("c-speak-0");
        until(() -> page.reviewedAdapter.getData().size() > 1);
        // In the default order the newest lesson, Day 14, is at data index 0.
        assertEquals("Day 14 情景短句", page.reviewedAdapter.getData().get(0).getName());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.scrollToPosition(page.reviewedAdapter.getItemCount() - 1);
        // Scrolling to the last row loads further pages. The test takes the single footer that
        // then appears as the end of the list.
        until(() -> page.reviewedAdapter.getFooterLayoutCount() == 1);

        list.scrollToPosition(0);
        until(() -> page.findViewById(R.id.comment_content_video_playbtn_img) != null);
        page.findViewById(R.id.comment_content_video_playbtn_img).performClick();
        // The play button reverses the order, so Day 1 comes first, and the footer count drops
        // back to 0.
        until(() -> "Day 1 问候对话".equals(page.reviewedAdapter.getData().get(0).getName()));
        assertEquals(0, page.reviewedAdapter.getFooterLayoutCount());
    }

    @Test
    public void aLessonOpensThePlayerAndEachEntryItsScreen() {
        SignedIn.as("13800000045");
        CourseChildActivity page = open("c-speak-1");
        until(() -> page.reviewedAdapter.getData().size() > 0);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.scrollToPosition(1);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        android.content.Intent lesson = shadowOf(page).getNextStartedActivity();
        // The row at adapter position 1 is data index 0, so the started lesson's practiceId must
        // be the first item's id.
        assertEquals(page.reviewedAdapter.getData().get(0).get_id(), lesson.getStringExtra("practiceId"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_look_mar).performClick();
        assertEquals(UrlConfig.handoutsUrl + "c-speak-1/" + lesson.getStringExtra("practiceId") + "?groupName=英语口语",
                OpenLesson.started(WebActivity.class).getStringExtra(WebActivity.EXTRA_URL));
        CourseDetailActivity player = Robolectric.buildActivity(CourseDetailActivity.class, lesson).setup().get();
        // The player is built from the lesson intent only to confirm that it adds at least one
        // fragment.
        OpenLesson.until(() -> player.getSupportFragmentManager().getFragments().isEmpty() ? null : player);

        DataBindingBase2 h = header(page);
        assertEquals(CourseCalendarActivity.class.getName(), tap(page, h.calendarLayout));
        assertEquals(CourseSearchActivity.class.getName(), tap(page, h.ivSearch));
        assertEquals(WordSummaryActivity.class.getName(), tap(page, h.todayWordView));
        assertTrue(h.materialLayout.isShown());
        assertEquals(MaterialListActivity.class.getName(), tap(page, h.materialLayout));
        assertTrue(h.ivShareEntry.isShown());
        assertEquals(CourseShareMyCourseActivity.class.getName(), tap(page, h.ivShareEntry));
        CourseChildActivity notStarted = open("c-speak-2");
        // The change-course entry is checked on the not-started channel c-speak-2, once it is
        // shown.
        until(() -> header(notStarted).tvChangeCourse.isShown());
        assertEquals(CourseChangeActivity.class.getName(), tap(notStarted, header(notStarted).tvChangeCourse));
    }

    @Test
    public void theGroupPickerReloadsThePageWithTheChosenChannel() {
        SignedIn.as("13800000046");
        CourseChildActivity page = open("c-speak-1");
        until(() -> page.reviewedAdapter.getData().size() > 0);
        header(page).tvChannelName.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView<?>) picker.findViewById(R.id.wheel_view)).setSelection(2);
        // Row 2 of the wheel, confirmed, reloads this same page with c-speak-0. The next lines
        // check that through both the header name and getChannelId.
        picker.findViewById(R.id.tv_sure).performClick();
        until(() -> "入门班".contentEquals(header(page).tvChannelName.getText())
                && page.reviewedAdapter.getData().size() > 0);
        assertEquals("c-speak-0", page.getChannelId());
        assertTrue(shows(page, R.id.content_root_layout));
        // Its last lesson, which the demo channel's period has not reached, opens in the player.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.scrollToPosition(1);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        android.content.Intent lesson = shadowOf(page).getNextStartedActivity();
        // On the ended channel, position 1 is the newest lesson, p14, because the list runs newest
        // first.
        assertEquals("p14", lesson.getStringExtra("practiceId"));
        CourseDetailActivity player = Robolectric.buildActivity(CourseDetailActivity.class, lesson).setup().get();
        // Topics arriving show that the player loaded that lesson.
        until(() -> player.getTopics().size() > 0);
    }
}
