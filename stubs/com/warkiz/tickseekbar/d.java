package com.warkiz.tickseekbar;

/**
 * OnSeekChangeListener under its shrunk name, as some callers implement it: a(e) = onSeeking,
 * a(TickSeekBar) = onStartTrackingTouch, b(TickSeekBar) = onStopTrackingTouch.
 */
public interface d extends OnSeekChangeListener {

    void a(e seekParams);

    void a(TickSeekBar seekBar);

    void b(TickSeekBar seekBar);

    @Override
    default void onSeeking(SeekParams seekParams) {
        a((e) seekParams);
    }

    @Override
    default void onStartTrackingTouch(TickSeekBar seekBar) {
        a(seekBar);
    }

    @Override
    default void onStopTrackingTouch(TickSeekBar seekBar) {
        b(seekBar);
    }
}
