// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(float) =
// SizeUtils.dp2px, b(float) = SizeUtils.sp2px.
package com.blankj.utilcode.util;

public final class f {

    private f() {
    }

    public static int a(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int b(float spValue) {
        return SizeUtils.sp2px(spValue);
    }
}
