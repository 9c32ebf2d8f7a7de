/*
 * Keeps weak references to registered activities so they can all be finished together. addActivity
 * stores each instance keyed by its hash code. finishAllActivities finishes every live one except
 * the current top activity, then forgets them all.
 */
package com.syritra.pandora.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用来在全部退出时结束所有activity的工具类。
 */
public class ActivityStack {

    /**
     * Weak references do not keep an activity alive; a collected one leaves a null referent, which
     * finishAllActivities skips.
     */
    private static Map<Integer, WeakReference<Activity>> activityMap = new HashMap<>();

    public static void addActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        if (!activityMap.containsKey(activity.hashCode())) {
            activityMap.put(activity.hashCode(), new WeakReference<>(activity));
        }
    }

    public static void finishAllActivities() {
        Iterator<Map.Entry<Integer, WeakReference<Activity>>> iterator = activityMap.entrySet().iterator(); // 获得map的iterator
        while (iterator.hasNext()) {
            WeakReference<Activity> value = iterator.next().getValue();
            Activity activity = value.get();
            if (activity != null) {
                // The top activity is skipped, so it stays open after this call.
                if (ActivityUtils.getTopActivity() != activity) {
                    activity.finish();
                }
            }
        }
        // All entries are cleared, including the skipped top activity, so it must be added again
        // to be tracked.
        activityMap.clear();
    }
}
