/*
 * Tests MineMessageActivity, the message centre, with its two tabs, its unread badge, the "管理"
 * actions and opening a message's detail. The helpers read results back from the API: unread
 * blocks on the unread-count request, and list finds a tab's recycler by the fragment's "position"
 * argument. manage taps the toolbar subtitle, a row of the popup it opens, and the confirm button
 * of the resulting dialog. Lists and counts load asynchronously, so tests wait with until() before
 * reading or clicking them. After UI actions they query the server directly to prove the change
 * reached it and not just the screen.
 */
package com.syritra.pandora.ui.message;

import static com.syritra.pandora.ui.course.OpenLesson.tap;
import static com.syritra.pandora.ui.course.OpenLesson.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.MineMsgCountBean;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.widget.customtablayout.SlidingTabLayout;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MineMessageActivityTest {

    /**
     * Passes null as the first argument and blocks on the Result until a response arrives, so the
     * counts come from the server rather than from the screen.
     */
    private static MineMsgCountBean.DataBean unread() {
        Result<MineMsgCountBean> count = new Result<>();
        ApiRequests.getUnreadMessageCount(null, count);
        return count.await().response.getData();
    }

    private static OneRecyclerView list(MineMessageActivity activity, int tab) {
        // Matches a tab by the "position" argument each fragment carries, not by its place in the
        // fragment list. It throws an AssertionError when no fragment has that position.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == tab) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Taps the title bar's "管理", a row of its popup, and confirms the dialog. */
    private static void manage(MineMessageActivity activity, int row) {
        ((TextView) activity.findViewById(R.id.toolbar_subtitle)).performClick();
        // Lets the popup be shown before getLatestPopupWindow looks it up.
        ShadowLooper.idleMainLooper();
        // row is a view id inside the popup's content, such as R.id.tv_tag_all_read or
        // R.id.tv_delete_all.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        // The action is confirmed through the latest dialog's tv_sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void centreListsBothTabsWithBadgesAndManageChangesTheServer() throws Exception {
        SignedIn.as("13800001501");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the centre shows the hint row, which the assertion at the
        // visibility check expects.
        shadowOf(nm).setNotificationsEnabled(false);
        // The me tab's message row starts the centre this way.
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class)).setup().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("学习提醒", tabs.getTitleView(0).getText().toString());
        assertEquals("系统消息", tabs.getTitleView(1).getText().toString());
        // A total of 3 fits the later checks. Marking tab 0 all read brings study reminders to 0
        // and leaves 1 system notice, so the two reminders plus one notice were unread.
        until(() -> list(activity, 0).getData() != null && list(activity, 0).getData().size() == 2 && MessageCounter.getUnreadCount() == 3);
        // Notifications are off: the hint row opens the system's notification settings.
        RecyclerView hint = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.getChildAt(0).performClick();
        // Only the android.settings. prefix is checked, so any platform settings action passes.
        assertTrue(shadowOf(activity).getNextStartedActivity().getAction().startsWith("android.settings."));

        manage(activity, R.id.tv_tag_all_read);
        // Only the study-reminder count is awaited, and the system-notice count is asserted as
        // still 1. The mark-read applied to the reminders, while the other tab's count stays at 1.
        until(() -> unread().getCountStudyRemind() == 0);
        assertEquals(1, unread().getCountSystemNotice());

        // After deleting, page 1 of STUDY_REMIND is fetched straight from the API to show the
        // deletion happened on the server.
        manage(activity, R.id.tv_delete_all);
        until(() -> list(activity, 0).getData().isEmpty());
        Result<MineMsgListBean> left = new Result<>();
        ApiRequests.subscribeWithLifecycle(com.syritra.pandora.ApiClient.getApiService().getMessages(1, "STUDY_REMIND"), null, left);
        assertTrue(left.await().response.getData().isEmpty());
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndLowersTheBadge() throws Exception {
        SignedIn.as("13800001502");
        // The position extra of 1 opens the centre on the system-messages tab, which
        // list(activity, 1) then reads.
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class).putExtra("position", 1)).setup().get();
        // The list and the unread count load apart.
        until(() -> list(activity, 1).getData() != null && list(activity, 1).getData().size() == 1 && list(activity, 1).getRecyclerView().getChildCount() > 0
                && MessageCounter.getUnreadCount() == 3);
        list(activity, 1).getRecyclerView().getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineMessageDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail is built from the intent the row click started.
        MineMessageDetailActivity page = Robolectric.buildActivity(MineMessageDetailActivity.class, detail).setup().get();
        // The count drops from 3 to 2 right after the detail is set up, before the until below
        // waits for its title.
        assertEquals(2, MessageCounter.getUnreadCount());
        until(() -> "欢迎加入".contentEquals(((TextView) page.findViewById(R.id.tv_title_2)).getText()));
        // The server's system-notice count is 0, so opening the message marked it read on the
        // server as well.
        assertEquals(0, unread().getCountSystemNotice());
    }

    /** A finger on the detail's "去学习" reaches the jump row that takes the click, and the message's target opens. */
    @Test
    public void tappingTheJumpTextOpensTheMessagesTarget() throws Exception {
        SignedIn.as("13800001503");
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        // Waits only for a laid-out reminder row, because this test needs a row to click and not a
        // particular count.
        until(() -> list(activity, 0).getRecyclerView().getChildCount() > 0);
        list(activity, 0).getRecyclerView().getChildAt(0).performClick();
        MineMessageDetailActivity page = Robolectric.buildActivity(MineMessageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView jump = page.findViewById(R.id.tv_jump);
        // The jump text is filled in after the detail loads; waiting keeps the tap from landing on
        // an empty view.
        until(() -> jump.getText().toString().startsWith("去学习"));
        ShadowLooper.idleMainLooper();
        tap(page, jump);
        ShadowLooper.idleMainLooper();
        // The message's target here is MainActivity, read from the detail page's own
        // started-activity queue.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
