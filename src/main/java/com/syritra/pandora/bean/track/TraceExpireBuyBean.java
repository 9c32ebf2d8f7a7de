/*
 * Extends StateBean with a sourceTag, a channel name and a duration type chosen by a flag. payDays
 * and price start null and are carried only once their setters have been called.
 */
package com.syritra.pandora.bean.track;

/**
 * @Description 从频道过期界面进入购买界面埋点
 */
public class TraceExpireBuyBean extends StateBean {
    //    "channelName": "sss",
    private String channelName;
    //    "durationType": "vipCard" or "channel",
    private String durationType;
    //    "payDays": "sss",
    private String payDays;
    //    "price": "rrrr"
    private String price;

    public TraceExpireBuyBean(String sourceTag, String channelName, boolean isVIP) {
        super(sourceTag);
        this.channelName = channelName;
        // true gives "vipCard" and false gives "channel"; setDurationType can later replace it
        // with any text.
        this.durationType = isVIP ? "vipCard" : "channel";
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDurationType() {
        return durationType;
    }

    public String getPayDays() {
        return payDays;
    }

    public String getPrice() {
        return price;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setPayDays(String payDays) {
        this.payDays = payDays;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
