/*
 * Builds the body of a card purchase order. The constructor supplies the mode and product id, the
 * openid comes from shared preferences, and source and platform get a fixed Android string. The
 * from fields and the source tag stay null unless they are set afterwards.
 */
package com.syritra.pandora.network.bean;

import com.blankj.utilcode.util.SPUtils;

public class RequestPayCardOrderBean {
    private String mode;
    /**
     * Read once when the object is created, from the userInfo preferences under openidApp; a later
     * change to the stored value does not reach an existing instance.
     */
    private String openid = SPUtils.getInstance("userInfo").getString("openidApp");
    private String productId;
    private String source;
    private String platform;
    private String fromUid;
    private String fromChannelGroup;
    private String sourceTag;

    public RequestPayCardOrderBean(String mode, String productId) {
        this.mode = mode;
        this.productId = productId;
        // source and platform both receive the same literal.
        this.source = "APP-Android";
        this.platform = "APP-Android";
    }

    public String getFromChannelGroup() {
        return fromChannelGroup;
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

    public void setFromChannelGroup(String fromChannelGroup) {
        this.fromChannelGroup = fromChannelGroup;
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
