/*
 * Holds the channel name and an optional fromTag for a review-report tracking event as a StateBean
 * subclass.
 */
package com.syritra.pandora.bean.track;

public class TrackReviewReportBean extends StateBean {
    private String channelName;
    private String fromTag;

    /**
     * Leaves fromTag null; the two-argument constructor, which takes fromTag first, sets both
     * values.
     */
    public TrackReviewReportBean(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getFromTag() {
        return this.fromTag;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public TrackReviewReportBean(String fromTag, String channelName) {
        this.fromTag = fromTag;
        this.channelName = channelName;
    }
}
