/*
 * Plays the listen-choice and picture-choice pages of lessons opened through OpenLesson. The tests
 * press options and check the drawable each answer gets, the retry that follows a wrong answer,
 * and the score, coins and try count stored on the lesson's first topic. Each test signs in its
 * own user first, and closeLesson ends the lesson after every test. Timed steps are advanced by
 * idling the main looper for a fixed span, not by waiting in real time.
 */
package com.syritra.pandora.ui.course.fragment.choice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseReportActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The choice pages in lessons of the demo channel: listen choice (p07: water, milk, tea) and
 * picture choice (p12, as a trial lesson: two pictures, the first one right).
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceFragmentsTest {

    /**
     * Runs after every test, passed or failed, so the lesson one test opened is not carried into
     * the next.
     */
    @After
    public void closeLesson() {
        OpenLesson.close();
    }


    /**
     * Scans only the rows the RecyclerView has laid out. Returning null makes OpenLesson.until
     * look again, so a row that has not been bound yet is waited for, not missed.
     */
    private static TextView option(RecyclerView options, String text) {
        return OpenLesson.until(() -> {
            for (int i = 0; i < options.getChildCount(); i++) {
                TextView row = options.getChildAt(i).findViewById(R.id.questionOption);
                if (text.equals(row.getText().toString())) {
                    return row;
                }
            }
            return null;
        });
    }

    @Test
    public void listenChoice_theWrongOptionIsMarkedWrong_afterTheRetryTheRightOneRight() {
        SignedIn.as("13900000085");
        ListenChoiceFragment page = OpenLesson.topic(OpenLesson.of("p07"), ListenChoiceFragment.class);
        RecyclerView options = page.getView().findViewById(R.id.listenOptions);

        TextView milk = option(options, "milk");
        OpenLesson.press(milk);
        // Milk is a wrong option, and it gets the wrong-answer background at once.
        assertEquals(R.drawable.option_wrong_bg, shadowOf(milk.getBackground()).getCreatedFromResId());
        // One retry: a second later the options are shown afresh.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // The row is fetched again after the retry, and it must have its plain background back:
        // the wrong mark does not last past the retry.
        assertEquals(R.drawable.white_rect_btn, shadowOf(option(options, "milk").getBackground()).getCreatedFromResId());

        TextView water = option(options, "water");
        OpenLesson.press(water);
        // Water is the right option; the right background and the visible next button show that
        // the topic is answered.
        assertEquals(R.drawable.option_right_bg, shadowOf(water.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.listenNext).getVisibility());
    }

    @Test
    public void listenChoice_rightAtTheFirstTryEarnsTheFullScoreAndTheCoins_andDoneEndsTheLesson() {
        SignedIn.as("13900000089");
        CourseDetailActivity lesson = OpenLesson.of("p07");
        ListenChoiceFragment page = OpenLesson.topic(lesson, ListenChoiceFragment.class);
        OpenLesson.press(option(page.getView().findViewById(R.id.listenOptions), "water"));
        // A right answer at the first try on this topic scores exactly 2, compared with a zero
        // delta, and earns 8 coins.
        assertEquals(2f, lesson.getTopics().get(0).getScore(), 0f);
        assertEquals(8, lesson.getTopics().get(0).getGold());

        // 完成 comes below the options, which the page lowers to the screen's bottom: the page is
        // scrolled to it, and a finger's tap on it ends the lesson (one topic) in its report.
        View done = page.getView().findViewById(R.id.listenNext);
        done.requestRectangleOnScreen(new Rect(0, 0, done.getWidth(), done.getHeight()), true);
        ShadowLooper.idleMainLooper();
        // tap is used rather than performClick, so that a touch goes through the window after the
        // scroll above.
        OpenLesson.tap(lesson, done);
        // The lesson must have started its report screen.
        OpenLesson.started(CourseReportActivity.class);
    }

    @Test
    public void imageChoice_theWrongPictureIsMarkedWrong_afterTheRetryTheRightOneRight() {
        SignedIn.as("13900000086");
        CourseDetailActivity lesson = OpenLesson.trial("p12");
        ImageChoiceFragment page = OpenLesson.topic(lesson, ImageChoiceFragment.class);
        // Unshuffled: the first picture is the right one.
        ChoiceImageView right = page.getView().findViewById(R.id.ivAnswer1);
        // The trial lesson keeps its pictures unshuffled: ivAnswer1 holds the right one and
        // ivAnswer2 the wrong one.
        ChoiceImageView wrong = page.getView().findViewById(R.id.ivAnswer2);
        // The pictures appear only once they are loaded; the lambda gives null, so the test keeps
        // waiting until the right one is visible.
        OpenLesson.until(() -> right.getVisibility() == View.VISIBLE ? true : null);

        OpenLesson.press(wrong);
        ImageView mark = wrong.findViewById(R.id.iv_answer);
        // The wrong press shows the mark inside the pressed picture's own view.
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.drawable.course_choice_wrong, shadowOf(mark.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // After 900 ms of looper time the mark is hidden again, ready for the retry.
        assertEquals(View.GONE, mark.getVisibility());

        OpenLesson.press(right);
        mark = right.findViewById(R.id.iv_answer);
        // The same mark view in the right picture now holds the right-answer drawable.
        assertEquals(R.drawable.course_choice_right, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.choiceNext).getVisibility());
        // Two tries are counted on the topic.
        assertEquals(3, lesson.getTopics().get(0).getAnswerTime());
    }
}
