package cn.jzvd;

/**
 * IStateJZ of the JiaoZi player copy under its shrunk name, as callers implement it:
 * q() = onErrorListener, r() = onCompleteListener, s() = onPlayingListener,
 * d(boolean) = onClickEvent, e(boolean) = onStartPauseClick.
 */
public interface b extends IStateJZ {

    void q();

    void r();

    void s();

    void d(boolean isFullScreen);

    void e(boolean isPlaying);

    @Override
    default void onErrorListener() {
        q();
    }

    @Override
    default void onCompleteListener() {
        r();
    }

    @Override
    default void onPlayingListener() {
        s();
    }

    @Override
    default void onClickEvent(boolean isFullScreen) {
        d(isFullScreen);
    }

    @Override
    default void onStartPauseClick(boolean isPlaying) {
        e(isPlaying);
    }
}
