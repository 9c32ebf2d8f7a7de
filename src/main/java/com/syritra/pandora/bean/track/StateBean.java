/*
 * Base of the tracking beans. The constructor snapshots the openid, user id and phone from the
 * "userInfo" preferences store, plus the fixed type "Android", the version name, the device id and
 * an OS text. Subclasses call one of the two constructors and add their own fields. Values are
 * read only once, so later changes in the store do not reach an existing bean.
 */
package com.syritra.pandora.bean.track;

import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.utils.AppInfoUtils;

import java.io.Serializable;

public class StateBean implements Serializable {

    private String user;
    private String uid;
    private String phone;
    private String appType;
    private String appVersion;
    private String deviceId;
    private String androidOS;
    private String sourceTag;

    public StateBean() {
        // Each of these three reads falls back to "" when its key is missing.
        user = SPUtils.getInstance("userInfo").getString("openidApp", "");
        uid = SPUtils.getInstance("userInfo").getString("userId", "");
        phone = SPUtils.getInstance("userInfo").getString("phoneNumber", "");
        appType = "Android";
        appVersion = AppInfoUtils.getVersionName();
        deviceId = App.deviceId;
        // Example: release 10 on a device whose model is Pixel 4 gives "Android:10,Pixel 4".
        androidOS = "Android:" + Build.VERSION.RELEASE + "," + Build.MODEL;
        //未进入过任何界面为空，由进入界面设定具体来源
    }


    public String getAndroidOS() {
        return androidOS;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhone() {
        return phone;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public void setAndroidOS(String androidOS) {
        this.androidOS = androidOS;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Runs the no-arg constructor first, so sourceTag is the only value this one adds.
     */
    public StateBean(String sourceTag) {
        this();
        this.sourceTag = sourceTag;
    }
}
