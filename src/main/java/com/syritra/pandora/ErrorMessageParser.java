package com.syritra.pandora;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text helpers of the lesson screens: time parts as two digits, and the server's error message as
 * shown to the user.
 */
public class ErrorMessageParser {

    /** A time part with at least two digits: 5 gives "05", 12 gives "12". */
    public static String twoDigits(long value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    /** The same as twoDigits, under the name the topic timer uses. */
    public static String format(long value) {
        return twoDigits(value);
    }

    /** The server's message, or empty text when there is none, so a caller can show its own. */
    public static String parse(String errMsg) {
        return TextUtils.isEmpty(errMsg) ? "" : errMsg;
    }
}
