package com.syritra.pandora;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Locale;

/**
 * Text helpers of the screens: the server's error message for a toast, numbers padded to two
 * digits, a practice name split into title and content, and the line count of a text.
 */
public class ErrorMessageParser {

    /**
     * The server's message as it is, or a plain failure text when it has none.
     */
    public static String parse(String errMsg) {
        return errMsg == null || errMsg.trim().isEmpty() ? "请求失败" : errMsg;
    }

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String twoDigits(long number) {
        return String.format(Locale.CHINA, "%02d", number);
    }

    public static String format(long number) {
        return twoDigits(number);
    }

    public static String formatNumber(int number) {
        return twoDigits(number);
    }

    /**
     * "Day 1 问候对话" gives "Day 1" and "问候对话": the name is cut at its last space. A name
     * without a space is all title, with an empty content. Always two elements.
     */
    public static String[] splitTitle(String name) {
        String text = name == null ? "" : name.trim();
        int cut = text.lastIndexOf(' ');
        if (cut < 0) {
            return new String[]{text, ""};
        }
        return new String[]{text.substring(0, cut).trim(), text.substring(cut + 1).trim()};
    }

    /**
     * Lines the text takes when laid out with this paint in this width.
     */
    public static int countLines(String text, Paint paint, int width) {
        if (width <= 0) {
            return 0;
        }
        TextPaint textPaint = paint instanceof TextPaint ? (TextPaint) paint : new TextPaint(paint);
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }
}
