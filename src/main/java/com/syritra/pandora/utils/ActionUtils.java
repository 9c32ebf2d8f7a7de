package com.syritra.pandora.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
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

    /**
     * 打开本应用的系统通知设置页；callback 不为空时在打开后调用
     */
    public static void openNotificationSettings(Activity activity, ActionCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
        if (callback != null) {
            callback.onAction();
        }
    }
}
