/*
 * Formats and parses epoch-millisecond times. Every method except getTimeZoneInfo pins its result
 * to a fixed GMT+8 zone rather than the device zone. Each method creates its own SimpleDateFormat,
 * so no formatter instance is shared between threads. formatSmartDate combines
 * formatSlashDateMinute with isSameFormattedDay to pick a shorter form for recent times.
 */
package com.syritra.pandora.utils;

import android.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 日期处理工具。
 */
public class DateUtils {
    /**
     * SimpleDateFormat patterns; every formatter built from them is given TIME_ZONE before use.
     */
    private static final String LONG_DATE_FORMAT_DATE = "yyyy-MM-dd";
    private static final String LONG_DATE_FORMAT_SLASH_DATE = "yyyy/MM/dd";
    private static final String LONG_DATE_FORMAT_DATE_MINUTE = "yyyy/MM/dd HH:mm";
    private static final String LONG_DATE_FORMAT_DOT_DATE = "yyyy.MM.dd";
    private static final String LONG_DATE_FORMAT_DOT_DATE_MINUTE = "yyyy.MM.dd HH:mm";
    private static final String LONG_DATE_FORMAT_TIME = "HH:mm";
    private static final String LONG_DATE_FORMAT_DATE_DETAIL = "yyyy-MM-dd HH:mm:ss";
    private static final String LONG_DATE_FORMAT_CHINESE_DATE = "yyyy年MM月dd日";
    // Custom GMT+08:00(GMT+8) time zone.
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("GMT+8");

    /**
     * 日期转换成毫秒
     */
    public static Long parseDateToMillis(String time) {
        // Parses a yyyy-MM-dd string as midnight of that day in GMT+8, which is 16:00 UTC on the
        // previous day.
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(LONG_DATE_FORMAT_DATE);
            // Use custom time zone.
            formatter.setTimeZone(TIME_ZONE);
            date = formatter.parse(time);
            date = cloneDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Each of these wrappers passes its pattern to formatTimestamp, so all render the instant in
     * GMT+8 whatever the device zone is.
     */
    public static String formatSlashDate(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_SLASH_DATE, milSecond);
    }

