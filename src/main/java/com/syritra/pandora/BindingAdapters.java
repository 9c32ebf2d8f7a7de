package com.syritra.pandora;

import android.os.SystemClock;
import android.view.View;

/**
 * Binding adapters the generated bindings call for the app's own attributes.
 */
public class BindingAdapters {

    /**
     * Taps closer than this to the last one that ran are dropped when throttling.
     */
    private static final long THROTTLE_MS = 1000L;

    /**
     * Runs the command on each click. With isThrottleFirst, a tap within a second of the last one
     * that ran is ignored. A null command takes the click listener off.
     */
    public static void bindClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastRun = -THROTTLE_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (isThrottleFirst && now - lastRun < THROTTLE_MS) {
                    return;
                }
                lastRun = now;
                clickCommand.execute();
            }
        });
    }
}
