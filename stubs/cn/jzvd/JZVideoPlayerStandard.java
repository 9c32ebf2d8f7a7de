package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Replaces JZVideoPlayerStandard of the JiaoZi player copy (cn.jzvd), the view the layouts hold;
 * everything is in JZVideoPlayer.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer {

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
