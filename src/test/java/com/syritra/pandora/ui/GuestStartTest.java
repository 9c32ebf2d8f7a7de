package com.syritra.pandora.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiClient;
import com.syritra.pandora.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start with nobody logged in asks the stand-in server's guest switch (on in
 * stubs/server/data/login.json) and sets guest mode from its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {

    @Test
    public void nobodyLoggedIn_theGuestSwitchSetsGuestMode() throws InterruptedException {
        LocalServer.use();
        assertFalse(AccountManager.isGuestMode());
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 1000 && !AccountManager.isGuestMode(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(AccountManager.isGuestMode());
    }

    /** A start left before the guest switch answers: the answer no longer reaches the closed screen. */
    @Test
    public void aMainScreenClosedBeforeTheAnswerIsLeftAlone() throws InterruptedException {
        LocalServer.use();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().destroy().get();
        // A second ask of the same switch: by its answer the first one has come too.
        assertTrue(ApiClient.getApiService().getGuestSwitch(main.getPackageName()).blockingFirst().isGuestSwitch());
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(AccountManager.isGuestMode());
    }
}
