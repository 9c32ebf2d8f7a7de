/*
 * Describes one practice inside a channel and group, with a topic count, a hot-vip flag, a topic
 * type and an index. The constructor fills eight of the ten fields. topicType and index are left
 * to their setters, so they read as null and 0 until set.
 */
package com.syritra.pandora.bean;

public class PracticeInfoBean {
    
    private String channelId;
    private String channelName;
    private String practiceId;
    private String practiceName;
    private String groupName;
    private String channelGroupId;
    private String topicType;
    /**
     * The getter is isHotVip and the setter is setHotVip, so the property name seen by
     * accessor-based code is hotVip, not isHotVip.
     */
    private boolean isHotVip;
    private int topicSize;
    /**
     * Not set by the constructor and 0 until setIndex runs, so a real first position can't be told
     * apart from an unset one.
     */
    private int index;

    /**
     * Six of the eight parameters are Strings, so swapping two of them still compiles. Callers
     * must keep the order channelId, channelName, practiceId, practiceName, groupName,
     * channelGroupId.
     */
    public PracticeInfoBean(String channelId, String channelName, String practiceId, String practiceName, String groupName, String channelGroupId, boolean isHotVip, int topicSize) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.practiceId = practiceId;
        this.practiceName = practiceName;
        this.groupName = groupName;
        this.channelGroupId = channelGroupId;
        this.isHotVip = isHotVip;
        this.topicSize = topicSize;

    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIndex() {
        return index;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public int getTopicSize() {
        return topicSize;
    }

    public String getTopicType() {
        return topicType;
    }

    public boolean isHotVip() {
        return isHotVip;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHotVip(boolean hotVip) {
        isHotVip = hotVip;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public void setTopicSize(int topicSize) {
        this.topicSize = topicSize;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
