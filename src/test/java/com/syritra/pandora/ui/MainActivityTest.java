/*
 * Drives the main screen with the local server in use, running every step against one MainActivity
 * instance, so each check relies on the state the earlier ones left. It sets up the activity and
 * checks the bottom bar's four items and the first label. It waits for the home tab, then polls
 * until the activation flag appears in shared preferences. Finally it switches tabs once by a
 * click and once by a relaunch intent.
 */
package com.syritra.pandora.ui;

import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheCourseHomeTabAndSwitchesTabs() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Called before the activity is built, so requests made during setup go to the local
        // server.
        LocalServer.use();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup bottomBar = activity.findViewById(R.id.bottom_bar);
        assertEquals(4, bottomBar.getChildCount());
        assertEquals("首页", ((TextView) bottomBar.getChildAt(0)).getText().toString());
        // Nobody logged in: the home tab opens once the guest switch has answered.
        until(() -> activity.selectedPosition == 0);
        assertTrue(activity.isReady);
        assertTrue(App.isForeground);
        // The launch reports the install as active once; the server's answer sets the flag.
        for (int i = 0; i < 1000 && !SPUtils.getInstance().getBoolean("ad_report_active_flag", false); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(SPUtils.getInstance().getBoolean("ad_report_active_flag", false));

        // Child 3 is the last of the four tabs; the click alone must select it and mark its view
        // selected, with no wait.
        bottomBar.getChildAt(3).performClick();
        assertEquals(3, activity.selectedPosition);
        assertTrue(bottomBar.getChildAt(3).isSelected());

        // startInTab only records a started intent here, so the test hands that intent to the same
        // instance through newIntent. The instance must then move to tab 2 and keep the empty
        // source that was passed.
        MainActivity.startInTab(activity, "", 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.newIntent(next);
        assertEquals(2, activity.selectedPosition);
        assertEquals("", activity.getSource());
    }
}
