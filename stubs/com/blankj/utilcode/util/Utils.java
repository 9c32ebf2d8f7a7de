// Replaces com.blankj.utilcode.util.Utils (AndroidUtilCode, not served for the support library):
// holds the Application, keeps the stack of live activities and tells listeners when the app
// goes to the foreground or the background. App.onCreate is to call Utils.init(this).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Utils {

    private static Application app;
    /** Live activities, the top one last. */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static final List<OnAppStatusChangedListener> STATUS_LISTENERS = new ArrayList<>();
    static int startedCount;

    private Utils() {
    }

    /**
     * Remembers the application and starts tracking its activities. Later calls with the same
     * application do nothing; a new application (as in a new test) starts with an empty stack.
     */
    public static void init(Application application) {
        if (application == null || application == app) {
            return;
        }
        app = application;
        ACTIVITIES.clear();
        STATUS_LISTENERS.clear();
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedCount++ == 0) {
                    for (OnAppStatusChangedListener l : new ArrayList<>(STATUS_LISTENERS)) {
                        l.a(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCount > 0 && --startedCount == 0) {
                    for (OnAppStatusChangedListener l : new ArrayList<>(STATUS_LISTENERS)) {
                        l.b(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * The application given to init. Before init it is taken from the running ActivityThread, as
     * the original does.
     */
    public static Application getApp() {
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                init((Application) current);
            } catch (Exception e) {
                throw new IllegalStateException("Utils.init(Application) was not called", e);
            }
            if (app == null) {
                throw new IllegalStateException("Utils.init(Application) was not called");
            }
        }
        return app;
    }

    private static void moveToTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    /** Told when the first activity starts (a) and when the last one stops (b). */
    public interface OnAppStatusChangedListener {
        /** The app came to the foreground. */
        void a(Activity activity);

        /** The app went to the background. */
        void b(Activity activity);
    }
}
