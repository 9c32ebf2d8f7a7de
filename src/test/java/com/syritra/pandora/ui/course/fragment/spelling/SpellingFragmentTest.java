/*
 * Plays the spelling topic of lesson p06, opened through OpenLesson. A wrong letter makes the
 * word's blank show the right letter in red. After the retry, the right letter shows in green, the
 * next button becomes visible, and the try count is stored on the lesson's topic. Letters are
 * tapped in the option list, and the main looper is idled by fixed spans so that the page's
 * delayed steps run.
 */
package com.syritra.pandora.ui.course.fragment.spelling;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The spelling page in the demo channel's p06: "c{{}}t" with the letters a, o, e. */
@RunWith(RobolectricTestRunner.class)
public class SpellingFragmentTest {

    /**
     * Runs after every test so the opened lesson is not carried into the next one.
     */
    @After
    public void closeLesson() {
        OpenLesson.close();
    }


    /**
     * Finds the option row whose tv_content shows the letter, waiting through OpenLesson.until for
     * the list to bind it. It then clicks the row and idles 100 ms of looper time, so the click's
     * follow-up work has run before the test asserts.
     */
    private static void tapLetter(RecyclerView options, String letter) {
        View row = OpenLesson.until(() -> {
            for (int i = 0; i < options.getChildCount(); i++) {
                View child = options.getChildAt(i);
                if (letter.equals(((TextView) child.findViewById(R.id.tv_content)).getText().toString())) {
                    return child;
                }
            }
            return null;
        });
        row.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aWrongLetterShowsTheAnswerInRed_afterTheRetryTheRightOneInGreen() {
        SignedIn.as("13900000087");
        CourseDetailActivity lesson = OpenLesson.of("p06");
        SpellingFragment page = OpenLesson.topic(lesson, SpellingFragment.class);
        RecyclerView options = page.getView().findViewById(R.id.optionList);
        WordInputGroupLayout word = page.getView().findViewById(R.id.spellingView);
        // c, the blank, t: the blank is the middle slot.
        TextView blank = word.inputLayout.getChildAt(1).findViewById(R.id.tv_letter);

        tapLetter(options, "o");
        // The blank shows a although o was tapped: the answer is revealed, not the wrong letter.
        assertEquals("a", blank.getText().toString());
        assertEquals(Color.parseColor("#EB3B55"), blank.getCurrentTextColor());
        // 900 ms of looper time lets the page clear the word for the second try.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);

        tapLetter(options, "a");
        assertEquals("a", blank.getText().toString());
        // The same blank now holds a in #24CF5F, and the next button shows the topic is done.
        assertEquals(Color.parseColor("#24CF5F"), blank.getCurrentTextColor());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.nextButton).getVisibility());
        // Two tries are counted on the topic.
        assertEquals(3, lesson.getTopics().get(0).getAnswerTime());
    }
}
