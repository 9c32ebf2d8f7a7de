/*
 * Records the channel name and lesson name for a study-note tracking event as a StateBean
 * subclass. The constructor takes the channel before the lesson, and the setters allow later
 * replacement.
 */
package com.syritra.pandora.bean.track;

public class TrackStudyNoteBean extends StateBean {
    private String channelName;
    private String lessonName;

    public TrackStudyNoteBean(String channelName, String lessonName) {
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
