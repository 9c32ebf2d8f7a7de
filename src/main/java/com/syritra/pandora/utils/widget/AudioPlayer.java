/*
 * Plays one audio stream from a URL on an IjkMediaPlayer and passes prepare, completion and error
 * events to a PlayerCallback. The static play goes to one lazily built shared instance, while
 * newInstance gives separate players. Each startPlayback swaps in a fresh player and retires the
 * old one on a pool thread. stop and resume act on the current player, and release frees it and
 * clears the shared instance.
 */
package com.syritra.pandora.utils.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syritra.pandora.utils.ThreadPoolManager;
import com.syritra.pandora.Logger2;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayer {

    /**
     * Volatile so that double-checked locking never hands out a reference before its construction
     * is visible to other threads.
     */
    private static volatile AudioPlayer instance;
    private IjkMediaPlayer player;
    private String url;
    private PlayerCallback callback;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public static AudioPlayer newInstance() {
        return new AudioPlayer();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 6001：用单例重新播放当前地址
            if (msg.what == 6001) {
                // The replay goes through static play, so it always runs on the shared instance,
                // using this object's stored url and callback.
                play(url, callback);
            }
        }
    };

    /**
     * Any queued replay is cancelled first, so it cannot restart playback after the stop. The
     * player object is kept, not released.
     */
    public void stop() {
        if (handler != null) {
            handler.removeMessages(6001);
        }

        if (player != null) {
            player.stop();
        }
    }

    public static void play(String url, PlayerCallback playerCallback) {
        AudioPlayer.getInstance().startPlayback(url, playerCallback);
    }

    /**
     * The listeners capture this call's callback, so events from this player keep reaching it even
     * after a later call stores another one.
     */
    public void startPlayback(String url, final PlayerCallback playerCallback) {
        try {
            this.url = url;
            this.callback = playerCallback;

            if (TextUtils.isEmpty(this.url)) {
                // An empty or null address fails at once with code 0 and stops current playback,
                // but keeps that player.
                if (playerCallback != null) {
                    playerCallback.onError(0);
                }
                if (player != null) {
                    player.stop();
                }
                return;
            }

            // The old player is detached and stopped here, and its reset and release run on a pool
            // thread, so this method does not wait for them.
            if (player != null) {
                player.stop();
                final IMediaPlayer oldPlayer = player;
                player = null;
                ThreadPoolManager.getInstance().execute(() -> {
                    oldPlayer.reset();
                    oldPlayer.release();
                });
            }

            player = new IjkMediaPlayer();
            // 设置视频播放类型，要选择音频播放
            player.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            // 清除dns缓存
            player.setOption(1, "dns_cache_clear", 1);
            player.setDataSource(this.url);
            Logger2.log("ijk：" + this.url);
            // 节奏 音调 变化
            player.setOption(4, "soundtouch", 1);

            player.prepareAsync();

            // 准备结束监听
            player.setOnPreparedListener(mediaPlayer -> {
                if (playerCallback != null) {
                    playerCallback.onPrepared();
                }
            });

            // 播放完成监听
            player.setOnCompletionListener(mediaPlayer -> {
                if (playerCallback != null) {
                    playerCallback.onComplete();
                }
            });

            // 出错监听
            player.setOnErrorListener((mediaPlayer, i, i1) -> {
                if (playerCallback != null) {
                    playerCallback.onError(i);
                }
                return false;
            });
            player.start();
        } catch (Exception e) {
            // Any failure, such as from setDataSource, is printed, the half-built player is
            // released and the callback gets onError(0).
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            if (playerCallback != null) {
                playerCallback.onError(0);
            }
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Clearing instance makes the next getInstance build a fresh AudioPlayer. An object from
     * newInstance leaves the shared one alone.
     */
    public void release() {
        if (player != null) {
            handler.removeMessages(6001);
            player.stop();
            player.release();
            player = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    public interface PlayerCallback {
        void onPrepared();

        void onError(int i);

        void onComplete();
    }
}
