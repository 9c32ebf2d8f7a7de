// Replaces StringUtils of AndroidUtilCode (com.blankj.utilcode), written from its callers:
// getString(resId, args...), the app's string resource, formatted when args are given.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return formatArgs.length == 0 ? Utils.getApp().getString(resId)
                : Utils.getApp().getString(resId, formatArgs);
    }
}
