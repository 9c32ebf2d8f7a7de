/*
 * Holds an error code, a total count and a list of DataBean entries, each with a channel id, a
 * channel group, an icon URL and a name.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class InvitationPrizeListResponse {

    private int errCode;
    /**
     * total is stored apart from data and nothing here links the two, so it need not equal
     * data.size(). Code reading this object should not derive one from the other.
     */
    private int total;
    private List<DataBean> data;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, or null if setData never ran.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean is one list entry with four strings. It has only the default constructor, so every
     * field starts null.
     */
    public static class DataBean {

        private String channelId;
        private String channelGroup;
        private String iconUrl;
        private String name;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelGroup() {
            return channelGroup;
        }

        public void setChannelGroup(String channelGroup) {
            this.channelGroup = channelGroup;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
