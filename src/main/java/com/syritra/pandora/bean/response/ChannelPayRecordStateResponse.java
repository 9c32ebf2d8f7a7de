/*
 * Holds an error code, a server time and three flags about a channel's pay record: whether it is a
 * hot-VIP channel, whether it is expired and whether it is paid.
 */
package com.syritra.pandora.bean.response;

public class ChannelPayRecordStateResponse {

    private int errCode;
    /**
     * serverTime is a long while errCode is an int. The numbers read zero and the flags false
     * until set.
     */
    private long serverTime;
    private boolean isHotVipChannel;
    private boolean isExpired;
    private boolean isPaid;

    public int getErrCode() {
        return errCode;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Each flag getter repeats the is prefix, giving isIsExpired, isIsHotVipChannel and isIsPaid;
     * the setters likewise carry the full field name.
     */
    public boolean isIsExpired() {
        return isExpired;
    }

    public boolean isIsHotVipChannel() {
        return isHotVipChannel;
    }

    public boolean isIsPaid() {
        return isPaid;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsHotVipChannel(boolean isHotVipChannel) {
        this.isHotVipChannel = isHotVipChannel;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
