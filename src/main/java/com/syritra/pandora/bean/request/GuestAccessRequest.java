/*
 * Describes the device and the app for guest access: device model, Android release, app version
 * name, device id and push registration id. getInstance builds a fresh object from the current
 * device state on each call. The five-argument constructor and the setters allow filling one by
 * hand instead.
 */
package com.syritra.pandora.bean.request;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;

public class GuestAccessRequest {
    private String brand;
    private String system;
    private String appVersion;

    private String deviceId;
    private String registrationId;

    /**
     * Leaves every field null until the setters run.
     */
    public GuestAccessRequest() {
    }

    /**
     * Reads Build.MODEL and prefixes the release with "Android ", so release 13 gives "Android
     * 13". Takes the version name from AppUtils and the static App.deviceId, and gets the JPush
     * registration id for the application context. Returns a new object on every call rather than
     * a shared one.
     */
    public static GuestAccessRequest getInstance() {
        return new GuestAccessRequest(Build.MODEL,
                "Android " + Build.VERSION.RELEASE,
                AppUtils.getAppVersionName(),
                App.deviceId,
                JPushInterface.getRegistrationID(BaseApp.getApp()));
    }

    public GuestAccessRequest(String brand, String system, String appVersion, String deviceId, String registrationId) {
        this.brand = brand;
        this.system = system;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.registrationId = registrationId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getSystem() {
        return system;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
