package com.syritra.pandora;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.syritra.pandora.base.BaseApp;

/**
 * The application: sets the statics that the rest of the app reads.
 */
public class App extends BaseApp {

    /** Sent with guest access, tracking and the mall's cookies. */
    public static String deviceId;
    /** Settings.Secure.ANDROID_ID, sent with the ad reports. */
    public static String androidId;
    /** Extra sent with a captcha login that came from the official account; none unless set. */
    public static String gzhLoginExtra;
    /** True while one of the app's activities is started. */
    public static boolean isForeground;

    private int startedActivities;

    public static App getInstance() {
        return (App) instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                isForeground = ++startedActivities > 0;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                isForeground = --startedActivities > 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
