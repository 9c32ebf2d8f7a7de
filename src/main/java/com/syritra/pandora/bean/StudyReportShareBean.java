/*
 * Holds the text and image URLs for sharing one report: a share image, a message title,
 * description and image, a timeline title and image, and a channel name. Each is a nullable String
 * with a plain getter and setter.
 */
package com.syritra.pandora.bean;

public class StudyReportShareBean {

  private String shareImgUrl;
  /**
   * The message fields (title, description, image) are kept apart from the timeline fields, so
   * each target gets its own title and image.
   */
  private String messageImgUrl;
  private String messageTitle;
  private String messageDesc;
  /**
   * There is a timeline title and image but no timeline description field, unlike the message
   * group.
   */
  private String timelineTitle;
  /**
   * Stored beside the share texts but never combined with them here; any text that includes it
   * must be built by the caller.
   */
  private String channelName;
  private String timelineImgUrl;

  public String getChannelName() {
    return channelName;
  }

  public String getMessageDesc() {
    return messageDesc;
  }

  public String getMessageImgUrl() {
    return messageImgUrl;
  }

  public String getMessageTitle() {
    return messageTitle;
  }

  public String getShareImgUrl() {
    return shareImgUrl;
  }

  public String getTimelineImgUrl() {
    return timelineImgUrl;
  }

  public String getTimelineTitle() {
    return timelineTitle;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setMessageDesc(String messageDesc) {
    this.messageDesc = messageDesc;
  }

  public void setMessageImgUrl(String messageImgUrl) {
    this.messageImgUrl = messageImgUrl;
  }

  public void setMessageTitle(String messageTitle) {
    this.messageTitle = messageTitle;
  }

  public void setShareImgUrl(String shareImgUrl) {
    this.shareImgUrl = shareImgUrl;
  }

  public void setTimelineImgUrl(String timelineImgUrl) {
    this.timelineImgUrl = timelineImgUrl;
  }

  public void setTimelineTitle(String timelineTitle) {
    this.timelineTitle = timelineTitle;
  }
}
