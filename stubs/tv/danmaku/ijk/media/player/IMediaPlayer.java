package tv.danmaku.ijk.media.player;

/**
 * Replaces IMediaPlayer of ijkplayer (tv.danmaku.ijk.media.player, not served): the calls and
 * listeners the app uses on a player.
 */
public interface IMediaPlayer {

    void start();

    void pause();

    boolean isPlaying();

    long getCurrentPosition();

    void reset();

    void release();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /**
         * Returning false makes the player report completion as well.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }
}
