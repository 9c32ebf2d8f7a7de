/*
 * Opens the system app-details page for a package from the application context, and falls back to
 * the main settings screen if that start throws.
 */
package com.syritra.pandora;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syritra.pandora.base.BaseApp;

/**
 * 打开系统设置里本应用的详情页（用于去开启权限）。
 */
public class AppSettingsHelper {

    public static void openAppSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        // The start comes from the application context, not an activity, so the intent needs
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApp.getApp().startActivity(intent);
        } catch (Exception e) {
            // 个别系统没有详情页，退到设置首页
            BaseApp.getApp().startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
