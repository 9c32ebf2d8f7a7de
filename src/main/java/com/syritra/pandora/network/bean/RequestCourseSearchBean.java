package com.syritra.pandora.network.bean;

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
        sb.append("?channelId=").append(channelId).append("&name=").append(name).append("&isHotVip=").append(isHotVip);
        return sb.toString();
    }
}
