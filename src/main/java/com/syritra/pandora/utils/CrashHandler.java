/*
 * Installs a process-wide handler for uncaught exceptions. It reports each throwable to
 * StudyTracker, then passes it to the default handler that was installed before it, so the usual
 * crash handling still runs. Call init once, early: a second call stores this handler as the
 * previous one, and forwarding would then call itself.
 */
package com.syritra.pandora.utils;

import android.content.Context;

import com.syritra.pandora.StudyTracker;
import com.syritra.pandora.bean.track.TrackExceptionBean;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        StudyTracker.trackState("EXCEPTION ", "UnCatchException",
                new TrackExceptionBean("", throwable.toString(), "ERROR"));

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    public void init(Context context) {
        context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
}
