/*
 * Carries a channel id, a record type, an int type, a long time and an open flag, all fixed at
 * construction and changeable afterwards through setters.
 */
package com.syritra.pandora.network.bean;

public class ReportCourseRemindBean {
    private String channelId;
    private String recordType;

    private int type;
    private long time;
    private boolean open;

    /**
     * Declaring this constructor removes the implicit no-argument one. An int passed for time
     * widens to long silently, so swapping the type and time arguments compiles when both are int
     * expressions.
     */
    public ReportCourseRemindBean(String channelId, String recordType, int type, long time, boolean open) {
        this.channelId = channelId;
        this.recordType = recordType;
        this.type = type;
        this.time = time;
        this.open = open;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getRecordType() {
        return recordType;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
