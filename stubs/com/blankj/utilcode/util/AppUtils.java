// Replaces com.blankj.utilcode.util.AppUtils (AndroidUtilCode, not served for the support library):
// foreground/background listeners, foreground state and version name of this app.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static void registerAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        Utils.getApp();
        if (listener != null && !Utils.STATUS_LISTENERS.contains(listener)) {
            Utils.STATUS_LISTENERS.add(listener);
        }
    }

    public static void unregisterAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        Utils.STATUS_LISTENERS.remove(listener);
    }

    /** True while at least one activity of the app is started. */
    public static boolean isAppForeground() {
        Utils.getApp();
        return Utils.startedCount > 0;
    }

    /** versionName from the package manager, "" when it cannot be read. */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
