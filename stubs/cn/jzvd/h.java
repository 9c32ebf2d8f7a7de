package cn.jzvd;

/**
 * JZVideoPlayerManager of the JiaoZi player copy under its shrunk name: b() = getCurrentJzvd.
 */
public class h {

    /**
     * The player that was started last and is not released, or null.
     */
    public static JZVideoPlayer b() {
        return JZVideoPlayer.current;
    }
}
