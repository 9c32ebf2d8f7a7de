/*
 * Tests lesson search reached from a channel page's search icon. openSearch opens the channel,
 * taps the header's ivSearch entry and builds CourseSearchActivity from the intent it started.
 * Each test types into the search field and fires the IME search action, then reads either the
 * empty view or the result list. The first test checks that a blank query shows the empty view and
 * that a match opens CourseDetailActivity. The second checks that a term with a space or an
 * ampersand is searched whole.
 */
package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.channel.CourseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching a channel's lessons from the channel page's search entry, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchActivityTest {

    /** The search page, opened from the demo channel page's search entry. */
    private static CourseSearchActivity openSearch() {
        CourseChildActivity page = ChannelPageEntries.open("c-speak-1");
        return Robolectric.buildActivity(CourseSearchActivity.class,
                ChannelPageEntries.tap(page, ChannelPageEntries.header(page, "ivSearch"))).setup().get();
    }

    @Test
    public void resultsMatchTheTypedWordsAndOpenTheLessonAnEmptyQueryAsksNothing() {
        SignedIn.as("13800001012");
        CourseSearchActivity search = openSearch();
        EditText field = search.findViewById(R.id.et_search);

        // Three spaces count as an empty query: the empty view must be visible at once, with no
        // wait for any answer.
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());

        field.setText("问候");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_result);
        // Waits until the list is shown and has laid out a row, then returns the first row for the
        // checks.
        View row = until(() -> results.isShown() && results.getChildCount() > 0 ? results.getChildAt(0) : null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(((TextView) row.findViewById(R.id.name_text)).getText().toString().contains("问候"));
        // Tapping the row's action view must start the lesson screen.
        row.findViewById(R.id.search_item_action).performClick();
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTermWithASpaceOrAnAmpersandIsSearchedWhole() {
        SignedIn.as("13800001013");
        CourseSearchActivity search = openSearch();
        EditText field = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_result);
        View empty = search.findViewById(R.id.empty_view);

        // The space inside the term must not split it: the one result is the full lesson name.
        field.setText("Day 1 问候");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = until(() -> results.isShown() && results.getChildCount() > 0 ? results.getChildAt(0) : null);
        assertEquals("Day 1 问候对话", ((TextView) row.findViewById(R.id.name_text)).getText().toString());

        // Cut at the '&', the term would be "问候" and find that lesson.
        field.setText("问候&x=1");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for either outcome, so the assertion below tells whether results showed instead of
        // the empty view.
        until(() -> empty.isShown() || results.isShown());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
