/*
 * Date helpers for the calendar library's Calendar. They compare two Calendars, turn epoch
 * milliseconds into a year, month and day in a fixed GMT+8 zone, and format a duration as mm:ss.
 */
package com.syritra.pandora.utils;

import android.annotation.SuppressLint;

import com.haibin.calendarview.Calendar;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static boolean isBefore(Calendar calendar1, Calendar calendar2) {
        return calendar1.compareTo(calendar2) < 0;
    }

    public static boolean isBeforeOrEqual(Calendar calendar1, Calendar calendar2) {
        return calendar1.compareTo(calendar2) <= 0; // calendar1 <= calendar2
    }

    public static Calendar toCalendar(long time) {
        Calendar calendar = new Calendar();
        // 固定时区，中国，东八
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Because the zone is fixed at GMT+8, the day can differ from the device's local day: a
        // time of 17:00 UTC falls on the next day. The month is the 1-based value from the
        // pattern.
        String date = dateFormat.format(time);

        // yyyy-MM-dd
        String[] arr = date.split("-");

        calendar.setYear(Integer.parseInt(arr[0]));
        calendar.setMonth(Integer.parseInt(arr[1]));
        calendar.setDay(Integer.parseInt(arr[2]));
        return calendar;
    }

    /**
     * 格式化 mm:ss
     */
    public static String formatDuration(long millisecond) {
        // Minutes are not capped at 59, and leftover milliseconds are dropped. Examples: 65,999 ms
        // gives 01:05, and 3,725,000 ms gives 62:05.
        long second = millisecond / 1000;
        long minute = second / 60;
        long sec = second % 60;
        return (minute < 10 ? "0" + minute : minute) + ":" + (sec < 10 ? "0" + sec : sec);
    }
}
