package com.syritra.pandora;

import android.util.Log;

/**
 * The app's log switch and helpers over android.util.Log. isDebug decides whether the HTTP traffic
 * is logged (HttpLogInterceptor); it is on in mall test mode, the app's debug switch.
 */
public class LogUtils {

    public static boolean isDebug = com.syritra.pandora.base.BaseApp.isMallTestMode();

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void log(int priority, String tag, String msg) {
        if (isDebug) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
