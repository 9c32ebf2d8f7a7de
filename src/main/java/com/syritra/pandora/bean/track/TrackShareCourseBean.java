/*
 * Carries the channel and lesson identifiers and names of a course-share tracking event as a
 * serializable StateBean. The constructor takes all four values and sets shareType to the fixed
 * value "app", which only setShareType can change afterwards.
 */
package com.syritra.pandora.bean.track;

import java.io.Serializable;

public class TrackShareCourseBean extends StateBean implements Serializable {
    private String channelId;
    private String channelName;
    private String lessonId;
    private String lessonName;
    private String shareType;

    /**
     * The argument order is channelId, channelName, lessonId, lessonName. Because all four are
     * Strings, swapped arguments compile without error and show up only in the tracked data.
     */
    public TrackShareCourseBean(String channelId, String channelName, String lessonId, String lessonName) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.lessonId = lessonId;
        this.lessonName = lessonName;
        this.shareType = "app";
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getLessonName() {
        return this.lessonName;
    }

    public String getShareType() {
        return this.shareType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
