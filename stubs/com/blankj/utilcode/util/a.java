// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a() = ActivityUtils.getTopActivity,
// b(Class) = ActivityUtils.startActivity; a(float) = SizeUtils.sp2px (the other-version GameMonthView).
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a {

    private a() {
    }

    public static Activity a() {
        return ActivityUtils.getTopActivity();
    }

    public static void b(Class<? extends Activity> clz) {
        ActivityUtils.startActivity(clz);
    }

    public static int a(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
