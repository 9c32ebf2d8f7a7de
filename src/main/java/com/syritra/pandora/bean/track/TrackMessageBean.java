/*
 * Holds one push-message tracking event as a StateBean subclass. The constructor copies the
 * channel, group, remind and class values and turns a numeric push code into one of three
 * message-type labels; getters and setters expose each field afterwards.
 */
package com.syritra.pandora.bean.track;

public class TrackMessageBean extends StateBean {
    private String channelName;
    private String classType;
    private String messageType;
    private String remindType;
    private String channelGroupName;

    public TrackMessageBean( String channelName, String channelGroupName, int pushCode,String remindType,String classType) {
        this.channelName=channelName;
        this.channelGroupName=channelGroupName;
        // The thresholds are checked in ascending order. A code of 50 gives OneTime_Push, 150
        // gives Normal_Push, and 200 or more (for example 250) gives Delay_Push; negative codes
        // also land in the first branch.
        if (pushCode<100){
            this.messageType="OneTime_Push";
        }else if (pushCode<200){
            this.messageType="Normal_Push";
        }else {
            this.messageType="Delay_Push";
        }
        this.classType=classType;
        this.remindType=remindType;
    }

    public String getChannelGroupName() {
        return channelGroupName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getClassType() {
        return classType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setChannelGroupName(String channelGroupName) {
        this.channelGroupName = channelGroupName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    /**
     * Writing the label directly skips the push-code mapping, so any string can end up here.
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }
}
