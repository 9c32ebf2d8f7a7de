package com.warkiz.tickseekbar;

/**
 * Replaces the listener of TickSeekBar (com.warkiz.tickseekbar, not served).
 */
public interface OnSeekChangeListener {

    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
