package com.syritra.pandora;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.RecorderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The dialogue topic: the learner records a line, the recording is uploaded and the score the
 * stand-in server computes from it shows in the partner's score bubble (a silent one scores low),
 * each row of the take as tall as its content.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDialogueFragmentTest {

    /** The texts the dialogue shows once laid out, from its first bubble on. */
    private static String shown(View page) {
        ((RecordBinding) DataBindingUtil.getBinding(page)).recyclerView.getRecyclerView().scrollToPosition(0);
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 2000);
        return texts(page);
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void aSilentRecordingIsUploadedAndScoredLow() {
        SignedIn.as("13800000084");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseDetailActivity.start(main, "c-speak-1", "p01", "Day 1 问候对话", null);
        CourseDetailActivity lesson = Robolectric.buildActivity(CourseDetailActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        CourseDialogueFragment[] topic = new CourseDialogueFragment[1];
        until(() -> (topic[0] = (CourseDialogueFragment) lesson.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseDialogueFragment && f.isResumed()).findFirst().orElse(null)) != null
                && topic[0].recordReady);

        // The record button first asks for the microphone and storage; once the user allows them,
        // it starts the recorder stand-in (silence here); stopping sends the file.
        topic[0].onRecordButtonClick();
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionUtilsTest.answer(lesson, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED);
        RecorderManager.stopRecording();

        String lowest = main.getString(R.string.dialogue_score_1);
        until(() -> shown(topic[0].getView()).contains(lowest));

        // The take's rows are as tall as their content, down to the partner's "say it again" row.
        until(() -> shown(topic[0].getView()).contains(main.getString(R.string.dialogue_say_again)));
        RecyclerView rows = ((RecordBinding) DataBindingUtil.getBinding(topic[0].getView())).recyclerView.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() < rows.getHeight() / 4);
        }
    }
}
