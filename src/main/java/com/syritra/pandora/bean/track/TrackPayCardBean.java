/*
 * Carries the fields of a card-purchase tracking event as a serializable StateBean. It is either
 * constructed empty and filled through the setters, or built with all seven values through the
 * full constructor.
 */
package com.syritra.pandora.bean.track;

import java.io.Serializable;

public class TrackPayCardBean extends StateBean implements Serializable {
    private String cardName;
    private String cardType;
    private String channelId;
    private String fromTag;
    private String price;
    private String priceNum;

    public TrackPayCardBean() {
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getFromTag() {
        return this.fromTag;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceNum() {
        return this.priceNum;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceNum(String priceNum) {
        this.priceNum = priceNum;
    }

    /**
     * sourceTag has no field in this class and is passed to the inherited setSourceTag, while the
     * other six arguments go into this class's own fields. The argument order differs from the
     * field order: price comes second and priceNum last, and all are Strings, so a swap still
     * compiles.
     */
    public TrackPayCardBean(String cardName, String price, String sourceTag, String fromTag, String cardType, String channelId, String priceNum) {
        setSourceTag(sourceTag);
        this.cardName = cardName;
        this.priceNum = priceNum;
        this.price = price;
        this.fromTag = fromTag;
        this.cardType = cardType;
        this.channelId = channelId;
    }
}
