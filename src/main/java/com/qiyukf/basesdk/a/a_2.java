/*
 * Static logging front end: every level method funnels into the private a(level, tag, log, tr),
 * which drops messages below the threshold in b, prints to the Android log with the calling thread
 * id as a prefix, then hands the same data to the optional c instance in a. The four-argument
 * a(...) sets the threshold and creates or updates that c, so calls made before it run use the
 * DEBUG default and forward nothing.
 */
package com.qiyukf.basesdk.a;

import android.text.TextUtils;
import android.util.Log;

public final class a_2 {

    /**
     * Default threshold is DEBUG, so VERBOSE messages from b(tag, log) are dropped until a lower
     * minLevel is configured.
     */
    private static int b = Log.DEBUG;

    private static c a;

    public static c a() {
        return a;
    }

    private static void a(int level, String tag, String log, Throwable tr) {
        // Compares Android priority ints: with b at DEBUG, a VERBOSE call returns here and reaches
        // neither the log nor c.
        if (level < b) {
            return;
        }
        long tick = System.currentTimeMillis();
        // With a null tr, Log.getStackTraceString yields an empty string, so the line still ends
        // with a newline but has no trace.
        Log.println(level, tag, Thread.currentThread().getId() + "/" + log + '\n' + Log.getStackTraceString(tr));
        try {
            // Reading the field once means the null check and the call use the same reference.
            c trackLogger = a;
            if (trackLogger != null) {
                trackLogger.a(tag, tick, log, tr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void b(String tag, String log) {
        a(Log.VERBOSE, tag, log, null);
    }

    public static void d(String tag, String log) {
        a(Log.DEBUG, tag, log, null);
    }

    public static void c(String tag, String log, Throwable tr) {
        a(Log.DEBUG, tag, log, tr);
    }

    public static void a(String tag, String log) {
        a(Log.INFO, tag, log, null);
    }

    public static void a(String tag, String log, Throwable tr) {
        a(Log.INFO, tag, log, tr);
    }

    /**
     * The two-argument c logs at ERROR, while the three-argument c logs at DEBUG.
     */
    public static void c(String tag, String log) {
        b(tag, log, null);
    }

    public static void b(String tag, String log, Throwable tr) {
        a(Log.ERROR, tag, log, tr);
    }

    public static void e(String tag, String log) {
        a(Log.WARN, tag, log, null);
    }

    public static void d(String tag, String log, Throwable tr) {
        a(Log.WARN, tag, log, tr);
    }

    /**
     * The level is applied even when cacheDir is empty. The first non-empty cacheDir creates c;
     * later ones only pass the new directory on, and their cacheDirThreads and debug values are
     * ignored.
     */
    public static void a(String cacheDir, String cacheDirThreads, int minLevel, boolean debug) {
        a_2.b = minLevel;
        if (!TextUtils.isEmpty(cacheDir)) {
            if (a == null) {
                a = new c(cacheDir, cacheDirThreads, debug);
            } else {
                a.a(cacheDir);
            }
        }
    }
}
