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

    /** The same switch under the name other callers read. */
    public static boolean DEBUG = isDebug;

    /** The tag of the lines logged without one. */
    private static final String TAG = "pandora";

    /** The names other callers use: (tag, msg), or the message alone under TAG. */
    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void print(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void log(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void log(int priority, String tag, String msg) {
        if (isDebug) {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
