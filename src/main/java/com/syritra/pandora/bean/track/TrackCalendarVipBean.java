/*
 * calendarType is always "hotVip" after construction, and modeType is "new" or "old" depending on
 * the flag. The no-arg StateBean constructor is used, so sourceTag stays null unless setSourceTag
 * is called.
 */
package com.syritra.pandora.bean.track;

/**
 * @Description 订阅日历点击设值
 */
public class TrackCalendarVipBean extends StateBean {


    //    "calendarType": "hotVip",
    private String calendarType;
    //    "modeType": "old"
    private String modeType;

    public TrackCalendarVipBean(boolean isNewMode) {
        super();
        this.calendarType = "hotVip";
        this.modeType = isNewMode ? "new" : "old";
    }

    public String getCalendarType() {
        return calendarType;
    }

    public String getModeType() {
        return modeType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }


}
