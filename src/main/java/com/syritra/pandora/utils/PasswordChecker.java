/*
 * Checks that a string has at least one digit and at least one letter and consists only of ASCII
 * letters and digits.
 */
package com.syritra.pandora.utils;

public class PasswordChecker {
    // 检查是否同时包含数字和字母，且只由数字、字母组成
    public static boolean isAlnumMixed(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }

        // The loop uses Unicode-aware Character tests, so the regex is what limits input to ASCII.
        // For example, "ab12" passes, while "abc", "123" and "ab 12" fail. An empty string fails
        // because neither flag is set.
        return isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$");
    }

}
