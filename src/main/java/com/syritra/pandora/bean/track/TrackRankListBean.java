/*
 * Holds coin and diamond counts for a rank-list tracking event as a StateBean subclass. The empty
 * constructor leaves both at the int default of 0, and the two-argument one sets them.
 */
package com.syritra.pandora.bean.track;

public class TrackRankListBean extends StateBean {
    private int coinNum;
    private int diamondNum;

    public TrackRankListBean() {
    }

    public int getCoinNum() {
        return this.coinNum;
    }

    public int getDiamondNum() {
        return this.diamondNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public TrackRankListBean(int coinNum, int diamondNum) {
        this.coinNum = coinNum;
        this.diamondNum = diamondNum;
    }
}
