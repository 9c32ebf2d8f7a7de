/*
 * Pairs a channel id and name with a practice id and name as four plain strings, each with a
 * getter and setter and no validation.
 */
package com.syritra.pandora.network.bean;

/**
 *    Description : 用户当前学习的课程信息
 */
public class UserLearnCourseInfo {

    private String channelId;
    private String channelName;
    private String practiceId;
    private String practiceName;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    /**
     * Leaves all four fields null for later setters.
     */
    public UserLearnCourseInfo() {
    }

    /**
     * All four arguments are Strings, in the order channel id, channel name, practice id, practice
     * name. Swapping two of them still compiles, so callers must keep this order.
     */
    public UserLearnCourseInfo(String channelId, String channelName, String practiceId, String practiceName) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.practiceId = practiceId;
        this.practiceName = practiceName;
    }
}
