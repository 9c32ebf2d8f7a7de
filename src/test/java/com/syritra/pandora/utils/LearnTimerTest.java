/*
 * Drives LearnTimer on Robolectric's paused main looper, where idleFor advances virtual time so
 * each one-second tick runs deterministically. The first test checks that the count keeps running
 * past the total and that the finish listener fires once. The second checks that stop freezes the
 * count, start resumes it, and reset zeroes it, drops the listener and halts ticking.
 */
package com.syritra.pandora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LearnTimerTest {

    @Test
    public void finishRunsOnceWhenTheMinimumTimeIsReached() {
        LearnTimer timer = new LearnTimer();
        timer.setTotalSeconds(3);
        int[] finished = {0};
        timer.setFinishListener(() -> finished[0]++);

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 of the 3 required seconds the count is 2, and the timer is neither finished nor
        // has it called the listener.
        assertEquals(2, timer.getElapsedSeconds());
        assertFalse(timer.isFinished());
        assertEquals(0, finished[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Idling 2 + 3 = 5 seconds gives 5: counting goes on past the 3-second total, yet the
        // listener ran once, not on each of seconds 3, 4 and 5.
        assertEquals(5, timer.getElapsedSeconds());
        assertTrue(timer.isFinished());
        assertEquals(1, finished[0]);
    }

    @Test
    public void stopKeepsTheCountAndResetClearsIt() {
        LearnTimer timer = new LearnTimer();
        timer.setTotalSeconds(10);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        timer.stop();
        // These 5 seconds pass while stopped, so the count stays at 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, timer.getElapsedSeconds());

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Start resumes from 4 instead of 0, so one more second gives 5.
        assertEquals(5, timer.getElapsedSeconds());

        int[] finished = {0};
        timer.setFinishListener(() -> finished[0]++);
        timer.reset();
        assertEquals(0, timer.getElapsedSeconds());
        assertNull(timer.getFinishListener());
        // Twenty seconds is twice the 10-second total. A count of 0 and no listener call
        // afterwards show that reset also stopped the ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, timer.getElapsedSeconds());
        assertEquals(0, finished[0]);
    }
}
