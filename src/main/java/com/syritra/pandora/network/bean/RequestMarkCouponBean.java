/*
 * Body that marks a coupon for a channel at a given punch time; both values are set in the
 * constructor and stay until a setter changes them.
 */
package com.syritra.pandora.network.bean;

public class RequestMarkCouponBean {
    private String channelId;
    private long punchTime;

    public RequestMarkCouponBean(String channelId, long punchTime) {
        this.channelId = channelId;
        this.punchTime = punchTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }
}
