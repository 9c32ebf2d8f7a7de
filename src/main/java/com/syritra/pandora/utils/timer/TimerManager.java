/*
 * Counts a user's learning time in seconds, keeps the daily total in a per-user store, and reports
 * learning tracks and an 18-minute milestone to the server. One lazily created instance owns a
 * java.util.Timer that ticks each second while in START. Each tick raises the session and daily
 * counters, saves the daily total and notifies the listener. pauseDelayed posts a main-thread
 * message that pauses ten seconds later unless resume removes it. uploadTrack sends the segment
 * since startTime and then resets the session counters. checkNewDay and syncLearnTimeFromServer
 * reconcile the daily total with the date and the server.
 */
package com.syritra.pandora.utils.timer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.ApiRequests;
import com.syritra.pandora.App;
import com.syritra.pandora.Logger2;
import com.syritra.pandora.ResultCallback;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.VideoFragment;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.bean.track.TraceLearnHistoryBean;
import com.syritra.pandora.network.bean.CommonBean;
import com.syritra.pandora.network.bean.CourseLearnDurationBean;
import com.syritra.pandora.network.bean.RequestFullLeanDurationBean;
import com.syritra.pandora.network.bean.RequestTrackCreateBean;
import com.syritra.pandora.network.bean.UserLearnCourseInfo;
import com.syritra.pandora.utils.AudioPlayer;
import com.syritra.pandora.utils.DateUtils;
import com.syritra.pandora.utils.Md5Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager implements TimerContract {
    private static final String TAG = "TimerManager";

    /**
     * Key of the daily total in seconds in the per-user SPUtils store.
     */
    public static final String KEY_LEARN_TIME = "user_learn_time";

    private String userId;

    /**
     * 打卡时间单位：秒
     */
    public static final long LEARN_2_MINUTE = 18 * 60; // 18分钟

    public enum TimerState {
        START, // 开始计时
        PAUSE, // 暂停计时
        FINISH // 计时完成，或未开始计时完成
    }

    private TimerState state = TimerState.FINISH;

    /**
     * Together with isVipEnabled this gates start() and pauseDelayed(). release() clears it and
     * resetForUser() sets it.
     */
    private boolean isTrackingEnabled = false;
    private Timer timer;
    private long startTime; // 开始学习的时间
    /**
     * Seconds counted in the current segment; uploadTrack and resetSessionTime set it back to 0.
     */
    public long nowLearnTime;
    /**
     * Seconds learned today. checkNewDay zeroes or reloads it, and the server fetch can overwrite
     * it.
     */
    public long learnTime;
    /**
     * Milliseconds added to local time to get server time; stays 0 until a successful
     * learn-duration fetch.
     */
    public long serverTimeOffset = 0;
    private boolean isVideoShowing = false;
    private boolean isVipEnabled = false;
    /**
     * Keeps the tick from sending the milestone more than once. A new day or a failed milestone
     * request clears it.
     */
    private boolean isMeetReach = false;
    private boolean isShowMeet = false;
    private UserLearnCourseInfo learnCourseInfo;
    PlaybackListener playbackListener;
    private MeetListener meetListener;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile TimerManager instance;
    private long lastUploadTime = 0; // 上次上报时间
    /**
     * Failed server fetches counted toward the retry limit; only resetForUser zeroes it.
     */
    private int retryCount = 0;

    private TimerManager() {
        learnCourseInfo = new UserLearnCourseInfo();
        userId = AccountManager.getUserId();
        startTime = System.currentTimeMillis();
        nowLearnTime = 0;
        checkNewDay();
    }

    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads the user id while it is empty, so values go to the store of the user now logged in.
     */
    private SPUtils getCacheStore() {
        if (TextUtils.isEmpty(userId)) {
            userId = AccountManager.getUserId();
        }
        return SPUtils.getInstance(userId);
    }

    /**
     * 是否开启了统计
     * @return true(可以统计学习轨迹)
     */
    private boolean canTrackLearn() {
        return isVipEnabled && isTrackingEnabled;
    }

    public synchronized void resetSessionTime () {
        startTime = System.currentTimeMillis();
        nowLearnTime = 0;
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that first calls
     * getInstance.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1001 is the one pauseDelayed posts ten seconds ahead; resume removes it
            // before it fires.
            if (msg.what == 1001) {
                Logger2.log("TimerManager", "== delay 10s ===");
                if (null != playbackListener) {
                    playbackListener.onDelayedPause(true);
                }
                if (!App.isForeground) {
                    Logger2.log("TimerManager", "应用处于后台 1");
                    uploadElapsedTrack();
                }
                // With video showing, the timer pauses if the weakly held fragment is gone or its
                // releaseTimer() returns true. Without video, it pauses only when AudioPlayer
                // reports paused.
                if (isVideoShowing()) {
                    WeakReference<VideoFragment> weakReference = VideoFragment.instanceRef;
                    if (weakReference != null && weakReference.get() != null) {
                        if (weakReference.get().releaseTimer()) {
                            Logger2.log("TimerManager", "video fragment stop");
                            TimerManager.this.pause();
                        }else {
                            Logger2.log("TimerManager", "video fragment state xxx");
                        }
                    } else {
                        Logger2.log("TimerManager", "video stop");
                        TimerManager.this.pause();
                    }
                } else if(AudioPlayer.isPaused()){
                    TimerManager.this.pause();
                }
            }
        }
    };

    /**
     * Restarts only from PAUSE. From FINISH nothing is counted until start() is called.
     */
    public void resume() {
        Logger2.logMethod(TAG, "resume()");
        handler.removeMessages(1001);
        if (null != playbackListener) {
            playbackListener.onPlay(true);
        }
        // 只有暂停的时候，才执行
        if (state == TimerState.PAUSE) {
            Logger2.logDetail(TAG, "resume()::111111111");
            start();
        }
    }

    /**
     * Shows the meet view at most once per stored day when canShowMeet holds and a listener is
     * set. It writes the flag before notifying, then uploads the current segment.
     */
    public void checkMeetOnStart () {
        if (canShowMeet()) {
            // 本地没完成打卡的
            isShowMeet = getCacheStore().getBoolean(getMeetKey(), false);
            if (null != meetListener && !isShowMeet) {
                isShowMeet = true;
                // 本地记录已显示
                getCacheStore().put(getMeetKey(), true);
                // 显示打卡view
                meetListener.onMeetChanged(true);
                // 上报埋点
                uploadElapsedTrack();
            }
        }
    }

    /**
     * 开始计时
     */
    public void start() {
        Logger2.logMethod(TAG, "start()");

        if (!canTrackLearn()) {
            return;
        }

        Logger2.logDetail(TAG, "start()::1111111");
        // 首次定时器才开始运行，或上次暂停才可以开始运行
        if (timer == null && state != TimerState.START) {
            Logger2.log(TAG, "start()::22222222222222");
            if (null != playbackListener) {
                playbackListener.onPlay(true);
            }
            timer = new Timer();
            // No initial delay, so a second is counted at once. Example: start, then pause after
            // 2.5 s, counts ticks at 0, 1 and 2 s, which is 3 seconds.
            timer.scheduleAtFixedRate(createTimerTask(), 0, 1000);
            state = TimerState.START;
        }

    }

    /**
     * Cancels the Timer but keeps the counters, so a later resume continues from them.
     */
    public void pause() {
        Logger2.logMethod(TAG, "pause()");
        if (timer != null && state == TimerState.START) {
            Logger2.logDetail(TAG, "pause()::111111111");
            stopTimerTask();
            state = TimerState.PAUSE;
        }
    }

    /**
     * resume() also removes any older pending message, so repeated calls restart the ten-second
     * window instead of stacking pauses.
     */
    public void pauseDelayed() {
        Logger2.logMethod(TAG, "pauseDelay()");
        if (!canTrackLearn()) {
            return;
        }
        Logger2.logDetail(TAG, "pauseDelay()::111111111111");
        resume();
        handler.sendEmptyMessageDelayed(1001, 10 * 1000);
    }

    /**
     * Acts only while a Timer exists, i.e. in START. After pause() the timer is null and the state
     * stays PAUSE.
     */
    public void stop() {
        Logger2.logMethod(TAG, "stop()");
        if (timer != null) {
            Logger2.logDetail(TAG, "stop()::1111111111");
            stopTimerTask();
            state = TimerState.FINISH;
        }
    }

    public void release () {
        setTrackingEnabled(false);
        stop();
        meetListener = null;
    }

    /**
     * The user id is refreshed first so checkNewDay reads and writes the new user's store.
     */
    public void resetForUser() {
        userId = AccountManager.getUserId();
        // 重置开始时间为当前时间
        resetSessionTime();
        checkNewDay();
        setTrackingEnabled(true);
        retryCount = 0;
    }

    public void setLearnCourseInfo(UserLearnCourseInfo learnCourseInfo) {
        this.learnCourseInfo = learnCourseInfo;
    }

    public boolean isVideoShowing() {
        return isVideoShowing;
    }

    public void setVideoShowing(boolean videoShowing) {
        isVideoShowing = videoShowing;
    }

    /**
     * Uses the stored daily total rather than the in-memory learnTime.
     */
    public boolean canShowMeet () {
        return isVipEnabled && getCachedLearnTime() >= LEARN_2_MINUTE;
    }

    public boolean isTrackingEnabled() {
        return isTrackingEnabled;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Clears the listener only when it matches the one registered, so a stale caller cannot drop a
     * newer listener.
     */
    public void removePlaybackListener(PlaybackListener playbackListener) {
        if (this.playbackListener == playbackListener) {
            this.playbackListener = null;
        }
    }

    public void setOnTimerMeetListener(MeetListener meetListener) {
        this.meetListener = meetListener;
    }

    private TimerTask createTimerTask () {
        return new TimerTask() {
            @Override
            public void run() {

                // Same lock that uploadTrack, resetSessionTime and checkNewDay hold, so counters
                // are not changed while they read or reset them.
                synchronized (TimerManager.this) {
                    learnTime++;
                    nowLearnTime++;
                }

                Logger2.log(TAG, nowLearnTime + "s, 总: " + learnTime + "s");
                // This runs on the Timer thread, so both listener callbacks arrive off the main
                // thread.
                saveLearnTime(learnTime);
                uploadLearnHistory();
                if (null != meetListener) {
                    meetListener.onLearnTimeTick(learnTime);
                }

                // 满足18分钟的
                if (isVipEnabled && !isMeetReach && learnTime >= LEARN_2_MINUTE) {
                    isMeetReach = true;
                    Logger2.log(TAG, "学满18分钟了");
                    // The segment is uploaded first. The milestone request runs in its callback,
                    // whether the upload succeeded or failed.
                    uploadTrackThen(() -> requestFullLearnDuration());
                }

            }
        };
    }

    /**
     * Callers must ensure timer is non-null.
     */
    private void stopTimerTask() {
        timer.cancel();
        timer.purge();
        timer = null;
    }

    private long getCachedLearnTime() {
        return readCachedLearnTime(0);
    }

    /**
     * 爆款18分钟
     */
    public void requestFullLearnDuration () {
        Logger2.logDetail(TAG, "爆款vip18分钟 request");
        RequestFullLeanDurationBean requestBody
                = new RequestFullLeanDurationBean(userId, DateUtils.getTodayStartMillis());

        StudyTracker.trackState("upLoadLearnHistory", "fullLearnDuration",new TraceLearnHistoryBean("api/fullLearnDuration",
                "learnTime:"+learnTime+",nowLearnTime:"+nowLearnTime+",requestBody"+ JSON.toJSONString(requestBody)));
        ApiRequests.reportFullLearnDuration(requestBody, null, new ResultCallback<CommonBean>() {
            @Override
            public void onSuccess(@NonNull CommonBean response) {
                Logger2.log(TAG, "爆款vip打卡满足了18分钟，调打卡接口成功");
                isMeetReach = true;
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String msg) {
                super.onError(e, msg);
                isMeetReach = false;

                StudyTracker.trackState("upLoadLearnHistory", "fullLearnDurationFail",new TraceLearnHistoryBean("api/fullLearnDuration",
                e.getMessage()+msg+ ",learnTime:" + learnTime + ",nowLearnTime:" + nowLearnTime +",requestBody:"+ JSON.toJSONString(requestBody)));

                Logger2.log(TAG, "爆款vip打卡满足了18分钟，调打卡接口,但失败了" + e.getMessage() + msg);
            }
        });
    }

    /**
     * 保存轨迹并上报
     */
    public void uploadElapsedTrack () {
        uploadTrack(System.currentTimeMillis(), null);
    }

    public void uploadTrackThen (Runnable callback) {
        uploadTrack(System.currentTimeMillis(), callback);
    }

    /**
     * 上报轨迹
     * @param endTime 结束时间
     * @param callback 上报后回调
     */
    public synchronized void uploadTrack (long endTime, Runnable callback) {
        if (!isVipEnabled) {
            return;
        }

        if (learnCourseInfo == null) {
            return;
        }

        RequestTrackCreateBean createBody = new RequestTrackCreateBean();
        RequestTrackCreateBean.TrackBean trackBean = new RequestTrackCreateBean.TrackBean();
        trackBean.setChannelId(learnCourseInfo.getChannelId());
        trackBean.setChannelName(learnCourseInfo.getChannelName());
        trackBean.setPracticeId(learnCourseInfo.getPracticeId());
        trackBean.setPracticeName(learnCourseInfo.getPracticeName());
        trackBean.setStartTime(startTime + serverTimeOffset);

        long end = serverTimeOffset + endTime;
        // nowLearnTime 的时间 > endTime = startTime - end
        if (nowLearnTime * 1000 > end - (startTime + serverTimeOffset)) {
            // 重新设置 endTime
            end = startTime + serverTimeOffset + (nowLearnTime * 1000);

        }
        trackBean.setEndTime(end);
        trackBean.setDuration(nowLearnTime);
        Logger2.log("trackCreate", trackBean.toString());
        createBody.setTrack(trackBean);
        createBody.setLearnDate(startTime + serverTimeOffset);
        // Daily total from the store, falling back to the in-memory learnTime when nothing is
        // stored.
        createBody.setDuration(readCachedLearnTime(learnTime));
        // 校验
        createBody.setVerification(
                Md5Utils.md5(userId + nowLearnTime + (startTime + serverTimeOffset) + "track"));

        Logger2.log("trackCreate", "traceCreate(): userId:" + userId
                + " ,learnTime:" + learnTime
                + " ,nowLearnTime:" + nowLearnTime
                + " ,startTime:" + startTime);

        // 上报
        ApiRequests.createTrack(createBody, null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(@NonNull Object response) {
                if (Logger2.enabled) {
                    Logger2.log(TAG, "上报学习轨迹成功：" + JSON.toJSONString(createBody) + "\n response:" + response);
                }
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String msg) {
                super.onError(e, msg);

                // 失败，存起来后面又需要时再上报
                saveFailedTrack(createBody, e.getMessage() + msg);
                if (callback != null) {
                    callback.run();
                }
            }
        });

        // Counters are reset right after sending, without waiting for the result. A failed segment
        // survives only in the stored failure list.
        StudyTracker.trackState("upLoadLearnHistory", "upLoadLearnHistoryCreate",new TraceLearnHistoryBean("track/trackCreate",JSON.toJSONString(createBody)));

        // 立刻上报后
        startTime = endTime; // 将上报的时间作为下一次上报轨迹的开始时间
        nowLearnTime = 0; // 重置时长
    }

    private void saveLearnTime(long learnTime) {
        getCacheStore().put(KEY_LEARN_TIME, learnTime);
    }

    /**
     * 追加保存到本地的失败列表
     * @param failedTrack 失败的轨迹
     */
    private void saveFailedTrack(RequestTrackCreateBean failedTrack, String errMsg) {
        getCacheStore().put("courseUploadFailFlag", true);
        String s = getCacheStore().getString("courseUploadFailList", "");
        List<RequestTrackCreateBean> failTracks;
        if (TextUtils.isEmpty(s)) {
            failTracks = new ArrayList<>();
        } else {
            failTracks = JSON.parseArray(s, RequestTrackCreateBean.class);
        }
        failTracks.add(failedTrack);

        String data = JSON.toJSONString(failTracks);
        getCacheStore().put("courseUploadFailList", data);
        Logger2.log(TAG, "上报失败，存储记录：" + data);


        StudyTracker.trackState("upLoadLearnHistory", "upLoadLearnHistoryFail",new TraceLearnHistoryBean("track/trackCreate",
        errMsg+",data:" + data));
    }

    public void setVipEnabled(boolean isVipEnabled) {
        this.isVipEnabled = isVipEnabled;
        Logger2.log(TAG, isVipEnabled ? "!! 爆款VIP已开启 !!" : "XXX 未开爆款VIP计时 XXX");
    }

    /**
     * Compares today's midnight timestamp with the stored learning day. A mismatch, including the
     * first run with the default 0, zeroes the total and meet flags and records today. Otherwise
     * learnTime and isShowMeet are reloaded from the store.
     */
    public void checkNewDay() {
        synchronized (this) {
            // 昨天还是今天
            long zeroPointTimestamps = DateUtils.getTodayStartMillis();
            boolean isCrossDay = zeroPointTimestamps != getCacheStore().getLong(getLearnDataKey(), 0L);
            if (isCrossDay) {
                learnTime = 0; // 重置
                isMeetReach = false;
                isShowMeet = false;
                saveLearnTime(learnTime); // 保存到本地
                getCacheStore().put(getMeetKey(), false); // 显示过的打卡view
                // 保存学习的一天
                getCacheStore().put(getLearnDataKey(), zeroPointTimestamps);
                Logger2.log(TAG, "跨天学习了");
            } else {
                learnTime = getCachedLearnTime();
                isShowMeet = getCacheStore().getBoolean(getMeetKey(), false);
                Logger2.log(TAG, "今天学习，未跨天");
            }
            String msg = "是否跨天:" + isCrossDay
                    + ",offsetServerTime:" + serverTimeOffset
                    + ",learnTime:" + learnTime + ",nowLearnTime:" + nowLearnTime
                    + ",todayZeroPointTimestamps:" + zeroPointTimestamps;
            Logger2.logDetail(TAG, msg);

            if (isVipEnabled) {
                StudyTracker.trackState("upLoadLearnHistory", "isTodayLearnCheck",new TraceLearnHistoryBean("是否跨天重置学习时长",msg));
            }
        }
    }

    private long readCachedLearnTime(long defaultTime) {
        return getCacheStore().getLong(TimerManager.KEY_LEARN_TIME, defaultTime);
    }

    private String getLearnDataKey() {
        return "user_learn_data";
    }
    private String getMeetKey() {
        return "user_show_meet";
    }

    /**
     * 从服务器获取学习时间，并保存
     * @param isSaveServerLearnTime 是否保存服务器的学习时间
     */
    public void syncLearnTimeFromServer(boolean isSaveServerLearnTime) {
        if (AccountManager.isGuestMode()) {
            return;
        }

        if (!isVipEnabled) {
            return;
        }

        Logger2.logDetail(TAG, "获取服务器学习时间" + ",saveFlag:" + isSaveServerLearnTime);
        ApiRequests.getLearnDuration(null, new ResultCallback<CourseLearnDurationBean>() {
            @Override
            public void onSuccess(@NonNull CourseLearnDurationBean response) {
                if (response.getErrCode() == 0) {
                    long timerLearnTime = learnTime;
                    long cacheLearnTime = getCachedLearnTime();
                    if (isSaveServerLearnTime) {
                        // 已达成
                        if (response.getDuration() > LEARN_2_MINUTE) {
                            // Strictly greater, so a server value of exactly 1080 leaves the flag
                            // unset and the next tick sends the milestone.
                            isMeetReach = true;
                        }

                        synchronized (TimerManager.this) {
                            learnTime = response.getDuration() + nowLearnTime;
                            saveLearnTime(learnTime); // 保存到本地
                        }
                    }
                    String msg = "saveFlag:" + isSaveServerLearnTime
                            + ",timerLearnTime:" + timerLearnTime
                            + ",nowLearnTime:" + nowLearnTime
                            + ",cacheLearnTime:" + cacheLearnTime
                            + ",serverLearnTime:" + learnTime;
                    Logger2.logDetail(TAG, msg);

                    StudyTracker.trackState("upLoadLearnHistory", "trackLearnDuration",new TraceLearnHistoryBean("track/learnDuration",
                    msg));

                    // In test mode the offset is fixed at 1 ms. Otherwise it is server time minus
                    // local time, e.g. 1000500 − 1000000 = 500.
                    serverTimeOffset = BaseApp.isMallTestMode() ? 1 : response.getServeTime() - System.currentTimeMillis();
                }
                Logger2.log(TAG, "服务器偏移时间：" + serverTimeOffset + " ,学习时长：" + response.getDuration());
            }

            @Override
            public void onError(@NonNull Throwable e, @NonNull String msg) {
                super.onError(e, msg);
                long timerLearnTime = learnTime;
                long cacheLearnTime = getCachedLearnTime();
                String msg2 = "retry:" + retryCount
                        + ",saveFlag:" + isSaveServerLearnTime
                        + ",timerLearnTime:" + timerLearnTime
                        + ",nowLearnTime:" + nowLearnTime
                        + ",cacheLearnTime:" + cacheLearnTime;
                Logger2.log(TAG, msg2);

                StudyTracker.trackState("upLoadLearnHistory", "trackLearnDuration",new TraceLearnHistoryBean("track/learnDuration",
                msg2));

                // 重试一次
                retryCount++;
                // Only save-mode fetches retry. retryCount is not reset on success, so after two
                // failures there are no retries until resetForUser.
                if (isSaveServerLearnTime && retryCount < 2) {
                    syncLearnTimeFromServer(true);
                }
            }
        });
    }

    /**
     * onPlay(true) comes from resume and from start when a Timer is created. onDelayedPause(true)
     * comes when the delayed pause message fires.
     */
    public interface PlaybackListener {

        void onPlay(boolean isPlaying);

        /**
         * 视频在暂停后延迟一定时长后回调
         */
        void onDelayedPause(boolean isPause);
    }

    public void setTrackingEnabled(boolean isTrackingEnabled) {
        this.isTrackingEnabled = isTrackingEnabled;
    }

    /**
     * Called every tick but sends at most once per 10 s. lastUploadTime starts at 0, so the first
     * tick always sends.
     */
    private void uploadLearnHistory() {
        long time = System.currentTimeMillis();
        //每隔10秒上传一次
        if (time - lastUploadTime > 10000) {
            lastUploadTime = time;

            StudyTracker.trackState("upLoadLearnHistory", "learnTimeTimer",new TraceLearnHistoryBean("本地计时器学习时长",
            "learnTime:"+learnTime+",nowLearnTime:"+nowLearnTime));
        }
    }
}
