/*
 * Runs MainActivity under Robolectric, with the server from LocalServer.use() answering its
 * requests. The course home fragment is found by its class-name tag. Views are awaited through
 * OpenLesson.until, whose lambdas return null until the view is ready. Screens the home starts are
 * read back with OpenLesson.started; where a test goes on inside one, it builds that screen from
 * the intent with Robolectric. Each test signs in or sets guest mode before open(), so the
 * activity is set up as that user or guest. app keeps the controller so that tests can pause and
 * resume MainActivity to bring the home back.
 */
package com.syritra.pandora.ui.course.home;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.PermissionUtilsTest;
import com.syritra.pandora.R;
import com.syritra.pandora.bean.event.LoginSuccessEvent;
import com.syritra.pandora.bean.event.OpenActivityEvent;
import com.syritra.pandora.network.bean.AnnouncementResponse;
import com.syritra.pandora.network.bean.RequestFullLeanDurationBean;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.network.bean.ResponseUpgradeAPPBean;
import com.syritra.pandora.ui.AnnouncementActivity;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.CourseDetailActivity;
import com.syritra.pandora.ui.course.CourseReportTrialActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.course.calendar.CourseCalendarVipActivity;
import com.syritra.pandora.ui.course.channel.CourseChildActivity;
import com.syritra.pandora.ui.course.channel.LearnHistoryUploaderTest;
import com.syritra.pandora.utils.upgrade.DownloadService;
import com.syritra.pandora.utils.upgrade.SelfUpgradeActivity;
import com.syritra.pandora.utils.widget.web.WebBuyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import server.StandInServer;

