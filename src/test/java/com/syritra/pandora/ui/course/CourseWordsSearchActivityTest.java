package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.EditRecyclerBinding;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.login.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Word lookup from the lesson's search icon: typed letters give the dictionary's suggestions, a
 * chosen one shows its meaning, "collect" puts it into the word book on the server and a second
 * tap takes it out; a word the dictionary lacks shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseWordsSearchActivityTest {

    private static int notes() {
        return ApiClient.getApiService().getCourseWordsList(1, 20).blockingFirst().getWordsNotes().size();
    }

    @Test
    public void aSuggestedWordShowsItsMeaningAndIsCollectedAndUncollectedOnTheServer() {
        SignedIn.as("13800000122");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseDetailActivity.start(main, "c-speak-1", "p01", "Day 1 问候对话", null);
        CourseDetailActivity lesson = Robolectric.buildActivity(CourseDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        lesson.findViewById(R.id.ivSearch).performClick();
        Activity search = Robolectric.buildActivity(CourseWordsSearchActivity.class,
                Shadows.shadowOf(lesson).getNextStartedActivity()).setup().get();
        EditRecyclerBinding b = DataBindingUtil.getBinding(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));

        b.editText.setText("hel");
        RecyclerView list = b.listView.getRecyclerView();
        until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0;
        });
        // The word detail's layout listeners ask for a new layout on every frame: frames stop here.
        ShadowChoreographer.setPaused(true);
        list.getChildAt(0).performClick();
        until(() -> b.rootLayout.getVisibility() == View.VISIBLE);
        assertEquals("hello", b.editText.getText().toString());
        assertTrue(b.textSecond.getText().toString().contains("你好"));
        // The pronounce button shows with the phonetic row.
        assertTrue(b.iconFourth.isShown());

        int before = notes();
        b.iconSecond.performClick();
        until(() -> notes() == before + 1 && search.getString(R.string.course_word_collected).equals(LoginSteps.toast()));
        // Tapped again once the screen has the server's answer, the word leaves the word book.
        b.iconSecond.performClick();
        until(() -> notes() == before);

        // A word the dictionary lacks: the empty state in place of the detail.
        b.editText.setText("qzx");
        b.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> b.textFourth.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.rootLayout.getVisibility());
        assertTrue(b.textFourth.isShown());
        assertEquals(search.getString(R.string.course_word_not_found), b.textFourth.getText().toString());
    }
}
