/*
 * Gathers identifiers and jump settings in one flat Serializable object, with no nesting and no
 * logic in any accessor. Many field names repeat ones found in the detail bean's MessageDataBean
 * and JumpParamsBean, yet nothing in this class copies from or converts those beans; every value
 * is set one field at a time. Strings read null and noticeType reads 0 until set.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class PushAction implements Serializable {
    /**
     * The only public field and the only one without a getter or setter, so it is read and written
     * directly; it defaults to null.
     */
    public String viewPageType;

    private String messageId;       // 服务器上的消息ID
    /**
     * name, channelId, channelGroupId and the other ids are independent strings; none is filled
     * from another here.
     */
    private String name;
    private String channelId;
    private String channelGroupId;
    private String start;
    private String shareId;
    private String userId;
    private String practiceId;
    private String productId;
    private String externalProductId;       // 外部商品ID
    private String sourceTag;
    /**
     * jumpType, jumpText, jumpUrl, jumpPage and jumpTag are separate strings with no check between
     * them; any subset may be null.
     */
    private String jumpType;
    private String jumpText;
    private String jumpUrl;
    private String jumpPage;
    private String jumpTag;
    private String bannerUrl;
    private String classType;
    private String pushAim;
    private String experienceButton;
    /**
     * Separate from jumpUrl; the two URLs are stored independently and neither falls back to the
     * other.
     */
    private String appMinaJumpUrl;
    /**
     * The only primitive field; it defaults to 0, so an unset value cannot be told apart from a 0
     * that was set explicitly.
     */
    private int noticeType;

    public String getMessageId() {
        return messageId;
    }

    /**
     * This setter sits next to its getter, while the setters for every other field follow the
     * block of getters further down.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getName() {
        return name;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelGroupId() {
        return channelGroupId;
    }

    public String getStart() {
        return start;
    }

    public String getShareId() {
        return shareId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getProductId() {
        return productId;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getJumpText() {
        return jumpText;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public String getJumpTag() {
        return jumpTag;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getClassType() {
        return classType;
    }

    public String getPushAim() {
        return pushAim;
    }

    public String getExperienceButton() {
        return experienceButton;
    }

    public String getAppMinaJumpUrl() {
        return appMinaJumpUrl;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelGroupId(String channelGroupId) {
        this.channelGroupId = channelGroupId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExternalProductId(String externalProductId) {
        this.externalProductId = externalProductId;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setJumpTag(String jumpTag) {
        this.jumpTag = jumpTag;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setPushAim(String pushAim) {
        this.pushAim = pushAim;
    }

    public void setExperienceButton(String experienceButton) {
        this.experienceButton = experienceButton;
    }

    public void setAppMinaJumpUrl(String appMinaJumpUrl) {
        this.appMinaJumpUrl = appMinaJumpUrl;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
