/*
 * Carries the fields of a payment tracking event as a serializable StateBean. The no-argument
 * constructor fills only projectId, which it reads from the "userInfo" preferences store through
 * SPUtils. The six-argument constructor sets the channel, price and product fields and leaves
 * projectId and fromTag null until their setters are called.
 */
package com.syritra.pandora.bean.track;

import com.blankj.utilcode.util.SPUtils;

import java.io.Serializable;

public class TrackPayBean extends StateBean implements Serializable {
    private String channelId;
    private String channelName;
    private String fromTag;
    private String price;
    private String priceName;
    private String priceNum;
    private String productId;
    private String projectId;

    public TrackPayBean() {
        // Reads the stored "productId" key into projectId and falls back to an empty string when
        // the key is absent, so projectId and the productId field are filled from different
        // sources.
        this.projectId = SPUtils.getInstance("userInfo").getString("productId", "");
    }

    /**
     * Does not touch SPUtils, so projectId stays null here unless setProjectId is called.
     */
    public TrackPayBean(String channelId, String channelName, String priceName, String priceNum, String productId, String price) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.priceName = priceName;
        this.priceNum = priceNum;
        this.productId = productId;
        this.price = price;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getFromTag() {
        return this.fromTag;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceName() {
        return this.priceName;
    }

    public String getPriceNum() {
        return this.priceNum;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
