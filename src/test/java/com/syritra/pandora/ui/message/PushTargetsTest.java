/*
 * Checks the pages that new-style internal pushes open for a signed-in user, calling the router
 * with the application context and reading the application's next started activity. Each call to
 * open builds extras with notice type 100 and internal jump type for one page name. The checks
 * cover the course reminder list, the transcript report, and a course-report web URL built from
 * channel and user ids. They also cover a web page that receives jumpUrl unchanged.
 */
package com.syritra.pandora.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.course.CourseReportActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.me.courseremind.MyCourseRemindActivity;
import com.syritra.pandora.utils.widget.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pages a signed-in user's new-style push opens when the notification is tapped (the router gets
 * the receiver's context, not an activity); the guest gates are in PushMessageRouterTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTargetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * more is either empty or starts with a comma, so it appends fields such as shareId inside the
     * JSON object.
     */
    private Intent open(String page, String more) {
        PushMessageRouter.handlePushMessage(app, "jp-1",
                "{\"noticeType\":100,\"jumpType\":\"internal\",\"jumpPage\":\"" + page + "\"" + more + "}");
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSignedInUserGetsTheReminderTranscriptCourseReportAndWebPages() {
        SignedIn.as("13800001513");
        assertEquals(MyCourseRemindActivity.class.getName(), open("courseNotice", "").getComponent().getClassName());
        assertEquals(CourseReportActivity.class.getName(), open("transcript", ",\"shareId\":\"s-1\"").getComponent().getClassName());
        // The expected URL is UrlConfig.courseReportUrl of the channelId and userId from the
        // extras, passed as WebActivity.EXTRA_URL.
        assertEquals(UrlConfig.courseReportUrl("c-speak-1", "u-1"),
                open("courseReport", ",\"userId\":\"u-1\",\"channelId\":\"c-speak-1\"").getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("http://127.0.0.1/page", open("webpage", ",\"jumpUrl\":\"http://127.0.0.1/page\"").getStringExtra(WebActivity.EXTRA_URL));
    }
}
