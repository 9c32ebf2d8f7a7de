package com.syritra.pandora.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Checks a setting the app relies on and hands the case where it is off to a callback.
 */
public class ActionUtils {

    public interface ActionCallback {
        void onAction();
    }

    /**
     * Runs the callback when the app's notifications are turned off, so the caller can ask the
     * user to turn them on.
     */
    public static void performAction(Context context, ActionCallback callback) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            callback.onAction();
        }
    }
}
