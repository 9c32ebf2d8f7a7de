/*
 * Follows a picture note from start to finish. A signed-in user's period start is moved back,
 * lesson p11 is opened and its PPT slide is long-pressed, which starts IMGEditActivity with the
 * slide's image URI. The test draws a short stroke in the editor and taps the finish button, then
 * waits for the editor to finish. After that, NoteEditActivity must start with the practice id and
 * an uploaded image URL. The bytes served at that URL are compared with the file the editor saved.
 * closeLesson runs after each test to close the lesson that OpenLesson.of opened.
 */
package com.syritra.pandora.ui.note;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.pandora.LocalServer;
import com.syritra.pandora.PptFragment;
import com.syritra.pandora.R;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import me.alnerix.imaging.IMGEditActivity;
import server.StandInServer;

/** The picture note: a long press on a PPT slide, the image editor, the upload, the note editor. */
@RunWith(RobolectricTestRunner.class)
public class NotePicPresenterTest {

    @After
    public void closeLesson() {
        // Runs after each test, including a failing one, so a lesson left open does not carry
        // over.
        OpenLesson.close();
    }

    /**
     * A depth-first search for a TextView whose text equals the given string exactly. It returns
     * the first match in child order, or null if there is none.
     */
    private static TextView button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup && button((ViewGroup) v, text) != null) {
                return button((ViewGroup) v, text);
            }
        }
        return null;
    }

    /** Moves the user's period start back: the stand-in's seed period has not reached the PPT lesson (day 11). */
    private static void periodStartedDaysEarlier(String phone, int days) throws ReflectiveOperationException {
        // Reaches the server object returned by LocalServer.use(), its state, the byPhone map and
        // the user's periodStart, all by reflection.
        Field state = StandInServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Object s = state.get(LocalServer.use());
        Field byPhone = s.getClass().getDeclaredField("byPhone");
        byPhone.setAccessible(true);
        Object user = ((Map<?, ?>) byPhone.get(s)).get(phone);
        Field start = user.getClass().getDeclaredField("periodStart");
        start.setAccessible(true);
        // Subtracts whole days in milliseconds, for example 5 × 86,400,000 = 432,000,000. The L
        // suffix keeps the product a long, since 25 days (2,160,000,000) would overflow an int.
        start.setLong(user, start.getLong(user) - days * 86_400_000L);
    }

    @Test
    public void longPressOnASlideEditsThePictureUploadsItAndOpensTheNoteEditorWithIt() throws Exception {
        SignedIn.as("13900001305");
        periodStartedDaysEarlier("13900001305", 5);
        CourseDetailActivity lesson = OpenLesson.of("p11");
        PptFragment page = OpenLesson.topic(lesson, PptFragment.class);
        ViewPager slides = page.getView().findViewById(R.id.banner);
        // Returns the first slide view once the pager has a child.
        View slide = OpenLesson.until(() -> slides.getChildCount() > 0 ? slides.getChildAt(0) : null);
        View image = slide.findViewById(me.alnerix.imaging.R.id.image);
        // The slide takes a long press once its picture has loaded.
        OpenLesson.until(() -> image.performLongClick() ? true : null);
        // Skips other started activities until the image editor's start shows up.
        Intent started = OpenLesson.until(() -> {
            Intent next = shadowOf(lesson).getNextStartedActivity();
            return next != null && IMGEditActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertTrue(((Uri) started.getParcelableExtra(IMGEditActivity.EXTRA_IMAGE_URI)).getPath() != null);

        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) editor.findViewById(android.R.id.content);
        // The drawing canvas is taken as the second child of the content view's first child.
        View canvas = ((ViewGroup) root.getChildAt(0)).getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A 100 ms drag from (1,1) to (5,5) draws a stroke on the picture before saving.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, 5, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        // The finish button is found by its label text.
        button(root, "完成").performClick();

        // The upload succeeded: the editor closes and the note editor opens with the uploaded picture.
        OpenLesson.until(() -> editor.isFinishing() ? true : null);
        // As with the editor, other starts are skipped until NoteEditActivity appears.
        Intent note = OpenLesson.until(() -> {
            Intent next = shadowOf(lesson).getNextStartedActivity();
            return next != null && NoteEditActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertEquals("p11", note.getStringExtra("practiceId"));
        String url = note.getStringExtra("imageUrl");
        // The uploaded picture is served under the local base URL's uploads/ path.
        assertTrue(url.startsWith(UrlConfig.localBaseUrl() + "uploads/"));
        // The server keeps the saved picture.
        byte[] saved = Files.readAllBytes(Paths.get(editor.getIntent().getStringExtra(IMGEditActivity.EXTRA_IMAGE_SAVE_PATH)));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(saved, in.readAllBytes());
        }
    }
}
