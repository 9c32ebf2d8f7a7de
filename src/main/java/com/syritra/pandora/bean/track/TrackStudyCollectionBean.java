/*
 * Holds the channel name and lesson name of a study-collection tracking event as a StateBean
 * subclass. Both are set by the constructor, channel first, and can be replaced through the
 * setters.
 */
package com.syritra.pandora.bean.track;

public class TrackStudyCollectionBean extends StateBean {
    private String channelName;
    private String lessonName;

    public TrackStudyCollectionBean(String channelName, String lessonName) {
        this.channelName = channelName;
        this.lessonName = lessonName;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }
}
