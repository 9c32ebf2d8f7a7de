/*
 * Holds a course calendar payload and turns it into calendar-view markers keyed by day.
 * getCalendarWithScheme first adds one marker for each entry in items. It then overlays markers
 * for the pay record's start, end, expired and deadline times through addCalendarToMap, which
 * either creates a "side" marker or re-tags a day that is already present as "both". Each marker's
 * scheme text is a label, then "#split#", then a tag. getBeginEnd and the get...Calendar getters
 * rebuild Calendar values from channelPayRecord on every call, so that record must be set before
 * any of them runs.
 */
package com.syritra.pandora.network.bean;

import android.content.Context;
import android.support.v4.util.Pair;

import com.blankj.utilcode.util.LogUtils;
import com.haibin.calendarview.Calendar;
import com.syritra.pandora.utils.TimeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the calendar-building methods, every member only stores and returns a value;
 * primitive fields read 0 or false until a setter or deserialization fills them.
 */
public class CourseCalendarBean implements Serializable {

    private boolean isChannelPayRecord;
    private ChannelBean channel;
    private ChannelPayRecordBean channelPayRecord;
    private String calendarEnterUrl;
    private long serverTime;
    private List<ItemsBean> items;
    private Calendar startCalendar;
    private Calendar expiredCalendar;
    private String rule;
    private String channelGroupId;
    private int errCode;
    private int learnDaysCount;
    private int punchDaysCount;
    private int coinCount;
    private boolean isShowPeriodButton;

    public int getPunchDaysCount() {
        return punchDaysCount;
    }

