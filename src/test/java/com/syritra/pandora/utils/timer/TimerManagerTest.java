/*
 * Signs a user in, resets the shared TimerManager and sets 90 seconds learned for one lesson, then
 * uploads the record through uploadTrackThen. One test reads the current month's tracks back from
 * the server and checks the lesson name and duration, with no saved failure list. The other
 * replaces the api_token so the upload is refused, and checks that the record is kept in the
 * user's SPUtils store.
 */
package com.syritra.pandora.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.network.bean.CourseTrackListBean;
import com.syritra.pandora.network.bean.UserLearnCourseInfo;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The study timer's learn record: it is posted to the server as a track of the lesson; a refused
 * one is kept under "courseUploadFailList" for the channel page's retry.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerManagerTest {

    private TimerManager timer;
    private SPUtils store;

    @Before
    public void learnNinetySecondsOfALesson() {
        SignedIn.as("13800000083");
        // The store is keyed by the signed-in user's id, so it must be fetched after SignedIn.as.
        store = SPUtils.getInstance(AccountManager.getUserId());
        // getInstance returns the same object in every test, so each setup resets it for the newly
        // signed-in user before setting its fields.
        timer = TimerManager.getInstance();
        timer.resetForUser();
        timer.setVipEnabled(true);
        timer.setLearnCourseInfo(new UserLearnCourseInfo("c-speak-1", "英语口语 第1期", "p01", "Day 1 问候对话"));
        // The field is set directly; 90 is the duration the first test expects the server to list.
        timer.nowLearnTime = 90;
    }

    private void uploadAndWait() {
        boolean[] done = new boolean[1];
        timer.uploadTrackThen(() -> done[0] = true);
        // The deadline is 10 seconds of wall time. Each pass runs due main-looper tasks and then
        // sleeps so the network call can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer from the server", done[0]);
    }

    @Test
    public void postsTheLearnRecord() {
        uploadAndWait();

        Result<CourseTrackListBean> history = new Result<>();
        // The record was just posted, so it is looked up in the current month, formatted as
        // yyyyMM. get(0) takes the first day entry the server returns.
        ApiRequests.getTrackList(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()), 0, null, history);
        CourseTrackListBean.LearnTracksBean day = history.await().response.getLearnTracks().get(0);
        assertEquals("Day 1 问候对话", day.getTracks().get(0).getPracticeName());
        assertEquals(90, day.getTracks().get(0).getDuration());
        // An empty failure list shows nothing was kept for retry.
        assertEquals("", store.getString("courseUploadFailList", ""));
    }

    @Test
    public void keepsARefusedRecordForTheRetry() {
        // The token lives in the "userInfo" store, apart from the per-user store checked below.
        // Replacing it makes the server refuse the upload.
        SPUtils.getInstance("userInfo").put("api_token", "expired-token");
        uploadAndWait();

        assertTrue(store.getBoolean("courseUploadFailFlag", false));
        // The refused record is found by its lesson id p01.
        assertTrue(store.getString("courseUploadFailList", "").contains("p01"));
    }
}
