/*
 * First collects the permissions that are not yet granted. If none are missing, it runs onGranted
 * at once. Otherwise it adds a headless RequestFragment to the Activity, and the fragment asks the
 * system for the missing ones only. The answer returns through onRequestPermissionsResult, which
 * removes the fragment, runs onGranted only on a full grant, and then runs onAnswered.
 */
package com.syritra.pandora;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：已全部授予时直接执行，否则向用户申请，全部同意后再执行。
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";

    public static void requestPermissions(Context context, Runnable onGranted, String... permissions) {
        requestPermissions(context, onGranted, null, permissions);
    }

    /** As above; onAnswered runs once the user has answered, whatever the answer. */
    public static void requestPermissions(Context context, Runnable onGranted, Runnable onAnswered, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, onAnswered does not run, because only the fragment's result
        // callback reaches it.
        if (missing.isEmpty()) {
            if (onGranted != null) {
                onGranted.run();
            }
            return;
        }
        // 没有界面可以弹出申请时不执行
        if (!(context instanceof Activity)) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        // Runnables cannot go into the Bundle, so they are set as fields. Only the missing
        // permission names travel in the arguments.
        fragment.onGranted = onGranted;
        fragment.onAnswered = onAnswered;
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing.toArray(new String[0]));
        fragment.setArguments(args);
        ((Activity) context).getFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的 Fragment（系统的 Fragment，任何 Activity 都能添加），只负责接收申请结果，收到后移除自己。
     */
    public static class RequestFragment extends Fragment {
        Runnable onGranted;
        Runnable onAnswered;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Asking only when there is no saved state keeps a recreated fragment from prompting a
            // second time.
            if (savedInstanceState == null && getArguments() != null) {
                // The request code is fixed at 1, and the result callback never checks it.
                requestPermissions(getArguments().getStringArray("permissions"), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // granted starts false for an empty result array, so getting no answers counts as a
            // refusal. Example: results [GRANTED, DENIED] give true, then true, then false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (getFragmentManager() != null) {
                // The fragment is used once and removes itself after the answer.
                // commitAllowingStateLoss lets the removal go through even after the Activity has
                // saved its state.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (granted && onGranted != null) {
                onGranted.run();
            }
            if (onAnswered != null) {
                onAnswered.run();
            }
        }
    }
}
