/*
 * Holds the parts of a scan result: a type, a link, and group, channel and practice identifiers.
 * Each is a nullable String set and read through plain accessors, and nothing here checks that the
 * fields agree with one another.
 */
package com.syritra.pandora.bean;

public class QrCodeScanBean {
    /**
     * Nothing links type to the other fields, so any mix of null and non-null values can be stored
     * alongside it.
     */
    private String type;
    private String link;
    private String groupName;
    private String channelId;
    private String practiceId;

    public String getChannelId() {
        return channelId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLink() {
        return link;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getType() {
        return type;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
