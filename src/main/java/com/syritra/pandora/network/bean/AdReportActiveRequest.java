/*
 * Assembles the JSON-style body for an activation report. getInstance creates a new object on
 * every call and fills it in one fixed order: device identifiers from App.androidId, empty strings
 * for the hardware identifiers, then the install channel from the Walle library. Every other
 * method is a plain getter or setter, so a caller can still override any field before the object
 * is sent.
 */
package com.syritra.pandora.network.bean;

import com.meituan.android.walle.WalleChannelReader;
import com.syritra.pandora.App;
import com.syritra.pandora.base.BaseApp;

public class AdReportActiveRequest {

    private String imei;
    /**
     * getInstance never assigns this field, so it stays null unless a caller sets it.
     */
    private String idfa;
    /**
     * Starts as "Android" through the field initializer, and getInstance keeps that value, so only
     * an explicit setOs call changes it.
     */
    private String os = "Android";
    private String putChannel;
    private String oaid;
    private String mac;
    private String androidId;
    private String deviceId;

    public static AdReportActiveRequest getInstance() {
        AdReportActiveRequest adReportActiveRequest = new AdReportActiveRequest();
        adReportActiveRequest.setImei("");
        adReportActiveRequest.setOaid("");
        // Copies the reference that App.androidId holds at this moment. A later reassignment of
        // App.androidId does not reach an instance that was already built.
        adReportActiveRequest.setAndroidId(App.androidId);
        // Must run after setAndroidId, because it reads the value back through getAndroidId.
        // Swapping the two lines would leave deviceId null.
        adReportActiveRequest.setDeviceId(adReportActiveRequest.getAndroidId());
        try {
            adReportActiveRequest.setMac("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Looks up the channel through the application object on each call, so two instances built
        // in the same process get the same channel value.
        adReportActiveRequest.setPutChannel(WalleChannelReader.getChannel(BaseApp.getApp()));
        return adReportActiveRequest;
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

    public String getOs() {
        return os;
    }

    public String getPutChannel() {
        return putChannel;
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

    public void setOs(String os) {
        this.os = os;
    }

    public void setPutChannel(String putChannel) {
        this.putChannel = putChannel;
    }
}
