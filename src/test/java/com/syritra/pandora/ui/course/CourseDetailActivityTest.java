/*
 * Exercises the lesson screen end to end, each test signing in and building MainActivity as the
 * starting context. A test starts CourseDetailActivity by one of its entry points and builds it
 * from the recorded intent. onDoneClick moves the pager from the first topic to the second, and on
 * the last topic a report screen is started. Tests then check the report's text or dialog, or the
 * server's records. The private transformerTip and isCollected fields are read by reflection, so
 * renaming them in the activity breaks these tests.
 */
package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.CourseDialogueFragment;
import com.syritra.pandora.R;
import com.syritra.pandora.SpeakPracticeFragment;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;

import cn.bingoogolapple.transformerstip.TransformersTip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The lesson player against the stand-in server: the demo channel's practice p01 (a dialogue and a
 * read-aloud topic), opened the way the channel page, the trial class and a scanned code open it.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /**
     * The main screen that serves as the context for the start calls; signIn rebuilds it before
     * each test.
     */
    private Activity main;

    @Before
    public void signIn() {
        SignedIn.as("13800000081");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Starts practice p01 of channel c-speak-1 and returns only once its topics have loaded, so
     * callers can use the topics and the pager at once. Each call builds a fresh instance, which
     * is how the reopen checks read state back from the server.
     */
    private CourseDetailActivity openLesson() {
        CourseDetailActivity.start(main, "c-speak-1", "p01", "Day 1 问候对话", null);
        CourseDetailActivity lesson = open(CourseDetailActivity.class, started(CourseDetailActivity.class));
        until(() -> lesson.getTopics().size() > 0);
        return lesson;
    }

    /** The lesson's "more" popup (a TransformersTip), opened by its button. */
    private static View morePopup(CourseDetailActivity lesson) throws ReflectiveOperationException {
        // The click opens the popup first; the private field is then read by reflection, and a
        // renamed field makes getDeclaredField throw NoSuchFieldException.
        lesson.binding.ivMore.performClick();
        Field tip = CourseDetailActivity.class.getDeclaredField("transformerTip");
        tip.setAccessible(true);
        return ((TransformersTip) tip.get(lesson)).getContentView();
    }

    @Test
    public void opensLessonAndGoesOn() {
        CourseDetailActivity lesson = openLesson();

        // Two topics, so the progress bar starts at 50 (1 of 2) and must reach 100 once the pager
        // is on the second.
        assertEquals(2, lesson.getTopics().size());
        until(() -> lesson.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CourseDialogueFragment && f.isResumed()));
        assertEquals(0, lesson.binding.viewPager.getCurrentItem());
        assertEquals(50, lesson.binding.progressBar.getProgress());

        // On a topic that is not the last, onDoneClick advances the pager; the waits let the move
        // and the progress update land after the call.
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        until(() -> lesson.binding.progressBar.getProgress() == 100);
        assertTrue(lesson.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SpeakPracticeFragment));
    }

    @Test
    public void collectIsStoredOnTheServerAndSeenOnReopen() throws Exception {
        CourseDetailActivity lesson = openLesson();
        // The tap is confirmed through the private isCollected flag; the fresh instance opened
        // next shows whether the state came back from the server.
        morePopup(lesson).findViewById(R.id.layout_collect).performClick();
        until(() -> readCollected(lesson));

        CourseDetailActivity again = openLesson();
        ImageView icon = morePopup(again).findViewById(R.id.iv_collect);
        // getCreatedFromResId tells which drawable resource the icon was made from, so no bitmaps
        // need comparing.
        assertEquals(R.drawable.icon_collected, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A second tap, on the reopened lesson, removes the mark, and a third instance must show
        // the uncollected icon.
        morePopup(again).findViewById(R.id.layout_collect).performClick();
        until(() -> !readCollected(again));
        ImageView reopened = morePopup(openLesson()).findViewById(R.id.iv_collect);
        assertEquals(R.drawable.icon_collect, Shadows.shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads the private flag by reflection; a missing or renamed field fails the test with an
     * AssertionError.
     */
    private static boolean readCollected(CourseDetailActivity lesson) {
        try {
            Field f = CourseDetailActivity.class.getDeclaredField("isCollected");
            f.setAccessible(true);
            return f.getBoolean(lesson);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void finishSubmitsAnswersAndOpensTheReport() {
        CourseDetailActivity lesson = openLesson();
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        // This onDoneClick is on the last topic, so it submits the answers and starts the report,
        // which must carry a shareId extra.
        lesson.onDoneClick();

        Intent report = started(CourseReportActivity.class);
        assertNotNull(report.getStringExtra("shareId"));
        CourseReportActivity screen = open(CourseReportActivity.class, report);
        // The share record the server made for the submitted answers: the nickname and the day count.
        until(() -> texts(screen).contains("恭喜"));
        // The day's first lesson of the channel: the server has the report show its finish popup.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "《英语口语 第1期》学完了，继续加油".equals(
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void aLearnTimeUsersLessonShowsItsTimeAndSendsTheTimersRecord() throws Exception {
        SignedIn.as("13800000086");
        // Switches this user's learn mode on the server before the lesson opens, so the lesson
        // loads with the learn-time row visible in its more popup.
        ApiClient.getApiService().changeLearnMode("api/me/changeLearnMode").blockingFirst();
        CourseDetailActivity lesson = openLesson();
        assertEquals(View.VISIBLE, morePopup(lesson).findViewById(R.id.view_learn_time).getVisibility());
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        lesson.onDoneClick();
        // The month key is the current month formatted as yyyyMM; the wait ends once any day of
        // that month holds a track with this lesson's practice name.
        String month = new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date());
        until(() -> ApiClient.getApiService().getTrackList("track/trackList", month, 0).blockingFirst().getLearnTracks().stream()
                .anyMatch(day -> day.getTracks().stream().anyMatch(t -> "Day 1 问候对话".equals(t.getPracticeName()))));
    }

    @Test
    public void trialLessonEndsInTheTrialReport() {
        // The trial entry takes the practice id, a buy page URL on the local base URL, the channel
        // and a source tag. Its last topic leads to CourseReportTrialActivity, not
        // CourseReportActivity.
        CourseDetailActivity.startTrial(main, "p01", UrlConfig.localBaseUrl() + "web/buy", "c-speak-1", "trialClass");
        CourseDetailActivity lesson = open(CourseDetailActivity.class, started(CourseDetailActivity.class));
        until(() -> lesson.getTopics().size() == 2);
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        lesson.onDoneClick();

        Intent report = started(CourseReportTrialActivity.class);
        CourseReportTrialActivity screen = open(CourseReportTrialActivity.class, report);
        // The message argument is the screen's whole visible text, so a failure shows what was on
        // screen.
        assertTrue(texts(screen), texts(screen).contains(screen.getString(R.string.buy_full_course)));
    }

    @Test
    public void testLessonPlaysFromItsJsonUrl() {
        // Loads the topics from the JSON URL given, for the same p01 practice; this path also ends
        // on the trial report.
        CourseDetailActivity.startTest(main, UrlConfig.localBaseUrl() + "static/topics/p01.json", "c-speak-1", "p01");
        CourseDetailActivity lesson = open(CourseDetailActivity.class, started(CourseDetailActivity.class));
        until(() -> lesson.getTopics().size() == 2);
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        lesson.onDoneClick();

        started(CourseReportTrialActivity.class);
    }

    /**
     * Joins the text of every visible TextView in the window, each followed by '|', for the
     * contains checks.
     */
    private static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped with all its children, so text inside a hidden
        // parent never counts.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
