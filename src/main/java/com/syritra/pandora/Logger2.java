/*
 * Static logging helpers that all end in log(priority, tag, msg), which writes to logcat only
 * while enabled is true. The many overloads differ only in the priority and tag they pass.
 */
package com.syritra.pandora;

import android.util.Log;

/**
 * 日志工具：只在调试时输出到 logcat。
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "Pandora";

    /**
     * 是否输出日志
     */
    public static boolean enabled = true;
    /**
     * These three copy enabled once, when the class initialises, so setting enabled later does not
     * change them.
     */
    public static boolean LOGGABLE = enabled;
    public static boolean isDebug = enabled;
    public static boolean DEBUG = enabled;

    public static void log(int priority, String tag, String msg) {
        if (enabled) {
            // A null tag falls back to DEFAULT_TAG, and String.valueOf writes a null message as
            // the text null.
            Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void logd(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debugWithTag(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void logDetail(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    /**
     * The method name is logged as the message at DEBUG, with nothing added to it.
     */
    public static void logMethod(String tag, String method) {
        log(Log.DEBUG, tag, method);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        log(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }
}
