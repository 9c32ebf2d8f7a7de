/*
 * Returns one constant User-Agent string in OkHttp's default format.
 */
package com.syritra.pandora;

public final class UserAgentHelper {

    public static String userAgent() {
        return "okhttp/3.12.0";
    }
}
