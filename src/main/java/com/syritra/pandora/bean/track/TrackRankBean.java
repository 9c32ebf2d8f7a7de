/*
 * Holds the rank type and rank time of a ranking tracking event as a StateBean subclass; both are
 * set by the constructor, type first, and can be changed through the setters.
 */
package com.syritra.pandora.bean.track;

public class TrackRankBean extends StateBean {
    private String rankTime;
    private String rankType;

    public TrackRankBean(String rankType, String rankTime) {
        this.rankType = rankType;
        this.rankTime = rankTime;
    }

    public String getRankTime() {
        return this.rankTime;
    }

    public String getRankType() {
        return this.rankType;
    }

    public void setRankTime(String rankTime) {
        this.rankTime = rankTime;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
