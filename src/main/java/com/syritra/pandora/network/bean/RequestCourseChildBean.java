package com.syritra.pandora.network.bean;

/**
 * Query of the channel page request (api/h5channels): who asks, the group, the channel the user
 * picked before in that group, the channel to open, and whether it is a hot VIP channel.
 */
public class RequestCourseChildBean {
    private String type;
    private String groupName;
    private String savedChannelId;
    private String channelId;
    private boolean isHotVip;

    public RequestCourseChildBean(String type, String groupName, String savedChannelId, String channelId, boolean isHotVip) {
        this.type = type;
        this.groupName = groupName;
        this.savedChannelId = savedChannelId;
        this.channelId = channelId;
        this.isHotVip = isHotVip;
    }

    public RequestCourseChildBean(String type, String groupName, String channelId) {
        this(type, groupName, "", channelId, false);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("?type=").append(type).append("&groupName=").append(groupName == null ? "" : groupName)
                .append("&savedChannelId=").append(savedChannelId == null ? "" : savedChannelId)
                .append("&channelId=").append(channelId == null ? "" : channelId)
                .append("&isHotVip=").append(isHotVip);
        return sb.toString();
    }
}