    public static String formatDateTime(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_DATE_DETAIL, milSecond);
    }

    public static String formatDate(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_DATE, milSecond);
    }

    public static String formatDotDate(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_DOT_DATE, milSecond);
    }

    public static String formatDotDateMinute(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_DOT_DATE_MINUTE, milSecond);
    }

    public static String formatChineseDate(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_CHINESE_DATE, milSecond);
    }

    /**
     * Format an time into time of day, format: HH:mm.
     */
    public static String formatClockTime(long milSecond) {
        return formatTimestamp(LONG_DATE_FORMAT_TIME, milSecond);
    }

    /**
     * “yyyy/MM/dd HH:mm”
     */
    public static String formatSlashDateMinute(long milSecond) {
        // Output has a fixed layout: the year sits at indices 0-3, the month starts at 5 and the
        // time at 11. formatSmartDate relies on these offsets.
        Date date = new Date(milSecond);
        SimpleDateFormat dateFormat = new SimpleDateFormat(LONG_DATE_FORMAT_DATE_MINUTE);
        // Use custom time zone.
        dateFormat.setTimeZone(TIME_ZONE);
        return dateFormat.format(date);
    }

    public static String formatDuration(long milSecond) {
        SimpleDateFormat dateFormat;
        // The duration is formatted as if it were an instant. Under mm:ss, 90000 ms gives 01:30,
        // because a whole-hour zone offset does not change minutes or seconds.
        if (milSecond >= 3600000) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat("mm:ss");
        }
        dateFormat.setTimeZone(TIME_ZONE);
        return dateFormat.format(milSecond);
    }

    public static String formatDurationUtc(long milSecond) {
        SimpleDateFormat dateFormat;
        // Same code as formatDuration, including the GMT+8 zone.
        if (milSecond >= 3600000) {
            dateFormat = new SimpleDateFormat("HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat("mm:ss");
        }
        dateFormat.setTimeZone(TIME_ZONE);
        return dateFormat.format(milSecond);
    }


    /**
     * 智能时间格式
     * 与当前时间进行比较：
     * 同一天的显示（24小时制）14:02
     * 同年不同月或不同日显示（24小时制）06/07 18:59
     * 不同年显示（24小时制）2015/08/07 18:59
     */
    public static String formatSmartDate(long milSecond) {
        // Both strings come from formatSlashDateMinute, so their character positions line up.
        String currentTime = formatSlashDateMinute(System.currentTimeMillis());
        String receiveTime = formatSlashDateMinute(milSecond);
        if (isSameFormattedDay(milSecond, LONG_DATE_FORMAT_SLASH_DATE)) {
            // Same GMT+8 calendar day as now: only HH:mm is kept, from index 11.
            return receiveTime.substring(11);
        } else {
            String currentYear = currentTime.substring(0, 4);
            String receiveYear = receiveTime.substring(0, 4);
            if (currentYear.equals(receiveYear)) {
                // Same year: the yyyy/ prefix is dropped, leaving MM/dd HH:mm.
                return receiveTime.substring(5);
            } else {
                return receiveTime;
            }
        }
    }

    /**
     * 获取本地时间时区的名称
     */
    public static String getTimeZoneInfo() {
        //获取当前时区信息
        TimeZone timeZone = TimeZone.getDefault();
        // Uses the device default zone, unlike the rest of this class. The result joins the short
        // non-daylight name and the zone ID with a comma.
        return timeZone.getDisplayName(false, TimeZone.SHORT) + "," + timeZone.getID();
    }

    /*
     * 今天0点
     * */
    public static long getTodayStartMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        // (now + 8 h) mod one day is the time elapsed since the last midnight in GMT+8, and
        // subtracting it gives that midnight. For example, at 20:00 UTC the shifted time is 04:00,
        // so 4 h is subtracted, landing on 16:00 UTC, which is 00:00 GMT+8.
        return currentTimeMillis - (currentTimeMillis + TimeUnit.HOURS.toMillis(8)) % TimeUnit.DAYS.toMillis(1);
    }

    public static boolean isMondayToday() {
        SimpleDateFormat formatterCN = new SimpleDateFormat(LONG_DATE_FORMAT_DATE);
        formatterCN.setTimeZone(TIME_ZONE);
        // Today in date format.
        String nowDateStr = formatterCN.format(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance(TIME_ZONE);
        try {
            // The date string is round-tripped so the calendar holds midnight GMT+8. If parsing
            // fails, the calendar keeps the current GMT+8 time, which has the same weekday.
            calendar.setTime(formatterCN.parse(nowDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //判断今天是否是周1，Calendar类中周日是第一天
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // 2 equals Calendar.MONDAY.
        if (day_of_week == 2) {
            return true;
        } else {
            return false;
        }
    }


    public static Date cloneDate(Date date) {
        // Returns a separate Date with the same millis, so changing one does not affect the other.
        return new Date(date.getTime());
    }

    /**
     * Compares the formatted time with the formatted current time, both in the custom
     * time zone.
     */
    private static boolean isSameFormattedDay(long milSecond, String format) {
        // today holds the given instant and otherDay the current time. Both are formatted with the
        // given pattern in GMT+8 and compared as strings, so the pattern sets the granularity;
        // yyyy/MM/dd compares calendar days.
        Date today = new Date(milSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TIME_ZONE);
        String todayStr = sdf.format(today);
        Date otherDay = new Date();
        String otherStr = sdf.format(otherDay);
        return todayStr.equals(otherStr);
    }

    /**
     * Today string in format "yyyy-MM-dd".
     */
    public static String getTodayString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(LONG_DATE_FORMAT_DATE);
        // Use custom time zone.
        dateFormat.setTimeZone(TIME_ZONE);
        return dateFormat.format(new Date());
    }

    /**
     * Format timestamp.
     */
    public static String formatTimestamp(String format, long timestamp) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Use custom time zone.
            dateFormat.setTimeZone(TIME_ZONE);
            // format(Object) accepts the Long autoboxed from timestamp as epoch millis.
            return dateFormat.format(timestamp);
        } catch (Exception e) {
            // An invalid pattern makes the constructor throw IllegalArgumentException, and the
            // caller then gets today's yyyy-MM-dd string instead.
            return getTodayString();
        }
    }

    public static Pair<Integer, Integer> millisToMinuteSecond(long millis) {
        long totalSecond = millis / 1000 / 60;
        int minute = (int) (totalSecond / 60);
        int second = (int) (totalSecond % 60);
        return new Pair<>(minute, second);
    }

    public static int hoursMinutesToMillis(int hours, int min) {
        // Uses int arithmetic, so results above Integer.MAX_VALUE ms (about 596 hours) overflow.
        // For example, 1 h 30 min gives 5400000.
        return (hours * 60 * 60 + min * 60) * 1000;
    }
}
