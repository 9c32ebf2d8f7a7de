/*
 * Obtains a device identifier and caches it in the default SPUtils store. Below Android Q it reads
 * the IMEI (key "imei") once READ_PHONE_STATE is granted; otherwise it asks OaidHelper for an OAID
 * (key "device_oaid"). Both request paths do nothing unless the user is logged in or the
 * "userInfo" store holds agreePrivacy as true. On Q and later, requestDeviceId goes straight to
 * requestOaid, and hasDeviceId then counts only the OAID. The callback runs only after an id has
 * been stored, or when OaidHelper.start returns false.
 */
package com.syritra.pandora.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syritra.pandora.base.BaseApp;
import com.syritra.pandora.PermissionUtils;
import com.syritra.pandora.AccountManager;

public class DeviceIdUtils {
    public static void requestDeviceId(Context context,Runnable runnable){
        // From Android Q on, the IMEI path is skipped entirely and only an OAID is tried.
        if(isQOrLater()){
            requestOaid(runnable);
            return;
        }
        SPUtils userSp = SPUtils.getInstance("userInfo");
        // Without a login or privacy consent nothing is requested, and the runnable is never
        // called.
        if (AccountManager.getInstance().isLoggedIn() || userSp.getBoolean("agreePrivacy", false)) {
            PermissionUtils.requestPermissions(context, () -> {
                // readImei returns "" on any failure, so an empty result falls through to the OAID
                // request instead of storing an empty IMEI.
                String imei = readImei();
                if (CommonUtils.isNotEmptyString(imei)) {
                    SPUtils.getInstance().put("imei", imei);
                    if(runnable!=null){
                        runnable.run();
                    }
                }else {
                    requestOaid(runnable);
                }
            }, Manifest.permission.READ_PHONE_STATE);
        }
    }

    public static void empty(){}

    public static String getCachedImei() {
        return SPUtils.getInstance().getString("imei");
    }

    public static String getCachedOaid() {
        return SPUtils.getInstance().getString("device_oaid");
    }

    /**
     * The id sent with a login: the cached IMEI, else the cached OAID.
     */
    public static String getDeviceId() {
        return CommonUtils.isNotEmptyString(getCachedImei()) ? getCachedImei() : getCachedOaid();
    }

    public static boolean hasDeviceId() {
        // On Q and later any cached IMEI is ignored, so only a stored OAID counts as having an id.
        if(isQOrLater()){
            return CommonUtils.isNotEmptyString(getCachedOaid());
        }
        return CommonUtils.isNotEmptyString(getCachedImei()) || CommonUtils.isNotEmptyString(getCachedOaid());
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void requestOaid(Runnable runnable){
        SPUtils userSp = SPUtils.getInstance("userInfo");
        if (AccountManager.getInstance().isLoggedIn() || userSp.getBoolean("agreePrivacy", false)) {
            OaidHelper oaidHelp = new OaidHelper();
            // The listener stores the OAID and proceeds only when it is non-empty; an empty OAID
            // leaves the runnable uncalled.
            oaidHelp.setListener(oaid -> {
                if(CommonUtils.isNotEmptyString(oaid)){
                    SPUtils.getInstance().put("device_oaid", oaid);
                    if(runnable!=null){
                        runnable.run();
                    }
                }
            });
            // When start reports false, the runnable still runs with no OAID stored, so the
            // caller's continuation is not lost.
            if(!oaidHelp.start()){
                if(runnable!=null){
                    runnable.run();
                }
            }
        }
    }

    /**
     * The lint check is suppressed because the permission request is left to callers such as
     * requestDeviceId.
     */
    @SuppressLint("MissingPermission")
    public static String readImei(){
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = "";
            if (tm == null) {
                return deviceId;
            }
            // Tries the slot 0 IMEI, then the default IMEI, then the slot 0 MEID, then the default
            // MEID, and returns the first non-empty one. The slot 0 calls have their own catch, so
            // a failure there still lets the default-slot call run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    deviceId = tm.getImei(0);
                    if (!TextUtils.isEmpty(deviceId)) {
                        return deviceId;
                    }
                } catch (Exception e) {
                    //ignore
                }
                deviceId = tm.getImei();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
                try {
                    deviceId = tm.getMeid(0);
                    if (!TextUtils.isEmpty(deviceId)) {
                        return deviceId;
                    }
                } catch (Exception e) {
                    //ignore
                }
                deviceId = tm.getMeid();
                if (!TextUtils.isEmpty(deviceId)) {
                    return deviceId;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M through N, the slot 0 id is returned without an emptiness check;
                // callers test it with isNotEmptyString.
                return tm.getDeviceId(0);
            } else {
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            // Any exception, including a SecurityException when the permission is missing, ends in
            // the empty string below.
            e.printStackTrace();
        }
        return "";
    }

    public static String getAndroidId() {
        return Settings.System.getString(BaseApp.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
