/*
 * Reads facts about the running app and device and copies text to the clipboard. The version
 * lookups query the package manager for the app's own package through the BaseApp instance and
 * fall back to fixed defaults when the package is not found. The WeChat check builds an SDK API
 * object and treats any exception as not installed.
 */
package com.syritra.pandora.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syritra.pandora.R;
import com.syritra.pandora.base.BaseApp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 获取应用相关信息
 */
public class AppInfoUtils {
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        // getMetrics fills the DisplayMetrics passed in; widthPixels is in physical pixels, not
        // dp.
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * 获取应用版本名称
     */
    public static String getVersionName() {
        // Returned unchanged only if NameNotFoundException is thrown for the app's own package.
        String version = "1.0.0";
        PackageManager manager = BaseApp.getAppInstance().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(BaseApp.getAppInstance().getPackageName(), 0);
            version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return version;
        }
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode() {
        // The default of 1 is returned only on NameNotFoundException. versionCode is the int form,
        // which newer API levels deprecate in favor of getLongVersionCode.
        int code = 1;
        PackageManager manager = BaseApp.getAppInstance().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(BaseApp.getAppInstance().getPackageName(), 0);
            code = info.versionCode;
            return code;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return code;
        }
    }

    /**
     * 是否安装微信
     */
    public static boolean isWeChatInstalled(Context context) {
        try {
            // Any exception from creating or querying the API object yields false, so a failure
            // looks the same as an absent app.
            IWXAPI iwxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            return iwxApi.isWXAppInstalled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 复制内容到剪切板(公用函数)
     *
     * @param copyStr 要复制的内容
     */
    public static void copyToClipboard(String copyStr) {
        // Null or empty input returns without touching the clipboard or showing a toast.
        // Whitespace-only text passes this check and is copied as an empty string after trim.
        if (TextUtils.isEmpty(copyStr))
            return;
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) BaseApp.getAppInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // 设置剪贴板文本
        cm.setText(copyStr.trim());
        // The success message is shown through the warning toast style.
        ToastUtils.showWarning(StringUtils.getStringById(R.string.copy_success));
    }


}
