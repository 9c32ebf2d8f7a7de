package com.syritra.pandora;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：已全部授予时直接执行，否则向用户申请，全部同意后再执行。
 */
public class PermissionUtils {

    private static final String FRAGMENT_TAG = "PermissionUtils";

    public static void requestPermissions(Context context, Runnable onGranted, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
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
        Bundle args = new Bundle();
        args.putStringArray("permissions", missing.toArray(new String[0]));
        if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.onGranted = onGranted;
            fragment.setArguments(args);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        } else {
            // 普通 Activity 没有 support 的 FragmentManager，用系统的 Fragment 接收结果
            PlatformRequestFragment fragment = new PlatformRequestFragment();
            fragment.onGranted = onGranted;
            fragment.setArguments(args);
            ((Activity) context).getFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    /** 全部同意时返回 true。 */
    static boolean allGranted(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    /**
     * 无界面的 Fragment，只负责接收申请结果，收到后移除自己。
     */
    public static class RequestFragment extends Fragment {
        Runnable onGranted;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null && getArguments() != null) {
                requestPermissions(getArguments().getStringArray("permissions"), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (allGranted(grantResults) && onGranted != null) {
                onGranted.run();
            }
        }
    }

    /**
     * 同 RequestFragment，用于不是 FragmentActivity 的界面。
     */
    public static class PlatformRequestFragment extends android.app.Fragment {
        Runnable onGranted;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null && getArguments() != null) {
                requestPermissions(getArguments().getStringArray("permissions"), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (allGranted(grantResults) && onGranted != null) {
                onGranted.run();
            }
        }
    }
}
