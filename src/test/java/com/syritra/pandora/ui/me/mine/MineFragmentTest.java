/*
 * Covers the me tab: what a signed-in user sees, how a guest is gated, and which screen each row
 * starts. openMeTab is shared with the settings, coupon and reminder tests. learnedAndBrowsed
 * records a lesson and a page view on the server before MainActivity is built, so the tab loads
 * coins, a report and diamonds. Tests poll with until because the tab fills in from network
 * answers after it is shown.
 */
package com.syritra.pandora.ui.me.mine;

import static com.syritra.pandora.ui.course.OpenLesson.started;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.bean.response.ViewPageResponse;
import com.syritra.pandora.network.bean.CourseReportBean;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.ui.login.LoginActivity;
import com.syritra.pandora.ui.login.LoginSteps;
import com.syritra.pandora.ui.me.MineMonitorActivity;
import com.syritra.pandora.ui.me.MineSettingActivity;
import com.syritra.pandora.ui.me.MyStudyReportActivity;
import com.syritra.pandora.ui.me.RepunchCouponActivity;
import com.syritra.pandora.ui.me.courseremind.MyCourseRemindActivity;
import com.syritra.pandora.ui.message.MessageCounter;
import com.syritra.pandora.ui.message.MineMessageActivity;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;
import com.syritra.pandora.utils.widget.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The me tab (MainActivity's fourth tab) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Taps the me tab in MainActivity's bottom bar; returns the tab's view once its content is built. */
    public static View openMeTab(MainActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // The fragment is looked up with its class name as its tag. Waiting for tv_id ensures the
        // tab's content view exists, not just the fragment.
        Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        until(() -> tab.getView() != null && tab.getView().findViewById(R.id.tv_id) != null);
        return tab.getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A signed-in user who learned a lesson (3 coins, a study report) and browsed a banner page (5 diamonds). */
    static void learnedAndBrowsed(String phone) {
        SignedIn.as(phone);
        // The answer carries a practice id, a score of 90 and 3 coins; those 3 coins later show as
        // the tab's coin count.
        JSONObject answer = new JSONObject();
        answer.put("practiceId", "p01");
        answer.put("totalScore", 90);
        answer.put("coin", 3);
        Result<CourseReportBean> learned = new Result<>();
        ApiRequests.submitAnswers(answer, null, learned);
        // Both requests are awaited so the server has recorded the lesson and the page view before
        // any screen asks for them.
        learned.await();
        Result<ViewPageResponse> viewed = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().viewPage("banner"), null, viewed);
        viewed.await();
    }

    @Test
    public void showsTheUsersProfileCoinsDiamondsAndUnreadMessages() {
        learnedAndBrowsed("13800001401");
        Result<MineMsgCountBean> unread = new Result<>();
        ApiRequests.getUnreadMessageCount(null, unread);
        // The unread count is read from the server first, and the tab is then expected to show
        // that same number.
        int count = unread.await().response.getData().getUnread();
        // As in a new process: no screen has read the count yet.
        MessageCounter.setUnreadCount(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(activity);
        // The 5 diamonds come from the single banner page view made in learnedAndBrowsed.
        until(() -> "5".equals(text(me, R.id.tv_diamond_count)));
        until(() -> String.valueOf(count).equals(text(me, R.id.tv_message_count)));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_message_count).getVisibility());
        assertEquals("3", text(me, R.id.tv_coin_count));
        assertEquals("学员1401", text(me, R.id.tv_name));
        assertEquals("ID：" + AccountManager.getUserId(), text(me, R.id.tv_id));
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_user_info).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.guest_name).getVisibility());
        // The banner's invite slide: the server's one invite prize opens its recommend page.
        ((BGABanner) me.findViewById(R.id.banner)).getItemView(0).performClick();
        started(WebActivity.class);
    }

    @Test
    public void aGuestSeesTheLoginButtonAndGuardedRowsAskToLogIn() {
        // The local server is used without signing in, so the app falls back to guest mode, which
        // is awaited before the tab opens.
        LocalServer.use();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(AccountManager::isGuestMode);
        View me = openMeTab(activity);
        assertEquals(View.VISIBLE, me.findViewById(R.id.guest_name).getVisibility());
        assertEquals(View.INVISIBLE, me.findViewById(R.id.rl_user_info).getVisibility());
        me.findViewById(R.id.my_orders).performClick();
        // Every started intent is drained. Intents without a component pass, but none may target
        // WebActivity, so the orders row stays closed to a guest.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !WebActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The gate keeps its layout's width when shown: its question reads on one line.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getWidth() > 200 * dialog.getResources().getDisplayMetrics().density);
        assertEquals(1, ((TextView) dialog.findViewById(R.id.tv_content)).getLineCount());
        ArrayList<View> login = new ArrayList<>();
        dialog.findViewsWithText(login, "立即登录", View.FIND_VIEWS_WITH_TEXT);
        // Several views may contain the login text; the last match is the one tapped.
        login.get(login.size() - 1).performClick();
        started(LoginActivity.class);
        // Its static flags outlive this test's application: the next tests' logins must not read them.
        LoginActivity.showBackButton = false;
        LoginActivity.clearStack = false;
    }

    @Test
    public void rowsStartTheirScreens() {
        learnedAndBrowsed("13800001402");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(activity);
        // The study data row is awaited as visible before any row is tapped, since it is clicked
        // in the loop below.
        until(() -> me.findViewById(R.id.study_data).getVisibility() == View.VISIBLE);
        Object[][] rows = {{R.id.ll_message, MineMessageActivity.class}, {R.id.tv_setting, MineSettingActivity.class},
                {R.id.my_remind, MyCourseRemindActivity.class}, {R.id.ll_mark_coupon, RepunchCouponActivity.class},
                {R.id.my_orders, WebActivity.class}, {R.id.study_data, MyStudyReportActivity.class}};
        // After the loop, this holds the intent of the last row, study data, which is then used to
        // build MyStudyReportActivity. The study data row must therefore stay last in the table.
        Intent started = null;
        for (Object[] row : rows) {
            me.findViewById((Integer) row[0]).performClick();
            started = started((Class<?>) row[1]);
        }
        // The study data screen lists the server's report of the lesson learned.
        MyStudyReportActivity reports = Robolectric.buildActivity(MyStudyReportActivity.class, started).setup().get();
        OneRecyclerView list = reports.findViewById(R.id.study_report_rv);
        // One child means the one lesson submitted in learnedAndBrowsed produced exactly one
        // report row.
        until(() -> list.getRecyclerView().getChildCount() == 1);
        assertEquals("生成报告", text(list.getRecyclerView().getChildAt(0), R.id.progressTv));
        // The class monitors of the user's channels: an assigned one opens the mini program (through
        // the SDK's not-installed path here), one of a channel not begun is still being assigned.
        me.findViewById(R.id.class_monitor).performClick();
        MineMonitorActivity monitors = Robolectric.buildActivity(MineMonitorActivity.class,
                started(MineMonitorActivity.class)).setup().get();
        RecyclerView grid = ((OneRecyclerView) monitors.findViewById(R.id.recycler_list)).getRecyclerView();
        // Four monitor entries are expected. The first is tapped for the mini program path and the
        // second for the still-being-assigned message, each confirmed by its toast.
        until(() -> grid.getChildCount() == 4);
        grid.getChildAt(0).performClick();
        until(() -> "未安装微信".equals(LoginSteps.toast()));
        grid.getChildAt(1).performClick();
        until(() -> "班长正在分配中".equals(LoginSteps.toast()));
        // The id row copies the id.
        me.findViewById(R.id.tv_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the id row copies the bare user id, without the prefix the row displays, as the
        // clipboard's first item.
        assertEquals(AccountManager.getUserId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
