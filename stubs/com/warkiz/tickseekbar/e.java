package com.warkiz.tickseekbar;

/**
 * SeekParams under its shrunk name, as d.a(e) receives it: a = progress. TickSeekBar hands every
 * listener one of these.
 */
public class e extends SeekParams {

    public final int a;

    e(int progress, boolean fromUser, int thumbPosition) {
        super(progress, fromUser, thumbPosition);
        a = progress;
    }
}
