// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(Class) =
// ActivityUtils.isActivityExistsInStack.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static boolean a(Class<? extends Activity> clz) {
        return ActivityUtils.isActivityExistsInStack(clz);
    }
}
