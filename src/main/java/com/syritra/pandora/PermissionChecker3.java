/*
 * Reports whether every permission in a list is granted. Each permission is checked first with
 * Context.checkPermission and then, where it maps to an app op, with AppOpsManager.
 */
package com.syritra.pandora;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class PermissionChecker3 implements PermissionChecker2 {

    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        return hasPermissionList(context, Arrays.asList(permissions));
    }

    public boolean hasPermissionList(Context context, List<String> permissionList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before 23, Install-time permissions are granted when the app is installed
            return true;
        }
        AppOpsManager appOpsMgr = null;
        int mode;
        // An empty list returns true; the first failing permission returns false without checking
        // the rest.
        for (String permission : permissionList) {
            // 判断基本权限
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == android.content.pm.PackageManager.PERMISSION_DENIED){
                return false;
            }
            // 判断特殊权限， AppOpsManager 不认识的跳过
            String op = AppOpsManager.permissionToOp(permission);
            if (TextUtils.isEmpty(op)) {
                continue;
            }
            // The AppOpsManager is fetched once, on the first permission that has an op, and then
            // reused.
            if (appOpsMgr == null) {
                appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            }
            mode = appOpsMgr.checkOpNoThrow(op, android.os.Process.myUid(), context.getPackageName());
            // MODE_FOREGROUND counts as granted alongside MODE_ALLOWED; MODE_IGNORED, MODE_ERRORED
            // and MODE_DEFAULT all fail.
            if (mode != AppOpsManager.MODE_ALLOWED && mode != AppOpsManager.MODE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }
}
