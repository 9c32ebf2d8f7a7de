/*
 * Renders epoch milliseconds as the raw number, followed in parentheses by month-day and time with
 * milliseconds in the default time zone.
 */
package com.syritra.pandora;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {


    public static String formatTimestamp(long time) {
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String format = df.format(new Date(time));

        return String.format(Locale.getDefault(), "%d", time) + "(" + format + ")";
    }
}
