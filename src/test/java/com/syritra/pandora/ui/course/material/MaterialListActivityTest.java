/*
 * Walks a signed-in user from a plain activity to the channel page, then to its material list and
 * the search page. Each screen is built from the intent the previous one started. titles lays the
 * list out at a fixed size so its rows are bound. It then joins each row's title into a
 * pipe-separated string, so the assertions check both content and order.
 */
package com.syritra.pandora.ui.course.material;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syritra.pandora.DataBindingBase2;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.course.channel.CourseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The channel's materials, opened from the channel page: listed, the sort icon turns the order, a
 * row opens the timed course web page, and search filters the same list by the typed text.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialListActivityTest {

    /** The titles the list shows, top down. */
    private static String titles(Activity page) {
        // Nothing draws the activity here, so measuring and laying the list out at 480x1200 is
        // what makes the RecyclerView create and bind its child rows.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // A row with no title view adds an empty entry, so the string still ends each row with
            // one separator; two titled rows give "x|y|".
            sb.append(title == null ? "" : title.getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void materialsAreListedSortedOpenedAndSearched() {
        SignedIn.as("13800000123");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseChildActivity.start3(home, "c-speak-1", "英语口语", false);
        CourseChildActivity channel = Robolectric.buildActivity(CourseChildActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The header binding is a private field of the channel activity, read by reflection to
        // reach the materials entry.
        DataBindingBase2 header = ReflectionHelpers.getField(channel, "headerBinding");
        // The entry shows before the channel has loaded, and does nothing till then: tapped until it opens.
        Intent[] listIntent = new Intent[1];
        // The one-element array lets the lambda hand the captured intent out, because a lambda
        // cannot assign to a local variable.
        until(() -> {
            header.materialLayout.performClick();
            return (listIntent[0] = shadowOf(channel).getNextStartedActivity()) != null;
        });
        Activity page = Robolectric.buildActivity(MaterialListActivity.class, listIntent[0]).setup().get();
        assertEquals("口语常用句型|发音规则|", titles(page));
        // The sort icon reverses the order of the two rows.
        page.findViewById(R.id.iv_sort).performClick();
        assertEquals("发音规则|口语常用句型|", titles(page));

        ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // After sorting, the first row is the second document, so the web page's extras carry its
        // doc-2 path.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertTrue(web.getExtras().toString().contains("c-speak-1/doc-2"));

        // Tapping the search field starts a separate search activity; the list does not filter in
        // place.
        page.findViewById(R.id.et_content).performClick();
        Activity search = Robolectric.buildActivity(MaterialSearchActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.et_content);
        field.setText("发音");
        // The search runs on the keyboard's search action, not while typing, and its result
        // arrives later, so the next line waits with until.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> titles(search).equals("发音规则|"));
    }
}
