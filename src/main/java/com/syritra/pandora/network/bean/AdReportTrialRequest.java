/*
 * Builds trial-report bodies through two factory overloads. The one-argument form records the
 * action and copies App.androidId into deviceId. The three-argument form calls it and then adds
 * experienceId and channelId.
 */
package com.syritra.pandora.network.bean;

import com.syritra.pandora.App;

public class AdReportTrialRequest {

    /**
     * Stays 0 when an instance is made with the plain constructor instead of getInstance.
     */
    private int action;
    private String channelId;
    private String deviceId;
    private String experienceId;

    public static AdReportTrialRequest getInstance(int action) {
        AdReportTrialRequest adReportTrialRequest = new AdReportTrialRequest();
        adReportTrialRequest.action = action;
        // The field is written directly rather than through setDeviceId, so changing the setter
        // would not change what the factory stores.
        adReportTrialRequest.deviceId = App.androidId;
        return adReportTrialRequest;
    }

    public int getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExperienceId() {
        return experienceId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExperienceId(String experienceId) {
        this.experienceId = experienceId;
    }

    public static AdReportTrialRequest getInstance(int action, String experienceId, String channelId) {
        // Delegating keeps action and deviceId filled identically in both overloads. Only the
        // one-argument form leaves experienceId and channelId null.
        AdReportTrialRequest adReportTrialRequest = getInstance(action);
        adReportTrialRequest.experienceId = experienceId;
        adReportTrialRequest.channelId = channelId;
        return adReportTrialRequest;
    }
}
