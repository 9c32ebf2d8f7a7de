// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a() = Utils.getApp().
package com.blankj.utilcode.util;

import android.app.Application;

public final class z {

    private z() {
    }

    public static Application a() {
        return Utils.getApp();
    }
}
