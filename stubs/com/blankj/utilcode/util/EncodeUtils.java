// Replaces EncodeUtils of AndroidUtilCode (com.blankj.utilcode), written from its callers:
// urlDecode(String) (UTF-8); the input unchanged when it is not valid URL encoding.
package com.blankj.utilcode.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String urlDecode(String input) {
        if (input == null) {
            return "";
        }
        try {
            return URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return input;
        }
    }
}
