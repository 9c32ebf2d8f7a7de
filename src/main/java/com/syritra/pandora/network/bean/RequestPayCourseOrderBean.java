/*
 * Builds the body of a course purchase order. The constructor fixes the mode, product and coupon,
 * and the openid is read from shared preferences when the instance is made. Platform and source
 * are set to the same Android string, and the from, source-tag, channel-name and from-tag fields
 * stay null unless set afterwards.
 */
package com.syritra.pandora.network.bean;

import com.blankj.utilcode.util.SPUtils;

public class RequestPayCourseOrderBean {
    private String mode;
    /**
     * Evaluated before the constructor body on every new instance, so each order picks up the
     * openid stored at that moment under openidApp in the userInfo preferences.
     */
    private String openid = SPUtils.getInstance("userInfo").getString("openidApp");
    private String productId;
    private String couponId;
    private String platform;
    private String fromUid;
    private String fromChannelGroup;
    private String source;
    private String sourceTag;
    private String channelName;
    private String fromTag;

    public RequestPayCourseOrderBean(String mode, String productId, String couponId) {
        this.mode = mode;
        this.productId = productId;
        // couponId is stored as given; a null passes through unchanged.
        this.couponId = couponId;
        this.platform = "APP-Android";
        // Same literal as platform; setSource and setPlatform can make the two differ later.
        this.source = "APP-Android";
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getFromChannelGroup() {
        return fromChannelGroup;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getMode() {
        return mode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setFromChannelGroup(String fromChannelGroup) {
        this.fromChannelGroup = fromChannelGroup;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
