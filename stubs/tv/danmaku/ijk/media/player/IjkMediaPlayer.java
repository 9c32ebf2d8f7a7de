/*
 * Calls are gated on a prepared flag: MediaPlayer's prepared callback sets it, and an error, stop,
 * reset or release clears it. While it is false, start only records startWanted so the prepared
 * callback can start playback, seekTo is dropped, and position, duration and isPlaying read 0 or
 * false. setOption ignores every argument here, unlike ijkplayer, whose setOption passes each
 * option to its native player.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

/**
 * Replaces IjkMediaPlayer of ijkplayer (tv.danmaku.ijk.media.player, not served) with a wrapper
 * of android.media.MediaPlayer that behaves as ijk does: start() may come before preparing ends
 * (playback then starts once prepared), a source that cannot be opened is reported to the
 * OnErrorListener instead of thrown, and an unhandled error also reports completion.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean badSource;
    private boolean prepared;
    private boolean startWanted;
    private float speed = 1f;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnSeekCompleteListener seekCompleteListener;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWanted) {
                start();
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            return errorListener != null && errorListener.onError(this, what, extra);
        });
        player.setOnSeekCompleteListener(mp -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    /**
     * ijk's native options (DNS cache, soundtouch ...) have no MediaPlayer counterpart; speed
     * changes keep the pitch in any case.
     */
    public void setOption(int category, String name, long value) {
    }

    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setDataSource(String path) {
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            badSource = true;
        }
    }

    public void prepareAsync() {
        try {
            if (!badSource) {
                player.prepareAsync();
                return;
            }
        } catch (IllegalStateException e) {
            // reported below
        }
        handler.post(() -> {
            if (errorListener == null || !errorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)) {
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
            }
        });
    }

    @Override
    public void start() {
        startWanted = true;
        if (prepared) {
            player.start();
            applySpeed();
        }
    }

    @Override
    public void pause() {
        startWanted = false;
        if (prepared) {
            player.pause();
        }
    }

    public void stop() {
        startWanted = false;
        if (prepared) {
            player.stop();
            prepared = false;
        }
    }

    public void seekTo(long msec) {
        if (prepared) {
            player.seekTo((int) msec);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    /**
     * Playback speed, pitch kept; applied now when playing, else at the next start.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed).setPitch(1f));
        } catch (RuntimeException e) {
            // speed not supported for this source: keep playing at normal speed
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        startWanted = false;
        badSource = false;
        player.reset();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        startWanted = false;
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        seekCompleteListener = null;
        player.release();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }
}
