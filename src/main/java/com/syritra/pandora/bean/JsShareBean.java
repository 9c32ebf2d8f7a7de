package com.syritra.pandora.bean;

/**
 * What a web page hands to the JS bridge to share (share, shareToMessage, updateShare): title,
 * description, the link that is shared and the image shown with it. Parsed by fastjson, so each
 * field has a setter.
 */
public class JsShareBean {

    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
