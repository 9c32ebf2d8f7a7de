package com.syritra.pandora.ui.course.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.LocalServer.Result;
import com.syritra.pandora.network.bean.CourseTrackListBean;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.ui.course.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Learn records that failed to upload are kept under the user's "courseUploadFailList"; the channel
 * page's LearnHistoryUploader sends them again and drops them once the server has them.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnHistoryUploaderTest {

    private SPUtils store;

    @Before
    public void loginAndKeepOneFailedRecord() {
        store = oneFailedRecord("13800000011");
    }

    /** Signs the user in with one learn record kept as failed, as TimerManager keeps it; returns the user's store. */
    public static SPUtils oneFailedRecord(String phone) {
        SignedIn.as(phone);

        RequestTrackCreateBean.TrackBean track = new RequestTrackCreateBean.TrackBean();
        track.setChannelId("c-speak-1");
        track.setChannelName("英语口语 第1期");
        track.setPracticeId("p01");
        track.setPracticeName("Day 1 问候对话");
        track.setStartTime(System.currentTimeMillis() - 120_000);
        track.setEndTime(System.currentTimeMillis());
        track.setDuration(120);
        RequestTrackCreateBean record = new RequestTrackCreateBean();
        record.setTrack(track);
        record.setLearnDate(track.getStartTime());
        record.setDuration(120);
        SPUtils store = SPUtils.getInstance(AccountManager.getUserId());
        store.put("courseUploadFailFlag", true);
        store.put("courseUploadFailList", JSON.toJSONString(Collections.singletonList(record)));
        return store;
    }

    /** Runs one retry and the main looper until the records are gone or the time is up. */
    private void retryAndWait(LearnHistoryUploader uploader, long millis) {
        uploader.uploadFailedLearnHistory2("ChannelInfo");
        long end = System.currentTimeMillis() + millis;
        while (store.getBoolean("courseUploadFailFlag", false) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void failedRecordsAreSentAgainAndLeaveTheList() {
        retryAndWait(new LearnHistoryUploader(), 10_000);
        assertFalse(store.getBoolean("courseUploadFailFlag", true));
        assertEquals("", store.getString("courseUploadFailList", "x"));

        // The server now holds the record: the learn history of this month lists it.
        Result<CourseTrackListBean> history = new Result<>();
        ApiRequests.getTrackList(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()), 0, null, history);
        CourseTrackListBean.LearnTracksBean day = history.await().response.getLearnTracks().get(0);
        assertEquals("Day 1 问候对话", day.getTracks().get(0).getPracticeName());
        assertEquals(120, day.getDuration());
    }

    @Test
    public void aRefusedRetryKeepsTheRecordsForTheNextOne() {
        SPUtils.getInstance("userInfo").put("api_token", "expired-token");
        retryAndWait(new LearnHistoryUploader(), 2_000);
        assertTrue(store.getBoolean("courseUploadFailFlag", false));
        assertTrue(store.getString("courseUploadFailList", "").contains("p01"));
    }
}
