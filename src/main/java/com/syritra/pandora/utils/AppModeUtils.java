package com.syritra.pandora.utils;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Whether the app is already running: some screen of it is alive, so a screen started from outside
 * (a push, a shared link) can join the running task instead of starting the app anew.
 */
public class AppModeUtils {

    public static boolean isAppRunning() {
        return ActivityUtils.getTopActivity() != null;
    }
}
