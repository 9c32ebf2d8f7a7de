// Shrunk name used by callers of AndroidUtilCode (com.blankj.utilcode): a(String) stands for
// EncodeUtils.urlDecode (UTF-8); the input unchanged when it is not valid URL encoding.
package com.blankj.utilcode.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class g {

    private g() {
    }

    public static String a(String input) {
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
