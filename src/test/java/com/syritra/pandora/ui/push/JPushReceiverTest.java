/*
 * Delivers pushes as broadcasts to JPushReceiver and checks what follows: a MessageEntity stored
 * in MessageStore, the unread count, a NotificationReceiveEvent on EventBus and the custom toast.
 * It also checks where opening the notification leads. setUp resets guest mode, the unread count
 * and the stored messages before each test. stored reads the database through onDisk, so it sees
 * writes already queued on the disk executor. One test locks the screen so that a push shows
 * MessagePopActivity, and one checks that GuestMessageActivity lists stored pushes and marks an
 * opened one read.
 */
package com.syritra.pandora.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.AppExecutors;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.R;
import com.syritra.pandora.bean.event.NotificationReceiveEvent;
import com.syritra.pandora.db.MessageEntity;
import com.syritra.pandora.db.MessageStore;
import com.syritra.pandora.ui.MainActivity;
import com.syritra.pandora.ui.message.GuestMessageActivity;
import com.syritra.pandora.ui.message.MessageCounter;
import com.syritra.pandora.ui.message.MessagePopActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import cn.jpush.android.service.JPushMessageReceiver;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private Application app;
    /**
     * Counts the NotificationReceiveEvents received while this test object is registered with
     * EventBus.
     */
    private int events;

    /**
     * EventBus's default thread mode calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(NotificationReceiveEvent event) {
        events++;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocalServer.use();
        // Every test starts as a guest, which the routing checks rely on.
        AccountManager.setGuestMode(true);
        // Reset to 0 so the first test can assert exactly one unread after a single push.
        MessageCounter.setUnreadCount(0);
        // The database outlives a test's Application: start each test with no stored message.
        MessageStore.Companion.clearAll();
    }

    /** Sends a push the way the push stand-in delivers it: a broadcast to the app's receiver. */
    private void push(String action, String msgId, String title, String extras) {
        // setClass aims the broadcast at the receiver explicitly. The message body is the title
        // plus " content".
        app.sendBroadcast(new Intent(action).setClass(app, JPushReceiver.class)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, msgId)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, title + " content")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras));
        // Runs the receiver's main-thread work before the test reads any results.
        ShadowLooper.idleMainLooper();
    }

    /** Runs on the disk thread after the writes queued before it. */
    private static <T> T onDisk(Callable<T> query) throws Exception {
        // task.get() blocks the test thread until the disk executor has run the task, and rethrows
        // any failure of the query inside an ExecutionException.
        FutureTask<T> task = new FutureTask<>(query);
        AppExecutors.getDiskIO().execute(task);
        return task.get();
    }

    /** The notifications MessageStore keeps, once the writes queued so far are done. */
    private static MessageEntity stored(String id) throws Exception {
        // An empty query used only to wait for earlier disk work.
        onDisk(() -> null);
        // A one-element array lets the observer lambda hand the list back.
        List<MessageEntity>[] all = new List[1];
        MessageStore.Companion.getAllMessages().observeForever(list -> all[0] = list);
        // Polls at most 500 times with a 5 ms sleep, about 2.5 s, idling the main looper so
        // LiveData can deliver. It returns null when no entity has the id.
        for (int i = 0; i < 500 && all[0] == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        for (MessageEntity e : all[0]) {
            if (e.getMessageId().equals(id)) return e;
        }
        return null;
    }

    @Test
    public void pushIsStoredCountedShownAndOpenedByItsAction() throws Exception {
        // Registered only around the first push, so events counts exactly that one delivery.
        EventBus.getDefault().register(this);
        String mall = "{\"messageId\":\"s1\",\"noticeType\":100,\"jumpType\":\"internal\",\"jumpPage\":\"mall\"}";
        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "jp-1", "Mall news", mall);
        EventBus.getDefault().unregister(this);

        MessageEntity entity = stored("jp-1");
        assertEquals("Mall news", entity.getTitle());
        assertFalse(entity.isRead());
        assertEquals(1, MessageCounter.getUnreadCount());
        assertEquals(1, events);
        // The receiver's toast uses a custom view whose msgTitle shows the push title.
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.msgTitle);
        assertEquals("Mall news", title.getText().toString());

        // Opening the same push marks the stored entity read and starts MainActivity on tab 2 for
        // the mall page.
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "jp-1", "Mall news", mall);
        assertTrue(stored("jp-1").isRead());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tab", -1));
    }

    @Test
    public void onALockedScreenThePopOpensAndRoutesWithGuestGates() {
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode makes the keyguard report a locked screen, so receiving the push
        // starts MessagePopActivity.
        shadowOf(km).setinRestrictedInputMode(true);
        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "jp-2", "Class at 8",
                "{\"messageId\":\"s2\",\"noticeType\":101,\"jumpType\":\"internal\",\"jumpPage\":\"courseNotice\"}");
        Intent pop = shadowOf(app).getNextStartedActivity();
        assertEquals(MessagePopActivity.class.getName(), pop.getComponent().getClassName());

        // The pop is built from the intent the receiver started.
        MessagePopActivity activity = Robolectric.buildActivity(MessagePopActivity.class, pop).setup().get();
        assertEquals("Class at 8", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Confirming routes the push's courseNotice target, which the guest gate blocks.
        activity.findViewById(R.id.btn_confirm).performClick();
        // A guest gets no course reminder page: nothing opens, the pop closes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guestSeesStoredNotificationsAndOpeningOneMarksItRead() throws Exception {
        // An old-style push (notice type below 100) opens the guest's message list.
        String old = "{\"messageId\":\"s3\",\"noticeType\":2}";
        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "jp-3", "Welcome", old);
        // Opening the old-style push starts GuestMessageActivity, whose intent the test keeps for
        // later.
        push(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED, "jp-3", "Welcome", old);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuestMessageActivity.class.getName(), next.getComponent().getClassName());
        // A second push, jp-4, is stored unread and gives the guest list two entries.
        push(JPushMessageReceiver.ACTION_NOTIFICATION_RECEIVED, "jp-4", "Tips", old);
        assertFalse(stored("jp-4").isRead());

        GuestMessageActivity activity = Robolectric.buildActivity(GuestMessageActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Polls up to 200 times at 10 ms until the adapter has both items and two rows are laid
        // out.
        for (int i = 0; i < 200 && (list.getAdapter().getItemCount() < 2 || list.getChildCount() < 2); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // The row order is not assumed: the first row's title decides which push id is checked,
        // Tips meaning jp-4 and anything else jp-3.
        String title = ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        list.getChildAt(0).performClick();
        assertTrue(stored(title.equals("Tips") ? "jp-4" : "jp-3").isRead());
    }
}
