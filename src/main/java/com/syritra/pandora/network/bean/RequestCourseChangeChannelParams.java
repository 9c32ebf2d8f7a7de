/*
 * Pairs an old and a new channel id on top of RequestParams, each settable after construction.
 */
package com.syritra.pandora.network.bean;

public class RequestCourseChangeChannelParams extends RequestParams {
    private String old_channel_id;
    private String new_channel_id;

    /**
     * Argument order is old then new; both are Strings, so swapping them still compiles, and
     * neither is checked for null or equality.
     */
    public RequestCourseChangeChannelParams(String old_channel_id, String new_channel_id) {
        this.old_channel_id = old_channel_id;
        this.new_channel_id = new_channel_id;
    }

    public String getNew_channel_id() {
        return new_channel_id;
    }

    public String getOld_channel_id() {
        return old_channel_id;
    }

    public void setNew_channel_id(String new_channel_id) {
        this.new_channel_id = new_channel_id;
    }

    public void setOld_channel_id(String old_channel_id) {
        this.old_channel_id = old_channel_id;
    }
}
