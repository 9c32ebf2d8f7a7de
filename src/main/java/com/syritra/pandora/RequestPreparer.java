package com.syritra.pandora;

import android.text.TextUtils;

import okhttp3.Request;

/**
 * Adds what every API request carries: the token saved at login (AccountManager, SP file
 * "userInfo", key "api_token") in the x-api-token header, the header name the pay order's
 * callbackHeaders echo. Without a saved token the request goes out unchanged.
 */
public class RequestPreparer {

    public static final String TOKEN_HEADER = "x-api-token";

    public static void prepare(Request.Builder builder) {
        String token = AccountManager.getApiToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
    }
}
