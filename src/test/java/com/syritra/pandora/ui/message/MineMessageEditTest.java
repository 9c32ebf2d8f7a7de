/*
 * Checks the message centre's hint row, edit mode and the detail page's jump row, all on the
 * study-reminders tab. openCentre signs in and turns notifications off so the hint row is shown.
 * It then builds the centre and waits until that tab lists two reminders with a row laid out. The
 * controller it returns lets a test pause and resume the centre. swipeLeft sends a synthetic drag
 * across a row through its parent list. Deletions are confirmed by asking the API for the
 * remaining reminders.
 */
package com.syritra.pandora.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.R;
import com.syritra.pandora.network.bean.MineMsgListBean;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.course.OpenLesson;
import com.syritra.pandora.ui.course.SignedIn;
import com.syritra.pandora.utils.widget.onerecycler.OneRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The message centre's edit mode and hint row, and the detail's jump row (study reminders). */
@RunWith(RobolectricTestRunner.class)
public class MineMessageEditTest {

    /**
     * Picks the fragment whose "position" argument is 0. It throws if no such fragment is attached
     * yet.
     */
    private static OneRecyclerView reminders(MineMessageActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no study reminders tab");
    }

    private static ActivityController<MineMessageActivity> openCentre(String phone) {
        SignedIn.as(phone);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off so the hint row appears; the first test swipes it away.
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<MineMessageActivity> centre = Robolectric.buildActivity(MineMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineMessageActivity.class)).setup();
        OneRecyclerView rows = reminders(centre.get());
        // Waits for both reminders and at least one laid-out row, because the tests click child 0.
        OpenLesson.until(() -> rows.getData() != null && rows.getData().size() == 2 && rows.getRecyclerView().getChildCount() > 0 ? true : null);
        // Returns the controller rather than the activity, so the first test can call pause and
        // resume on it.
        return centre;
    }

    /** A finger drawn from the row's right edge to its left. */
    private static void swipeLeft(View row) {
        // All events share the down time t and step 10 ms apart, making the drag look like one
        // gesture.
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the row's vertical middle and is dispatched to the parent list,
        // so the list's touch handling sees the whole drag.
        float y = row.getTop() + row.getHeight() / 2f;
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 5, y, 0));
        // Ten moves of a tenth of the width each. For a 1000-wide row, x goes 995, 895 and so on
        // down to -5 on the tenth move, which matches the UP position.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, row.getWidth() - 5 - i * row.getWidth() / 10f, y, 0));
        }
        // The UP comes at t+110, 10 ms after the last move at t+100.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, -5, y, 0));
        // Advances the looper by one second so work the gesture posted with a delay also runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theSwipedHintStaysHidden_andEditModeDeletesTheChosenMessageOnTheServer() {
        ActivityController<MineMessageActivity> centre = openCentre("13800001511");
        MineMessageActivity activity = centre.get();
        RecyclerView hint = activity.findViewById(R.id.recycler_view);
        swipeLeft(hint.getChildAt(0));
        // The swipe removes the hint from the adapter.
        assertEquals(0, hint.getAdapter().getItemCount());
        // A pause and resume must not bring the dismissed hint back; it stays GONE.
        centre.pause().resume();
        assertEquals(View.GONE, hint.getVisibility());

        OneRecyclerView rows = reminders(activity);
        ((TextView) activity.findViewById(R.id.toolbar_subtitle)).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_manage).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first row's id is taken before it is selected, so the server check can show the
        // chosen message is the one removed.
        String chosen = ((MineMsgListBean.DataBean) rows.getData().get(0)).get_id();
        // In edit mode the row click selects it; tv_delete then asks for confirmation in a dialog.
        rows.getRecyclerView().getChildAt(0).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The list shrinks from two rows to one.
        OpenLesson.until(() -> rows.getData().size() == 1 ? true : null);

        Result<MineMsgListBean> left = new Result<>();
        ApiRequests.subscribeWithLifecycle(ApiClient.getApiService().getMessages(1, "STUDY_REMIND"), null, left);
        List<MineMsgListBean.DataBean> kept = left.await().response.getData();
        assertEquals(1, kept.size());
        // Exactly one reminder is left on the server, and it is not the chosen one.
        assertTrue(!chosen.equals(kept.get(0).get_id()));
    }

    @Test
    public void theDetailsJumpRowOpensTheMessagesTarget() {
        MineMessageActivity activity = openCentre("13800001512").get();
        reminders(activity).getRecyclerView().getChildAt(0).performClick();
        MineMessageDetailActivity detail = Robolectric.buildActivity(MineMessageDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_title_2);
        // Waits for the detail's title to load before reading the jump text.
        OpenLesson.until(() -> "今天的课程已更新".contentEquals(title.getText()) ? true : null);
        // A "[holder]" marker in the jump text is removed before comparing.
        assertEquals("去学习", ((TextView) detail.findViewById(R.id.tv_jump)).getText().toString().replace("[holder]", ""));
        // The click goes to ll_container, the jump row, rather than to tv_jump itself.
        detail.findViewById(R.id.ll_container).performClick();
        Intent target = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        // A default of -1 makes a missing tab extra fail instead of reading as 0.
        assertEquals(0, target.getIntExtra("tab", -1));
    }
}
