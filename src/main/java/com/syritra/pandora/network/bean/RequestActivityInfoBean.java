/*
 * Holds two long values, showTime and effectiveTime, both 0 until set; no ordering between them is
 * checked.
 */
package com.syritra.pandora.network.bean;

public class RequestActivityInfoBean {
    private long showTime;
    private long effectiveTime;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
