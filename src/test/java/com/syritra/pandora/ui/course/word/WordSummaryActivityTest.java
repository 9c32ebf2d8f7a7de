package com.syritra.pandora.ui.course.word;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.PermissionUtilsTest;
import com.syritra.pandora.R;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.RecorderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * A lesson's word summary, opened as the channel page opens it: the server's words show, play all
 * toggles, and a word recorded through the recorder stand-in is uploaded and shows the server's
 * score (a silent recording scores 0); with the microphone refused, the user is sent to the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSummaryActivityTest {

    /** Lays the page out (nothing draws it here), so that the list binds its rows. */
    private static RecyclerView laidOut(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return page.findViewById(R.id.recyclerView);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first lesson's word summary as the channel page opens it, once its two words show. */
    private static Activity openSummary(Activity main) {
        WordSummaryActivity.start(main, "p01", "c-speak-1", "Day 1 问候对话");
        Activity page = Robolectric.buildActivity(WordSummaryActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        until(() -> laidOut(page).getChildCount() == 2);
        return page;
    }

    @Test
    public void wordsShowAndARecordedWordGetsTheServersScore() {
        SignedIn.as("13800000121");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = openSummary(main);
        RecyclerView list = laidOut(page);
        assertEquals("共2个单词", text(page.getWindow().getDecorView(), R.id.tv_word_count));
        assertTrue(text(list.getChildAt(0), R.id.tv_word).startsWith("hello"));

        page.findViewById(R.id.ll_play_all).performClick();
        assertEquals("暂停播放", text(page.getWindow().getDecorView(), R.id.tv_play_all));
        page.findViewById(R.id.ll_play_all).performClick();
        assertEquals("播放全部", text(page.getWindow().getDecorView(), R.id.tv_play_all));

        View row = list.getChildAt(0);
        row.findViewById(R.id.fl_record).performClick();
        until(RecorderManager::isRecording);
        RecorderManager.stopRecording();
        until(() -> text(laidOut(page).getChildAt(0), R.id.tv_score).equals("获得0分"));
    }

    @Test
    public void aRefusedMicrophoneSendsTheUserToTheSettingsAndNothingIsRecorded() {
        SignedIn.as("13800000124");
        Activity page = openSummary(Robolectric.buildActivity(MainActivity.class).setup().get());
        laidOut(page).getChildAt(0).findViewById(R.id.fl_record).performClick();
        // The user refuses in the system's permission dialog, for good.
        PermissionUtilsTest.answer(page, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(page.getString(R.string.permission_tips_audio_setting)));
        assertFalse(RecorderManager.isRecording());
    }
}
