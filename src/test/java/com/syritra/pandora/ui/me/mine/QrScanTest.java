/*
 * Drives the me tab's hidden QR scanner under Robolectric and checks which screen each kind of
 * scanned text opens. revealScanner signs in, grants camera and storage permissions, builds
 * MainActivity, and taps the avatar five times until the scan button shows. scan clicks that
 * button and builds the zxing CaptureActivity with the scanned text. It then hands that activity's
 * result back to MainActivity and returns the web or lesson screen that followed, or null. JSON of
 * type practice must open CourseDetailActivity, and docPractice or handout must open WebActivity
 * with the link. Anything else must open nothing and show a toast.
 */
package com.syritra.pandora.ui.me.mine;

import static com.syritra.pandora.ui.login.LoginSteps.toast;
import static com.syritra.pandora.ui.course.OpenLesson.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.syritra.pandora.R;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.widget.web.WebActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The me tab's hidden scanner: five quick taps on the avatar, then what the scanned text opens. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /**
     * Set by revealScanner and read by scan, so every test calls revealScanner before its first
     * scan.
     */
    private MainActivity main;
    private View scanButton;

    /** Signs in, opens the me tab and taps the avatar five times in quick succession. */
    private void revealScanner(String phone) {
        SignedIn.as(phone);
        // Granted before MainActivity is built, so permission checks in the scan flow find the
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = MineFragmentTest.openMeTab(main);
        scanButton = me.findViewById(R.id.iv_qr_scan);
        // Asserting GONE first shows that the five taps below, not the initial layout, make the
        // button visible.
        assertEquals(View.GONE, scanButton.getVisibility());
        // Five clicks with no time passing between them, since the looper is not advanced inside
        // the loop.
        for (int i = 0; i < 5; i++) {
            me.findViewById(R.id.rv_portrait).performClick();
        }
        assertEquals(View.VISIBLE, scanButton.getVisibility());
    }

    /** Taps the scan button; the scanner stand-in reads text, and its result goes back to the me tab. */
    private Intent scan(String text) {
        scanButton.performClick();
        // A start for a result is recorded in both the for-result queue and the plain queue. The
        // assert also pops it from the plain queue, so the draining loop below never mistakes the
        // scanner for the opened screen.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(request, shadowOf(main).getNextStartedActivity());
        // The scanner gets the request's own extras plus the text under CODED_CONTENT, and its
        // result code and result intent are then replayed into MainActivity.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(request).putExtra(Constant.CODED_CONTENT, text)).setup().get();
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Runs the work posted while handling the result, so any screen it starts is already
        // queued before the loop drains the queue.
        ShadowLooper.idleMainLooper();
        // The screen the scan opened, if any; the home tab's popups started meanwhile are passed over.
        Intent opened = null;
        // Drains every started activity and keeps the last WebActivity or CourseDetailActivity.
        // For example, a popup followed by WebActivity returns WebActivity, and only popups
        // returns null.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            String name = i.getComponent().getClassName();
            opened = name.equals(WebActivity.class.getName()) || name.equals(CourseDetailActivity.class.getName()) ? i : opened;
        }
        return opened;
    }

    @Test
    public void aScannedTestLessonOpensTheLesson() {
        revealScanner("13800001441");
        // The link points at a topics JSON under the local base URL, and practiceId p01 is what
        // the lesson intent must carry.
        Intent scanned = scan("{\"type\":\"practice\",\"link\":\"" + UrlConfig.localBaseUrl() + "static/topics/p01.json\","
                + "\"channelId\":\"c-speak-1\",\"practiceId\":\"p01\"}");
        // The lesson starts once its topics are downloaded from the link.
        Intent lesson = scanned != null ? scanned : started(CourseDetailActivity.class);
        assertEquals("p01", lesson.getStringExtra("practiceId"));
        assertEquals(CourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
    }

    @Test
    public void documentsAndHandoutsOpenTheWebPageOtherTextIsRefused() {
        revealScanner("13800001442");
        Intent doc = scan("{\"type\":\"docPractice\",\"link\":\"" + UrlConfig.docPracticeUrl + "p01\"}");
        assertEquals(WebActivity.class.getName(), doc.getComponent().getClassName());
        // The web page receives the scanned link unchanged as EXTRA_URL, here docPracticeUrl
        // followed by p01.
        assertEquals(UrlConfig.docPracticeUrl + "p01", doc.getStringExtra(WebActivity.EXTRA_URL));
        Intent handout = scan("{\"type\":\"handout\",\"link\":\"" + UrlConfig.handoutsUrl + "h1\"}");
        assertEquals(UrlConfig.handoutsUrl + "h1", handout.getStringExtra(WebActivity.EXTRA_URL));

        // The scan button stays visible, so scan can be repeated. Each refusal here returns null
        // and is followed by its own toast: an unknown type, a practice with no link, and text
        // that is not JSON.
        assertEquals(null, scan("{\"type\":\"coupon\",\"link\":\"x\"}"));
        assertEquals("不支持的类型", toast());
        assertEquals(null, scan("{\"type\":\"practice\"}"));
        assertEquals("地址为空", toast());
        assertEquals(null, scan("hello"));
        assertEquals("解析失败", toast());
    }
}
