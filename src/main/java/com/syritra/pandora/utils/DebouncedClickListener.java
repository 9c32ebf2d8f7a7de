/*
 * A click listener base that forwards clicks to onViewClick. It drops repeat clicks on the same
 * view id that come within one second of the last accepted click.
 */
package com.syritra.pandora.utils;

import android.view.View;

import java.util.Calendar;

/**
 * Click throttle.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    // Debounce time threshold.
    private static final long DEBOUNCE_TIME = 1000;
    // Last click time.
    private long lastClickTime = 0;
    // Last clicked view ID.
    private int lastViewId = -1;

    @Override
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        int id = v.getId();
        // A click on a different view id passes at once and restarts the window, so alternating
        // between two views is never throttled.
        if (lastViewId != id) {
            lastViewId = id;
            lastClickTime = time;
            onViewClick(v);
            return;
        }
        // Strictly more than 1000 ms must pass; a click exactly 1000 ms later is dropped.
        if (time - lastClickTime > DEBOUNCE_TIME) {
            lastClickTime = time;
            onViewClick(v);
        }
    }

    protected abstract void onViewClick(View v);
}
