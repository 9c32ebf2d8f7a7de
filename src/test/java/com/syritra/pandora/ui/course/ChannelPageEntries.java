package com.syritra.pandora.ui.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.pandora.ui.course.channel.CourseChildActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Opens the channel page as the home's course tile does (start3) and taps an entry of its header. */
final class ChannelPageEntries {

    private ChannelPageEntries() {
    }

    static CourseChildActivity open(String channelId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CourseChildActivity.start3(home, channelId, "英语口语", false);
        return Robolectric.buildActivity(CourseChildActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The header view of that binding field, once it shows. */
    static View header(CourseChildActivity page, String field) {
        return OpenLesson.until(() -> {
            Object binding = ReflectionHelpers.getField(page, "headerBinding");
            View v = binding == null ? null : ReflectionHelpers.getField(binding, field);
            return v != null && v.isShown() ? v : null;
        });
    }

    /** Taps the entry and returns the screen it starts. */
    static Intent tap(Activity page, View entry) {
        entry.performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /** The row (child of a list) that holds a text containing this. */
    static View row(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = row(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
