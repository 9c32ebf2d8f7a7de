/*
 * Spending-click tracking record: coin and diamond counts, plus a public name and a channel name
 * when the chosen constructor supplies them.
 */
package com.syritra.pandora.bean.track;

/**
 * @Description 积分，金币消耗点击埋点bean
 */
public class TrackMallBean extends StateBean {

    //    "diamondNum": 33,
    private int diamondNum;
    //    "coinNum": 44,
    private int coinNum;
    //    "publicName": "sss",
    private String publicName;
    //    "channelName": "sss"
    private String channelName;

    /**
     * Every constructor runs StateBean() first, this one explicitly and the other two through
     * Java's implicit super() call. Each therefore fills the shared user and device fields and
     * leaves sourceTag null. Here publicName and channelName stay null.
     */
    public TrackMallBean(int coinNum, int diamondNum) {
        super();
        this.coinNum = coinNum;
        this.diamondNum = diamondNum;
    }

    /**
     * Sets publicName as well, while channelName stays null.
     */
    public TrackMallBean(int coinNum, int diamondNum, String publicName) {
        this.coinNum = coinNum;
        this.diamondNum = diamondNum;
        this.publicName = publicName;
    }

    public TrackMallBean(int coinNum, int diamondNum, String publicName, String channelName) {
        this.coinNum = coinNum;
        this.diamondNum = diamondNum;
        this.publicName = publicName;
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getDiamondNum() {
        return diamondNum;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }


}
