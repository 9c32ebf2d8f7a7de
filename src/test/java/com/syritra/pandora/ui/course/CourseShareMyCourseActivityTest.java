package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syritra.pandora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * "Share my course", opened as the mall's grab-practice bridge opens it: the channel's past
 * lessons from the server, pick one, share it to WeChat (not installed here).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseShareMyCourseActivityTest {

    @Test
    public void pickAPastLessonAndShareItsLink() {
        SignedIn.as("13800000031");
        Activity mall = Robolectric.buildActivity(Activity.class).setup().get();
        CourseShareMyCourseActivity.startFromGroup(mall, "c-speak-1", "英语口语 第1期", "英语口语", "storeInvite");
        CourseShareMyCourseActivity sheet = Robolectric.buildActivity(CourseShareMyCourseActivity.class,
                shadowOf(mall).getNextStartedActivity()).setup().get();

        RecyclerView list = sheet.binding.recyclerView.getRecyclerView();
        until(() -> sheet.pastPractices.size() == 6 && list.getChildCount() > 1);
        // Newest first, the first one picked.
        assertEquals("Day 6 单词拼写", ((TextView) list.getChildAt(0).findViewById(R.id.tv_des)).getText().toString());
        list.getChildAt(1).performClick();
        assertTrue(sheet.pastPractices.get(1).isSelect());

        // The share button refuses until the default channel's share practice, loaded apart from
        // the list, has come: tapped again until the dialog opens.
        until(() -> {
            if (sheet.shareDialog == null) {
                sheet.binding.shareButton.performClick();
            }
            return sheet.shareDialog != null && sheet.shareDialog.isShowing();
        });
        sheet.shareDialog.findViewById(R.id.btn_positive).performClick();
        until(() -> sheet.shareText != null);
        assertEquals("我在学英语口语", sheet.shareText);
        assertTrue(sheet.shareUrl, sheet.shareUrl.contains("practiceId=p05&sourceTag=storeInvite&shareType=app"));
        // No WeChat here: the SDK's not-installed path says so.
        until(() -> ShadowToast.getLatestToast() != null && "未安装微信".equals(((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.tv_message_toast)).getText().toString()));
    }
}
