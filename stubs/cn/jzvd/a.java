package cn.jzvd;

/**
 * IPlayStateJZ of the JiaoZi player copy under its shrunk name, as callers implement it:
 * a() = onPreparing, a(long) = onForward with the playback position in ms.
 */
public interface a extends IPlayStateJZ {

    void a();

    void a(long position);

    @Override
    default void onPreparing() {
        a();
    }

    @Override
    default void onForward(long duration) {
        a(duration);
    }
}
