// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a() =
// ScreenUtils.getScreenHeight, b() = ScreenUtils.getScreenWidth.
package com.blankj.utilcode.util;

public final class q_2 {

    private q_2() {
    }

    public static int a() {
        return ScreenUtils.getScreenHeight();
    }

    public static int b() {
        return ScreenUtils.getScreenWidth();
    }
}
