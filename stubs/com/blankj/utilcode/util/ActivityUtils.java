// Replaces com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode, not served for the support
// library): the activity stack kept by Utils, and starting an activity by class.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The most recently created or resumed live activity, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (isAlive(activity)) {
                return activity;
            }
        }
        return null;
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        Utils.getApp();
        for (Activity activity : Utils.ACTIVITIES) {
            if (activity.getClass() == clz && isAlive(activity)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Starts clz from the top activity, or from the application in a new task. */
    public static void startActivity(Class<? extends Activity> clz) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
        }
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
