/*
 * Calls PushMessageRouter.handlePushMessage directly with the application context and reads the
 * application's next started activity, which is null when the push opens nothing. The tests cover
 * malformed extras, the pages guests cannot reach, and the home-tab fallback for an unknown
 * internal page. They also show that an old-style notice opens the server's message detail only
 * when it carries a messageId. The last test fetches a real study reminder and checks
 * toPushAction's channel id.
 */
package com.syritra.pandora.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LocalServer;
import com.syritra.pandora.network.bean.MineMsgDetailBean;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageRouterTest {

    /**
     * The router gets the application, not an activity, so started activities are read from the
     * application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent route(String messageId, String extras) {
        PushMessageRouter.handlePushMessage(app, messageId, extras);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void badOrGatedPushesOpenNothing() {
        LocalServer.use();
        AccountManager.setGuestMode(true);
        // Both non-JSON text and empty extras start nothing.
        assertNull(route("jp-1", "{not json"));
        assertNull(route("jp-1", ""));
        // Guests get no membership card, reminder or transcript page.
        for (String page : new String[]{"blackCard", "courseNotice", "transcript"}) {
            assertNull(route("jp-1", "{\"noticeType\":100,\"jumpType\":\"internal\",\"jumpPage\":\"" + page + "\",\"shareId\":\"s\"}"));
        }
        // An unknown internal page opens the home tab.
        assertEquals(0, route("jp-1", "{\"noticeType\":100,\"jumpType\":\"internal\",\"jumpPage\":\"nowhere\"}").getIntExtra("tab", -1));
    }

    @Test
    public void aSignedInUserOpensTheServersMessageOnlyWhenThePushNamesIt() {
        SignedIn.as("13800001503");
        // Notice type 2 with no messageId opens nothing. With m-9 it opens the detail, which
        // carries that id.
        assertNull(route("jp-1", "{\"noticeType\":2}"));
        Intent detail = route("jp-1", "{\"noticeType\":2,\"messageId\":\"m-9\"}");
        assertEquals(MineMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m-9", detail.getStringExtra("messageId"));
    }

    /** A course's study reminder, opened in the detail page: its jump goes to that course's channel. */
    @Test
    public void aChannelsMessageJumpsWithTheChannelsId() {
        SignedIn.as("13800001504");
        // Blocking API calls fetch the first study reminder's id, then its detail at the
        // app/v1/message/ path built from that id.
        String id = ApiClient.getApiService().getMessages(1, "STUDY_REMIND").blockingFirst().getData().get(0).get_id();
        MineMsgDetailBean.DataBean detail = ApiClient.getApiService().getMessageDetail("app/v1/message/" + id).blockingFirst().getData();
        assertEquals("Channel", detail.getFromType());
        // For a message whose fromType is Channel, the push action's channel id equals the
        // detail's channel.
        assertEquals(detail.getChannel(), PushMessageRouter.toPushAction(detail).getChannelId());
    }
}
