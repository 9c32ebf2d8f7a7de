/*
 * Turns a string into an int. It returns 0 when NumberUtils.isNumeric rejects the string or
 * Integer.parseInt throws, such as on overflow.
 */
package com.syritra.pandora;

public class IntParser {
    /**
     * 解析String 为 int, 如果解析出错 就会返回0
     */
    public static int parseIntOrZero(String value) {
        int i = 0;
        if (NumberUtils.isNumeric(value)) {
            try {
                i = Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return i;
    }
}
