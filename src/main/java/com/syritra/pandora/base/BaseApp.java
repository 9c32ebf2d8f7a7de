/*
 * Keeps a static handle to the running Application for code that has no Context, and offers a
 * debug-build check and a test-mode check. instance is set in onCreate, so getApp and
 * getAppInstance return null before then.
 */
package com.syritra.pandora.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.noober.background.BLAutoInjectController;

import java.io.File;

public class BaseApp extends Application {

    protected static BaseApp instance;

    public static Application getApp() {
        return instance;
    }

    public static Application getAppInstance() {
        return instance;
    }

    /**
     * True when the installed app is a debuggable build.
     */
    public static boolean isDebug() {
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isMallTestMode() {
        // Checked again on each call: the result follows whether a file named malltest exists at
        // the root of external storage.
        File flagFile = new File(Environment.getExternalStorageDirectory(), "malltest");
        return flagFile.exists();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Turns off the background library's automatic injection before any component is created.
        BLAutoInjectController.setEnableAutoInject(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

}
