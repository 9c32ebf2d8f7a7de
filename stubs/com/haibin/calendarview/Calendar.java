package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Replaces the day bean of CalendarView (com.haibin:calendarview, not served): one date, month
 * 1-12, with an optional scheme text and scheme type. toString() is the "yyyyMMdd" key of the maps
 * given to CalendarView.setSchemeDate.
 */
public class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private String schemeType;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public void setSchemeType(String schemeType) {
        this.schemeType = schemeType;
    }

    boolean hasScheme() {
        return scheme != null && scheme.length() > 0;
    }

    /**
     * Whether this is today in the device's time zone.
     */
    public boolean isCurrentDay() {
        return key() == today().key();
    }

    /**
     * Midnight at the start of this day in the device's time zone.
     */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * Same as getTimeInMillis, under the name other callers use.
     */
    public long getTimeMillis() {
        return getTimeInMillis();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar c = new Calendar();
        c.setYear(now.get(java.util.Calendar.YEAR));
        c.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        c.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        return c;
    }

    /**
     * -1, 0 or 1 as this date is before, on or after the other; a null other counts as earlier.
     */
    @Override
    public int compareTo(Calendar other) {
        return other == null ? 1 : Integer.compare(key(), other.key());
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
