/*
 * Follows the trial class from the web buy page. The test registers a 60-second clip with the
 * shadow media player and opens WebBuyActivity from MainActivity. It then calls the page's
 * pandoraApp JavaScript bridge directly with a showExperience payload. The
 * CourseTrialClassActivity this starts is built, and its cover is tapped until the player reaches
 * state 3. Finally, the study button must start CourseDetailActivity for practice p01 with isTrial
 * set.
 */
package com.syritra.pandora.ui.course;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syritra.pandora.R;
import com.syritra.pandora.UrlConfig;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The one-minute trial class, opened as the web buy page opens it (its page sends the experience
 * through the bridge's showExperience): the video plays, "go to class" starts the trial lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTrialClassActivityTest {

    @Test
    public void theVideoPlaysAndGoToClassStartsTheTrialLesson() throws Exception {
        SignedIn.as("13800001021");
        String video = UrlConfig.localBaseUrl() + "media/clip.mp4";
        // MediaInfo(60000, 0) gives the clip a 60 000 ms duration and no preparation delay, so the
        // shadow player can prepare and play this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBuyActivity.start(main, "home", "", UrlConfig.localBaseUrl() + "web/buy?productId=prod-30", "c-speak-1", "0");
        WebBuyActivity page = Robolectric.buildActivity(WebBuyActivity.class, started(WebBuyActivity.class)).setup().get();
        // The bridge object is taken from the shadow WebView under the name pandoraApp and its
        // method is called by reflection, since no page script runs here.
        Object bridge = shadowOf((WebView) until(() -> page.findViewById(R.id.market_webview))).getJavascriptInterface("pandoraApp");
        // The JSON switches the video on, gives its URL, and names channel c-speak-1 with
        // experience p01, which the lesson intent must carry at the end.
        bridge.getClass().getMethod("showExperience", String.class).invoke(bridge, "{\"isExperienceVideoShow\": true,"
                + " \"experienceVideoUrl\": \"" + video + "\", \"channel\": {\"_id\": \"c-speak-1\", \"experienceId\": \"p01\"}}");
        CourseTrialClassActivity trial = Robolectric.buildActivity(CourseTrialClassActivity.class,
                started(CourseTrialClassActivity.class)).setup().get();

        trial.findViewById(R.id.iv_cover).performClick();
        JZVideoPlayer player = trial.findViewById(R.id.video_player);
        until(() -> player.currentState == 3 /* playing */ ? player : null);
        assertEquals(View.VISIBLE, player.getVisibility());

        trial.findViewById(R.id.btn_study).performClick();
        Intent lesson = shadowOf(trial).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("p01", lesson.getStringExtra("practiceId"));
        assertTrue(lesson.getBooleanExtra("isTrial", false));
    }
}
