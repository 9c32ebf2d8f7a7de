/*
 * Holds an error code, a jump flag and a list of calendar parameter entries, with field access
 * only and no logic.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class RepairPunchCouponsGuideResponse {

    private int errCode;
    /**
     * False both when the key says false and when it is missing.
     */
    private boolean isJumpCalendar;
    /**
     * Null if absent and possibly empty, so check both before indexing.
     */
    private List<CalendarParamsBean> calendarParams;

    public List<CalendarParamsBean> getCalendarParams() {
        return calendarParams;
    }

    public int getErrCode() {
        return errCode;
    }

    public boolean isIsJumpCalendar() {
        return isJumpCalendar;
    }

    public void setCalendarParams(List<CalendarParamsBean> calendarParams) {
        this.calendarParams = calendarParams;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setIsJumpCalendar(boolean isJumpCalendar) {
        this.isJumpCalendar = isJumpCalendar;
    }

    /**
     * One entry per calendar item, with four strings and an isHotVip flag; the flag's getter is
     * isIsHotVip because bean naming prefixes "is" to the field name.
     */
    public static class CalendarParamsBean {
        private String channelName;
        private String channelGroupId;
        private String channelId;
        private String iconUrl;
        private boolean isHotVip;

        public String getChannelGroupId() {
            return channelGroupId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public boolean isIsHotVip() {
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

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsHotVip(boolean isHotVip) {
            this.isHotVip = isHotVip;
        }
    }
}
