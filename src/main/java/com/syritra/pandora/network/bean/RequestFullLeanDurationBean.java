/*
 * Builds the body that reports a full learning duration, computing a verification hash once at
 * construction from the openid, the fixed duration and the learn date.
 */
package com.syritra.pandora.network.bean;

import com.syritra.pandora.utils.Md5Utils;

public class RequestFullLeanDurationBean {
    private long learnDate;
    /**
     * 18 minutes in milliseconds: 18 * 60 * 1000 = 1,080,000.
     */
    private long duration = 18 * 60 * 1000L;
    private String verification;

    public RequestFullLeanDurationBean(String openid, long learnDate) {
        this.learnDate = learnDate;
        // Concatenation runs left to right as text, so openid "u1" and learnDate 5 hash the string
        // u110800005fullLearnDuration; the setters below do not recompute it.
        this.verification = Md5Utils.md5(openid + this.duration + learnDate + "fullLearnDuration");
    }

    public long getDuration() {
        return duration;
    }

    public long getLearnDate() {
        return learnDate;
    }

    public String getVerification() {
        return verification;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLearnDate(long learnDate) {
        this.learnDate = learnDate;
    }

    public void setVerification(String verification) {
        this.verification = verification;
    }
}
