/*
 * Plays one audio stream at a time through a shared static IjkMediaPlayer and reports progress to
 * a single listener. playUrl rewrites the URL's host with HostRouteManager, swaps in a fresh
 * player, and, when routes are replaceable, arms a timeout message that replays the same URL on
 * the next route if preparation is too slow. A successful prepare promotes the working route and
 * clears the retry state. The static paused flag mirrors play, pause, stop, completion and error,
 * and each of those also resumes or pauses the TimerManager timer.
 */
package com.syritra.pandora.utils;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syritra.pandora.Logger2;
import com.syritra.pandora.R;
import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.bean.track.TrackExceptionBean;
import com.syritra.pandora.utils.timer.TimerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer {
    /**
     * Kept for timeout retries, which call playUrl again with the same listener; cleared by
     * release.
     */
    private static PlayerListener listener;
    private static IjkMediaPlayer player;
    /**
     * Starts true and is set false only by play, seekTo or a fully set-up playUrl.
     */
    private static boolean paused = true;
    /**
     * Set by the timeout handler and cleared on prepare; while set, each replay is reported as a
     * retry exception.
     */
    private static boolean retrying;
    /**
     * Holds the already rewritten URL, so a retry rewrites it again and moves on to the next
     * route.
     */
    private static String currentUrl;

    /**
     * Created without a Looper, so it is bound to the thread that loads the class and handles the
     * timeout there.
     */
    @SuppressLint("HandlerLeak")
    private static Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 6001 is the preparation-timeout message, armed in playUrl and removed on prepare,
            // stop, release or a new playUrl.
            if (msg.what == 6001) {
                // 超时后用下一个域名重试
                retrying = true;
                // Replays with the current URL; replaceHost then swaps its domain for the next
                // route or returns empty once routes run out, ending in onError2(0).
                playUrl(currentUrl, listener);
            }
        }
    };


    /**
     * Reports 0 whenever paused, even if the player has a real position.
     */
    public static long getCurrentPosition() {
        if (player != null && !paused) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Creates a bare player lazily when none exists; playUrl replaces it with its own configured
     * instance.
     */
    public static IjkMediaPlayer getPlayer() {
        if (player == null) {
            player = new IjkMediaPlayer();
        }
        return player;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static boolean isPlaying() {
        return !paused;
    }


    /**
     * Does nothing when there is no player, leaving paused and the timer unchanged.
     */
    public static void pause() {
        if (player != null) {
            player.pause();
            paused = true;
            //暂停计时
            TimerManager.getInstance().pauseDelayed();
        }
    }

    /**
     * Drops the listener and the pending timeout before freeing the player, so no stale callback
     * or retry runs afterwards.
     */
    public static void release() {
        listener = null;
        if (player != null) {
            timeoutHandler.removeMessages(6001);
            paused = true;
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Starts the timer together with playback; without a player neither state changes.
     */
    public static void play() {
        if (player != null) {
            player.start();
            paused = false;
            //开启计时
            TimerManager.getInstance().resume();
        }
    }


    /**
     * Removes the pending timeout even when there is no player, so a stopped stream is never
     * retried.
     */
    public static void stop() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(6001);
        }
        if (player != null) {
            player.stop();
            paused = true;
            //暂停计时
            TimerManager.getInstance().pauseDelayed();
        }
    }


    /**
     * 播放音频
     * 先替换域名，旧的 player 在后台线程释放后再新建 player 播放
     * 可替换域名时，超时未准备好则用下一个域名重试
     */
    public static void playUrl(String url, PlayerListener listener) {
        // Empty or null input is ignored without touching the current player or listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Any timeout from an earlier call is removed so it cannot retry over this new
            // request.
            timeoutHandler.removeMessages(6001);
            currentUrl = HostRouteManager.replaceHost(url);
            AudioPlayer.listener = listener;
            // Empty here means the routes are used up or the URL could not be rewritten, so
            // playback stops and the listener gets error code 0.
            if (TextUtils.isEmpty(currentUrl)) {
                if (listener != null) {
                    listener.onError2(0);
                }
                if (player != null) {
                    player.stop();
                }
                paused = true;
                //暂停计时
                TimerManager.getInstance().pauseDelayed();
                return;
            }

            // The old player is detached at once and reset and released on a pool thread, so that
            // work stays off the calling thread.
            if (player != null) {
                player.stop();
                IMediaPlayer oldPlayer = player;
                player = null;
                ThreadPoolManager.getInstance().execute(() -> {
                    oldPlayer.reset();
                    oldPlayer.release();
                });
            }


            player = new IjkMediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Clears the DNS cache so a retry on a new host looks it up afresh.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                    "dns_cache_clear", 1);


            player.setDataSource(currentUrl);
            Logger2.debug("ijk：" + currentUrl);
            // Enables the soundtouch option, which the player uses for setSpeed.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            // start is called right after prepareAsync, before the listeners below are attached.
            player.prepareAsync();

            // Timeout is in seconds, e.g. a configured 8 arms 8000 ms; with non-replaceable routes
            // no retry is armed.
            if (HostRouteManager.getRouteConfig().isReplaceable()) {
                //准备超时单独计时
                timeoutHandler.sendEmptyMessageDelayed(6001, HostRouteManager.getRetryTimeout() * 1000);
            }

            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer player) {
                    //将成功的域名提到域名列表的第一位，以便下次优先使用
                    HostRouteManager.promoteRetryRoute();
                    // Reset here as well because promoteRetryRoute leaves the count unchanged when
                    // the first route worked.
                    HostRouteManager.getRouteConfig().setTryTime(0);
                    timeoutHandler.removeMessages(6001);
                    retrying = false;

                    if (listener != null) {
                        listener.onPrepared2();
                    }
                    //开启计时
                    TimerManager.getInstance().resume();
                }
            });
            // Completion marks playback paused, so isPlaying becomes false and the timer pauses.
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer player) {
                    paused = true;
                    if (listener != null) {
                        listener.onComplete();
                    }

                    //暂停计时
                    TimerManager.getInstance().pauseDelayed();
                }
            });
            // Each player error is passed to the listener with its what code and tracked with the
            // URL that failed.
            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer player, int what, int extra) {
                    paused = true;
                    if (listener != null) {
                        listener.onError2(what);
                    }
                    //暂停计时
                    TimerManager.getInstance().pauseDelayed();
                    StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(currentUrl, what + "", CommonUtils.getStringById(R.string.exception_audio_error)));
                    // Returns false, leaving the error as not handled by this listener.
                    return false;
                }
            });
            player.start();

            // Reported only for calls made by the timeout handler.
            if (retrying) {
                StudyTracker.trackState("EXCEPTION ", "LearnData", new TrackExceptionBean(currentUrl, "", CommonUtils.getStringById(R.string.exception_retry)));
            }

        }catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            // Setup failures are reported as error code 0 and leave the player paused.
            e.printStackTrace();
            paused = true;
            if (listener != null) {
                listener.onError2(0);
            }
            //暂停计时
            TimerManager.getInstance().pauseDelayed();
            return;
        }
        catch (Exception e){
            // Other failures, such as an IOException from setDataSource, are rethrown unchecked
            // with the message.
            throw new RuntimeException("读取文件异常："+e.getMessage());
        }



        // Reached only after a successful setup; the early returns skip it.
        paused = false;
    }





    /**
     * Seeking also resumes playback and the timer through play.
     */
    public static void seekTo(long progress) {
        if (player != null) {
            player.seekTo(progress);
            play();
            paused = false;
        }
    }

    /**
     * Ignored without a player, and not kept for the next one playUrl creates.
     */
    public static void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        player.setSpeed(speed);
    }


    /**
     * onError2 receives the player's what code, or 0 when the URL could not be rewritten or setup
     * failed; onPrepared2 fires after the route is promoted.
     */
    public interface PlayerListener {
        void onPrepared2();

        void onError2(int errorCode);

        void onComplete();
    }
}
