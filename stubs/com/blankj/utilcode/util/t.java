// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(resId, args...) stands
// for StringUtils.getString, the app's string resource, formatted when args are given.
package com.blankj.utilcode.util;

public final class t {

    private t() {
    }

    public static String a(int resId, Object... formatArgs) {
        return formatArgs.length == 0 ? Utils.getApp().getString(resId)
                : Utils.getApp().getString(resId, formatArgs);
    }
}
