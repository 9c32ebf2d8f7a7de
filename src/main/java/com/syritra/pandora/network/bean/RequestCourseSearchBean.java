/*
 * Carries course search filters and renders them as a URL query string through toString,
 * percent-encoding only the name.
 */
package com.syritra.pandora.network.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestCourseSearchBean {
    private String channelId;
    private String name;
    private boolean isHotVip;

    public RequestCourseSearchBean(String channelId, String name, boolean isHotVip) {
        this.channelId = channelId;
        this.name = name;
        this.isHotVip = isHotVip;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getName() {
        return this.name;
    }

    public boolean isHotVip() {
        return isHotVip;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHotVip(boolean hotVip) {
        isHotVip = hotVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The order is fixed: channelId "c1", name "yoga basics" and false give
        // ?channelId=c1&name=yoga%20basics&isHotVip=false, and a null channelId or name prints as
        // null.
        sb.append("?channelId=").append(channelId).append("&name=").append(encode(name)).append("&isHotVip=").append(isHotVip);
        return sb.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // URLEncoder writes spaces as + and a literal + as %2B, so the swap rewrites only
            // former spaces: "a b+c" becomes a%20b%2Bc.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
