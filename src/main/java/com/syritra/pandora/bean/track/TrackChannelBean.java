/*
 * Channel tracking record: the sourceTag, channel id and channel name come from the constructor,
 * and an optional calendarType can be chained on.
 */
package com.syritra.pandora.bean.track;

public class TrackChannelBean extends StateBean {

    //    "channelName": "sss",
    private String channelName;
    //    "channelId": "sss"
    private String channelId;
    /**
     * Optional: null unless calendarType(...) or setCalendarType sets it.
     */
    private String calendarType;

    public TrackChannelBean(String sourceTag, String channelId, String channelName) {
        super(sourceTag);
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * Fluent setter that returns this, for example new TrackChannelBean(tag, id,
     * name).calendarType("hotVip") builds and fills the bean in one expression. It writes the same
     * field as setCalendarType.
     */
    public TrackChannelBean calendarType(String calendarType) {
        this.calendarType = calendarType;
        return this;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }


}