    public void setPunchDaysCount(int punchDaysCount) {
        this.punchDaysCount = punchDaysCount;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getLearnDaysCount() {
        return learnDaysCount;
    }

    public boolean isShowPeriodButton() {
        return isShowPeriodButton;
    }

    public void setShowPeriodButton(boolean showPeriodButton) {
        isShowPeriodButton = showPeriodButton;
    }

    public void setLearnDaysCount(int learnDaysCount) {
        this.learnDaysCount = learnDaysCount;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Each item marks one day. datetime must be a decimal string that Long.parseLong accepts, and
     * status is copied unchanged into that marker's scheme type.
     */
    public static class ItemsBean implements Serializable {

        private String datetime;
        private String status;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Four timestamps for the pay period, each passed to TimeUtils.toCalendar. In
     * getCalendarWithScheme a value of 0 means the point is absent, except startTime, which is
     * always drawn, even when it is 0.
     */
    public static class ChannelPayRecordBean implements Serializable{

        private long deadlineTime;
        private long endTime;
        private long expiredTime;
        private long startTime;

        public long getDeadlineTime() {
            return deadlineTime;
        }

        public void setDeadlineTime(long deadlineTime) {
            this.deadlineTime = deadlineTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    public void setCalendarEnterUrl(String calendarEnterUrl) {
        this.calendarEnterUrl = calendarEnterUrl;
    }

    /**
     * Builds a map from Calendar.toString() to marker. items must be non-null and every datetime
     * must parse, because that loop sits outside the try. A null channelPayRecord instead throws
     * inside the try; the exception is logged and only the item markers are returned. Overlays are
     * applied in the order start, end, expired, deadline, and a later one that lands on a day
     * already present overwrites that day's scheme text.
     */
    public Map<String, Calendar> getCalendarWithScheme(Context context) {
        // the numeric arguments are string resource ids
        String dataScheme = context.getResources().getString(2131755092);
        Map<String, Calendar> map = new HashMap<>();
        // Two items whose calendars produce the same toString key collapse into one entry, and the
        // later item's marker replaces the earlier one.
        for (ItemsBean item : items) {
            Calendar calendar = TimeUtils.toCalendar(Long.parseLong(item.getDatetime()));
            calendar.setScheme(dataScheme + "#split#" + "data");
            calendar.setSchemeType(item.getStatus());
            map.put(calendar.toString(), calendar);
        }
        try {
            String recordScheme;
            // The start label depends only on whether endTime is 0.
            if (channelPayRecord.getEndTime() == 0) {
                recordScheme = context.getResources().getString(2131755312);
            } else {
                recordScheme = context.getResources().getString(2131755311);
            }
            addCalendarToMap(map, channelPayRecord.getStartTime(), recordScheme);
            // The comparison is on raw values, not days. An end and an expiry on the same day but
            // at different times both pass, and whichever is added second finds the key and turns
            // that day's tag into "both".
            if (channelPayRecord.getEndTime() != 0 &&
                    channelPayRecord.getEndTime() != channelPayRecord.getExpiredTime()) {
                String restScheme = context.getResources().getString(2131755308);
                addCalendarToMap(map, channelPayRecord.getEndTime(), restScheme);
            }
            // Expiry is skipped when it equals deadlineTime and is drawn otherwise, with its label
            // again chosen by endTime == 0. Example: start S, end 0, expired E, deadline D with E
            // ≠ D gives markers on S and E, both with the end-is-0 labels, and on D; no end marker
            // is added.
            if (channelPayRecord.getExpiredTime() != 0 &&
                    channelPayRecord.getExpiredTime() != channelPayRecord.getDeadlineTime()) {
                String periodScheme;
                if (channelPayRecord.getEndTime() == 0) {
                    periodScheme = context.getResources().getString(2131755309);
                } else {
                    periodScheme = context.getResources().getString(2131755310);
                }
                addCalendarToMap(map, channelPayRecord.getExpiredTime(), periodScheme);
            }
            if (channelPayRecord.getDeadlineTime() != 0) {
                // The deadline label is a literal in the code rather than a resource lookup.
                addCalendarToMap(map, channelPayRecord.getDeadlineTime(), "到期");
            }
        } catch (NullPointerException e) {
            LogUtils.e(e);
        }
        return map;
    }

    /**
     * If the day's key already exists, only that entry's scheme is replaced, with scheme +
     * "#split#both". Its scheme type is kept and any earlier label is lost. Otherwise the new
     * calendar is stored tagged "side", with no scheme type set here. Example: an item day marked
     * "x#split#data" that the start time also hits becomes "startLabel#split#both".
     */
    private void addCalendarToMap(Map<String, Calendar> map, long startTime, String scheme) {
        Calendar calendar = TimeUtils.toCalendar(startTime);
        if (map.containsKey(calendar.toString())) {
            map.get(calendar.toString()).setScheme(scheme + "#split#" + "both");
        } else {
            calendar.setScheme(scheme + "#split#" + "side");
            map.put(calendar.toString(), calendar);
        }
    }

    /**
     * Reads the channelPayRecord field directly, so a null record throws NullPointerException
     * before the pair is built.
     */
    public Pair<Calendar, Calendar> getBeginEnd() {
        Calendar start = TimeUtils.toCalendar(channelPayRecord.getStartTime());
        Calendar end = TimeUtils.toCalendar(channelPayRecord.getExpiredTime());
        return Pair.create(start, end);
    }

    /**
     * These three getters derive their Calendar from getChannelPayRecord() on each call, so each
     * throws NullPointerException while no record is set.
     */
    public Calendar getDeadlineCalendar() {
        return TimeUtils.toCalendar(getChannelPayRecord().getDeadlineTime());
    }

    public Calendar getExpiredCalendar() {
        return TimeUtils.toCalendar(getChannelPayRecord().getExpiredTime());
    }

    public Calendar getStartCalendar() {
        return TimeUtils.toCalendar(getChannelPayRecord().getStartTime());
    }

    public void setExpiredCalendar(Calendar expiredCalendar) {
        this.expiredCalendar = expiredCalendar;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean isChannelPayRecord() {
        return isChannelPayRecord;
    }

    /**
     * This boolean overload writes the isChannelPayRecord flag, not the record object; the
     * ChannelPayRecordBean overload below sets the record.
     */
    public void setChannelPayRecord(boolean channelPayRecord) {
        isChannelPayRecord = channelPayRecord;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public String getCalendarEnterUrl() {
        return calendarEnterUrl;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public ChannelPayRecordBean getChannelPayRecord() {
        return channelPayRecord;
    }

    public void setChannelPayRecord(ChannelPayRecordBean channelPayRecord) {
        this.channelPayRecord = channelPayRecord;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setStartCalendar(Calendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    /**
     * Non-static, so each instance is bound to an enclosing CourseCalendarBean and must be created
     * through one. Its _channelGroup is a nested ChannelGroupBean object rather than an id string.
     */
    public class ChannelBean implements Serializable {

        private String groupName;
        private String name;
        private String shortName;
        private String _id;
        private ChannelGroupBean _channelGroup;
        private boolean isShowInvitation;

        public boolean isShowInvitation() {
            return isShowInvitation;
        }

        public void setShowInvitation(boolean showInvitation) {
            isShowInvitation = showInvitation;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public ChannelGroupBean get_channelGroup() {
            return _channelGroup;
        }

        public void set_channelGroup(ChannelGroupBean _channelGroup) {
            this._channelGroup = _channelGroup;
        }

    }

    /**
     * Also non-static and tied to an outer CourseCalendarBean instance; it holds only a name and
     * an id.
     */
    public class ChannelGroupBean implements Serializable {

        private String name;
        private String _id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
