/*
 * Assembles the body for a login report the same way the activation request does. getInstance
 * creates a fresh object, sets empty strings for imei, uuid, oaid and mac, and copies
 * App.androidId into both androidId and deviceId. It then reads the install channel through the
 * Walle library. All other members are plain accessors, and a caller may adjust any field
 * afterwards.
 */
package com.syritra.pandora.network.bean;

import com.meituan.android.walle.WalleChannelReader;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;

public class AdReportLoginRequest {

    private String imei;
    private String uuid;
    /**
     * openudId and idfa are never set by getInstance, so both stay null unless a caller assigns
     * them.
     */
    private String openudId;
    private String oaid;
    private String idfa;
    /**
     * Defaults to "Android" and is not touched by getInstance.
     */
    private String os = "Android";
    private String putChannel;
    private String mac;
    private String deviceId;
    private String androidId;

    public static AdReportLoginRequest getInstance() {
        AdReportLoginRequest adReportLoginRequest = new AdReportLoginRequest();
        adReportLoginRequest.setImei("");
        // uuid starts as an empty string rather than null, matching imei and oaid.
        adReportLoginRequest.setUuid("");
        adReportLoginRequest.setOaid("");
        adReportLoginRequest.setAndroidId(App.androidId);
        // Depends on setAndroidId having already run, because it copies the value back through the
        // getter. In the reverse order deviceId would be null.
        adReportLoginRequest.setDeviceId(adReportLoginRequest.getAndroidId());
        try {
            adReportLoginRequest.setMac("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The channel is read through BaseApp.getApp() at build time, so it reflects the running
        // application. Callers do not supply it.
        adReportLoginRequest.setPutChannel(WalleChannelReader.getChannel(BaseApp.getApp()));
        return adReportLoginRequest;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOpenudId() {
        return openudId;
    }

    public String getOs() {
        return os;
    }

    public String getPutChannel() {
        return putChannel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOpenudId(String openudId) {
        this.openudId = openudId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPutChannel(String putChannel) {
        this.putChannel = putChannel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
