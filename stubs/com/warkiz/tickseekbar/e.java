package com.warkiz.tickseekbar;

/**
 * SeekParams under its shrunk name, as d.a(e) receives it. TickSeekBar hands every listener one
 * of these.
 */
public class e extends SeekParams {

    e(int progress, boolean fromUser, int thumbPosition) {
        super(progress, fromUser, thumbPosition);
    }
}
