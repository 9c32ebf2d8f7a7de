// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(contents...) stands
// for LogUtils.e, written to the Android log (a Throwable with its stack trace).
package com.blankj.utilcode.util;

import android.util.Log;

public final class m {

    private m() {
    }

    public static void a(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(content instanceof Throwable
                    ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        Log.e("LogUtils", sb.toString());
    }
}
