/*
 * Paged query for past practices in a channel, rendered as a URL query string by toString.
 */
package com.syritra.pandora.network.bean;

public class RequestPastPracticeBean {
    private String channelId;
    private int pageNumber;
    private int order;
    private int pageSize;
    private boolean isHotVip;

    /**
     * pageNumber and order are stored as given, with no range check.
     */
    public RequestPastPracticeBean(String channelId, int pageNumber, int order,boolean isHotVip) {
        this.channelId = channelId;
        this.pageNumber = pageNumber;
        this.order = order;
        // Page size is fixed at 20 here and is not a constructor argument; only setPageSize
        // changes it.
        this.pageSize = 20;
        this.isHotVip = isHotVip;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getOrder() {
        return order;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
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

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Values are appended raw, with no URL encoding, in this order: channelId "c1", page 2,
        // order 0 and false give ?channelId=c1&pageSize=20&pageNumber=2&order=0&isHotVip=false.
        sb.append("?channelId=").append(channelId).append("&pageSize=")
                .append(pageSize).append("&pageNumber=").append(pageNumber)
                .append("&order=").append(order).append("&isHotVip=").append(isHotVip);
        return sb.toString();
    }
}
