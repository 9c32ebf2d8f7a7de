// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): b() =
// AppUtils.getAppVersionName, c() = AppUtils.isAppForeground.
package com.blankj.utilcode.util;

public final class c {

    private c() {
    }

    public static String b() {
        return AppUtils.getAppVersionName();
    }

    public static boolean c() {
        return AppUtils.isAppForeground();
    }
}
