/*
 * Runs a runtime-permission request configured through chained setters, then start(); permissions
 * must be set first because both filters iterate over it. start() drops the permissions
 * startFilter already reports as granted and passes the rest through the rationale. The default
 * rationale goes on at once to m(), which hands the pending list and this listener to
 * PermissionActivity.a. The listener method a() waits 100 ms, rechecks every requested permission
 * with checkFilter and calls the granted callback only when none is missing.
 */
package com.syritra.pandora;

import android.content.Context;
import android.util.Log;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.source.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PermissionRequest implements PermissionRequestApi,
        RequestExecutor, PermissionActivity.RequestListener {

    private static final DelayedRunner delayer = new DelayedRunner();
    private static final PermissionChecker2 startFilter = new PermissionChecker3();
    private static final PermissionChecker2 checkFilter = new PermissionChecker();

    private String[] permissions;
    private String[] pendingPermissions;
    private Action<List<String>> grantedCallback;
    private Action<List<String>> deniedCallback;

    /**
     * The default rationale shows nothing and calls m() straight away, so without a custom one the
     * request goes ahead immediately.
     */
    private Rationale<List<String>> rationale = new Rationale<List<String>>() {
        @Override
        public void showRationale(Context context, List<String> permissions, RequestExecutor execute) {
            execute.m();
        }
    };

    private Source source;

    PermissionRequest(Source source) {
        this.source = source;
    }

    private void checkPermissions() {
        List<String> deniedPermissionList = filterNotGranted(checkFilter, source, permissions);
        if (deniedPermissionList.isEmpty()) {
            notifyGranted();
        } else {
            notifyDenied(deniedPermissionList);
        }
    }

    @Override
    public PermissionRequestApi onDenied(Action<List<String>> callback) {
        this.deniedCallback = callback;
        return this;
    }

    @Override
    public void start() {
        List<String> noGrantedList = filterNotGranted(startFilter, source, permissions);
        // Kept in a field because m() may run later, from the rationale, and still needs the
        // pending list.
        pendingPermissions = noGrantedList.toArray(new String[noGrantedList.size()]);
        if (pendingPermissions.length > 0) {// Need request permissions.
            // Only pending permissions for which source.a(permission) returns true go to the
            // rationale. If there are none, the request is sent directly.
            List<String> rationaleList = filterRationale(source, pendingPermissions);
            if (rationaleList.size() > 0) {
                rationale.showRationale(source.a(), rationaleList, this);
            } else {
                m();
            }
        } else {
            // When nothing is pending, the second checker decides the outcome right away and no
            // request is launched.
            checkPermissions();
        }
    }

    @Override
    public PermissionRequestApi permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public PermissionRequestApi rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    @Override
    public PermissionRequestApi onGranted2(Action<List<String>> onGranted2) {
        this.grantedCallback = onGranted2;
        return this;
    }

    private static List<String> filterRationale(Source source, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>(1);
        for (String permission : permissions) {
            if (source.a(permission))
                deniedPermissions.add(permission);
        }
        return deniedPermissions;
    }

    private static List<String> filterNotGranted(PermissionChecker2 checker,
                                                 Source source, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.hasPermission(source.a(), permission))
                deniedPermissions.add(permission);
        }
        return deniedPermissions;
    }

    @Override
    public void m() {
        PermissionActivity.a(source.a(), pendingPermissions, this);
    }

    private void notifyGranted() {
        if (grantedCallback != null) {
            // The granted callback receives the full requested list, not only the permissions that
            // were pending.
            List<String> permissionNames = Arrays.asList(permissions);

            try {
                grantedCallback.onAction(permissionNames);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (deniedCallback != null) {
                    deniedCallback.onAction(permissionNames);
                }
            }
        }
    }

    private void notifyDenied(List<String> deniedPermissions) {
        if (deniedCallback != null)
            deniedCallback.onAction(deniedPermissions);
    }

    @Override
    public void a() {
        // The recheck runs 100 ms later on the shared delayer, not inside the listener call
        // itself.
        delayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 100);
    }
}