/**
 * The course home, MainActivity's first tab, against the stand-in server: the guest's and the
 * user's home, the popups on entry (upgrade, notice, ad poster, praise request), the tiles and the all-courses grid.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeFragmentTest {

    private ActivityController<MainActivity> app;
    private StandInServer server;

    @Before
    public void pointAtStandInServer() {
        server = LocalServer.use();
        CourseHomeFragment.shouldShowBuyPop = false; // a static, set by an earlier test's upgrade popup
    }

    private MainActivity open() {
        // setup() takes the activity through its create, start and resume steps before this
        // returns.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        return app.get();
    }

    private static View home(MainActivity main) {
        // The fragment is looked up by the tag it was added with, its class name.
        return main.getSupportFragmentManager().findFragmentByTag(CourseHomeFragment.class.getName()).getView();
    }

    /** The first tile of the my-courses strip, once the home has loaded it. */
    private static View firstTile(MainActivity main) {
        return until(() -> {
            RecyclerView strip = home(main).findViewById(R.id.rv_mine_course);
            // The strip counts as loaded only once it is shown and has more than one child; then
            // its first child is taken as the tile.
            return strip != null && strip.isShown() && strip.getChildCount() > 1 ? strip.getChildAt(0) : null;
        });
    }

    /** The guest home's guide picture, once its image has loaded and set the picture's height. */
    private static ImageView guidePicture(MainActivity main) {
        return until(() -> {
            // Looked for only while the first tab is selected. A BitmapDrawable in the picture
            // shows that its image has been set.
            ImageView picture = main.selectedPosition == 0 ? home(main).findViewById(R.id.iv_experience_big) : null;
            return picture != null && picture.isShown() && picture.getDrawable() instanceof BitmapDrawable ? picture : null;
        });
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aFirstStartWhoseGuestSwitchAnswersLateShowsTheGuestHome() throws ReflectiveOperationException {
        // The server answers nothing until MainActivity has started: the switch answers after all
        // that the start asks at once.
        Field state = StandInServer.class.getDeclaredField("state");
        // state is private, so reflection opens it. Holding its value's monitor for the whole of
        // open() makes any server code that synchronizes on that object wait until the activity is
        // set up.
        state.setAccessible(true);
        MainActivity main;
        synchronized (state.get(server)) {
            main = open();
        }
        // Reaching the guide picture shows that the home chose the guest layout once the late
        // answer came.
        guidePicture(main);
        assertTrue(AccountManager.isGuestMode());
        assertEquals("免费体验", text(home(main), R.id.tv_experience_big_try));
    }

    @Test
    public void aGuestsTrialLessonFromTheHomePlaysToItsTrialReport() {
        AccountManager.setGuestMode(true);
        MainActivity main = open();
        guidePicture(main);
        home(main).findViewById(R.id.tv_experience_big_try).performClick();
        // The lesson is built from the intent the try button started, so it plays the lesson the
        // home asked for.
        CourseDetailActivity lesson = Robolectric.buildActivity(CourseDetailActivity.class, started(CourseDetailActivity.class)).setup().get();
        until(() -> lesson.getTopics().size() == 2);
        // The first done moves the pager to the second topic. The second done, on the last topic,
        // ends the trial lesson in its trial report.
        lesson.onDoneClick();
        until(() -> lesson.binding.viewPager.getCurrentItem() == 1);
        lesson.onDoneClick();
        CourseReportTrialActivity report = Robolectric.buildActivity(CourseReportTrialActivity.class,
                started(CourseReportTrialActivity.class)).setup().get();
        ArrayList<View> buy = new ArrayList<>();
        // The report's window is searched for any view carrying the buy-full-course text.
        report.getWindow().getDecorView().findViewsWithText(buy, report.getString(R.string.buy_full_course), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(buy.isEmpty());
    }

    @Test
    public void guestHomeThenSignInRefreshesToTheUsersCoursesWhoseTileOpensTheChannel() {
        AccountManager.setGuestMode(true);
        MainActivity main = open();
        // The guest's home: the experience class in place of courses, and the recommended product.
        RecyclerView products = until(() -> {
            View content = home(main).findViewById(R.id.rv_recommend);
            return content != null && ((RecyclerView) content).getChildCount() == 1 ? (RecyclerView) content : null;
        });
        guidePicture(main);
        assertEquals("英语口语 90天", text(products.getChildAt(0), R.id.product_name));
        products.getChildAt(0).performClick();
        // Tapping the product opens the buy page, whose URL carries that product's id.
        assertTrue(started(WebBuyActivity.class).getStringExtra(WebBuyActivity.URL_KEY).contains("productId=prod-90"));
        assertEquals("免费体验", text(home(main), R.id.tv_experience_big_try));
        assertTrue(home(main).findViewById(R.id.tv_experience_big_try).isShown());
        assertEquals("立即购买", text(home(main), R.id.tv_experience_big_buy));
        // The entry's upgrade popup first: starting a screen cancels the window's pending clicks
        // (Activity.startActivity), so its start could drop the tap's click.
        started(SelfUpgradeActivity.class);
        // The hot-VIP card: a guest has not bought it, so a finger on its words opens the buy page.
        TextView hotVip = home(main).findViewById(R.id.tv_hot_vip_state);
        assertEquals("开通爆款VIP", hotVip.getText().toString());
        // The card is scrolled into view first, so that the tap lands on it.
        hotVip.requestRectangleOnScreen(new Rect(0, 0, hotVip.getWidth(), hotVip.getHeight()), true);
        ShadowLooper.idleMainLooper();
        OpenLesson.tap(main, hotVip);
        // This buy page carries a different product id from the recommended product's.
        assertTrue(started(WebBuyActivity.class).getStringExtra(WebBuyActivity.URL_KEY).contains("productId=prod-30"));
        // Back from the upgrade popup, the guest is shown the ad poster it had held back.
        app.pause().resume();
        // Waits for a dialog that holds the poster image.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.posterIv) != null);

        // Signing in from guest mode, the home reloads through its pull-to-refresh when it is back.
        SignedIn.as("13800001001");
        // LoginSuccessEvent is posted on the EventBus as a sign-in posts it. The pause and resume
        // that follow bring the home back, so it reloads as the signed-in user.
        EventBus.getDefault().post(new LoginSuccessEvent(true));
        app.pause().resume();
        View tile = firstTile(main);
        assertEquals("英语口语", text(tile, R.id.message_view));
        assertEquals("(共1门)", text(home(main), R.id.tv_course_count));
        // The guest's experience block is no longer shown once the user's courses are.
        assertTrue(!home(main).findViewById(R.id.experience_big_layout).isShown());
        // The user's hot VIP has started with the period: the card opens the VIP calendar.
        until(() -> "进入学习日历".equals(text(home(main), R.id.tv_hot_vip_state)));
        // The picture next to the card opens the VIP calendar for the user's channel.
        home(main).findViewById(R.id.iv_hot_vip).performClick();
        assertEquals("c-speak-1", started(CourseCalendarVipActivity.class).getStringExtra("channelId"));

        tile.performClick();
        Intent channel = started(CourseChildActivity.class);
        assertEquals("c-speak-1", channel.getStringExtra("channelId"));
        // getBooleanExtra defaults to true here, so false proves that the tile set isHotVip
        // itself.
        assertEquals(false, channel.getBooleanExtra("isHotVip", true));
    }

    @Test
    public void entryShowsTheNoticeAndTheUpgradeThenTheAdPosterOnReturnAndThePraiseRequestAfterIt() {
        SignedIn.as("13800001002");
        // Three days of full learning: the server asks a user with three punched days for praise.
        for (int daysAgo = 1; daysAgo <= 3; daysAgo++) {
            // Each of the three days before today gets an 18-minute track, 18 * 60_000 ms, and a
            // full-learn report. blockingFirst waits for each answer, so all three days are stored
            // before open().
            RequestTrackCreateBean day = new RequestTrackCreateBean();
            day.setLearnDate(System.currentTimeMillis() - daysAgo * 86_400_000L);
            day.setDuration(18 * 60_000);
            ApiClient.getApiService().createTrack("track/trackCreate", day).blockingFirst();
            ApiClient.getApiService().reportFullLearnDuration("api/fullLearnDuration",
                    new RequestFullLeanDurationBean("", day.getLearnDate())).blockingFirst();
        }
        open();
        // The popup's intent carries the same version that the server returns from
        // checkUpgrade(0).
        Intent upgrade = started(SelfUpgradeActivity.class);
        assertEquals(ApiClient.getApiService().checkUpgrade(0).blockingFirst().getVersionMange().getVersion(),
                ((ResponseUpgradeAPPBean.VersionMangeBean) upgrade.getSerializableExtra("upgradeInfo")).getVersion());
        // The notice screen is started with the server's announcement as its bean extra.
        AnnouncementResponse notice = (AnnouncementResponse) started(AnnouncementActivity.class).getSerializableExtra("bean");
        assertEquals("服务公告", notice.getTitle());
        // The home shown again: the ad poster the upgrade popup had held back.
        app.pause().resume();
        // Only a dialog that is showing and holds the poster image counts.
        Dialog poster = until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.posterIv) != null ? ShadowDialog.getLatestDialog() : null);
        // Closed, it hands on to the praise request.
        poster.dismiss();
        // The praise request is a different dialog, now showing, that holds evaluateTv.
        until(() -> ShadowDialog.getLatestDialog() != poster && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.evaluateTv) != null ? true : null);
    }

    @Test
    public void theUpgradePopupAsksForStorageAndDownloadsOnceItIsGranted() {
        SignedIn.as("13800001005");
        open();
        Application application = RuntimeEnvironment.getApplication();
        // bindService to DownloadService is answered with the binder of a DownloadService that
        // Robolectric has set up, so the popup's download can run.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        SelfUpgradeActivity popup = Robolectric.buildActivity(SelfUpgradeActivity.class, started(SelfUpgradeActivity.class))
                .setup().get();
        popup.findViewById(R.id.upgrade_button).performClick();
        File apk = new File(application.getCacheDir(), "upgrade/1.7.0.apk");
        // The click alone downloads nothing before storage access is granted.
        assertFalse(apk.exists());
        // The system's permission screen, answered "allow".
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PermissionUtilsTest.answer answers both requests as granted and returns the permissions
        // the popup asked for.
        String[] asked = PermissionUtilsTest.answer(popup, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The apk appears under the cache's upgrade folder once the download has run.
        until(apk::exists);
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void allCoursesFromTheMallAndItsMoreTileAsksForTheRecommendations() {
        SignedIn.as("13800001003");
        MainActivity main = open();
        // The home must have loaded the user's courses before the event is posted.
        firstTile(main);
        // The mall's rank list asks for the user's courses by this event.
        EventBus.getDefault().post(new OpenActivityEvent("mineCourse"));
        Intent all = started(CourseMineCourseActivity.class);
        // The grid screen is built from the intent that the event started.
        CourseMineCourseActivity grid = Robolectric.buildActivity(CourseMineCourseActivity.class, all).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.recycler_view);
        ViewGroup screen = (ViewGroup) tiles.getParent();
        // The count text is the last child of the grid's parent layout.
        assertEquals("(共1门)", ((TextView) screen.getChildAt(screen.getChildCount() - 1)).getText().toString());
        assertEquals("英语口语", text(tiles.getChildAt(0), R.id.message_view));
        tiles.getChildAt(1).performClick();
        // Clicking the tile after the only course ends the grid with result code 801.
        assertEquals(801, shadowOf(grid).getResultCode());
        assertTrue(grid.isFinishing());
    }

    @Test
    public void aLearnRecordThatFailedToUploadShowsTheTipWhoseRetrySendsIt() {
        // Signs this user in and stores one failed record with its flag set, before MainActivity
        // opens and reads them.
        SPUtils store = LearnHistoryUploaderTest.oneFailedRecord("13800001004");
        MainActivity main = open();
        // The tip is looked up on the whole activity, and it counts only once it is shown.
        TextView tip = until(() -> {
            TextView text = main.findViewById(R.id.tv_upload_failed_track_record_home);
            return text != null && text.isShown() ? text : null;
        });
        assertEquals("有1条学习记录上传失败", tip.getText().toString());
        main.findViewById(R.id.tv_upload_failed_track_record_retry_home).performClick();
        until(() -> "所有记录已上传，可在爆款VIP的日历中查看哦".equals(tip.getText().toString()));
        // The retry has cleared the stored flag as well as changing the tip's text.
        assertFalse(store.getBoolean("courseUploadFailFlag", true));
    }
}
