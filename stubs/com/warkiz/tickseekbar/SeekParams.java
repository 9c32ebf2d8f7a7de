package com.warkiz.tickseekbar;

/**
 * Replaces SeekParams of TickSeekBar (com.warkiz.tickseekbar, not served): one progress change.
 */
public class SeekParams {

    /** The new progress. */
    public final int progress;

    /** Whether the user moved the thumb. */
    public final boolean fromUser;

    /** Index of the tick nearest the thumb; 0 on a bar without ticks. */
    public final int thumbPosition;

    SeekParams(int progress, boolean fromUser, int thumbPosition) {
        this.progress = progress;
        this.fromUser = fromUser;
        this.thumbPosition = thumbPosition;
    }
}
