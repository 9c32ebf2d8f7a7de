/*
 * Pairs a channel id with a practice id for a collection request, using private fields with
 * getters and setters.
 */
package com.syritra.pandora.bean.request;

public class CourseCollectionRequest {

    private String channelId;
    private String practiceId;

    /**
     * There is no no-argument constructor, so both ids must be given at creation, though the
     * setters can change them later.
     */
    public CourseCollectionRequest(String channelId, String practiceId) {
        this.channelId = channelId;
        this.practiceId = practiceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }
}
