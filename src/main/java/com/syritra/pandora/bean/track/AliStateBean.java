/*
 * Common tracking context: device id, app openid, an "Android_"-prefixed version name and the
 * device IP, all captured when the object is built.
 */
package com.syritra.pandora.bean.track;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.NetworkUtils;
import com.syritra.pandora.App;
import com.syritra.pandora.AccountManager;
import com.syritra.pandora.utils.AppInfoUtils;

import java.io.Serializable;

public class AliStateBean implements Serializable {
    //    "uid": "sss",
    private String uid = App.deviceId;
    //    "Openid": "ssss",
    @JSONField(name = "Openid")
    private String Openid = AccountManager.getOpenidApp();
    //    "appVersion": "3.0.0",
    private String appVersion = "Android_" + AppInfoUtils.getVersionName();
    //    "ip"
    private String ip;

    /**
     * Field initializers run before this body, so uid, Openid and appVersion are already filled.
     * If the IP lookup throws, the trace is printed and ip stays null, and construction does not
     * fail.
     */
    public AliStateBean() {
        super();
        try {
            ip = NetworkUtils.getIPAddress(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a version name of 3.0.0 is held as "Android_3.0.0".
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getIp() {
        return ip;
    }

    public String getUid() {
        return uid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    /**
     * Pins the key to "Openid"; introspection of getOpenid alone would give openid.
     */
    @JSONField(name = "Openid")
    public String getOpenid() {
        return Openid;
    }

    @JSONField(name = "Openid")
    public void setOpenid(String openid) {
        Openid = openid;
    }
}
