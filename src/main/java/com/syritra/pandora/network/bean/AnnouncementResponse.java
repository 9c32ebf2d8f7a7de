/*
 * Holds one announcement as plain data: a title, body text, optional link text with its URL, and
 * two flags. No method checks the fields against each other, so a true isLink with a null linkURL
 * is stored as given.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class AnnouncementResponse implements Serializable {

    private String title;
    private String content;
    private String linkText;
    /**
     * Under JavaBeans naming, the accessor pair isLink/setLink exposes this field as a property
     * called link, not isLink.
     */
    private boolean isLink;
    private String linkURL;
    /**
     * Likewise, isOpen/setOpen expose this field as a property called open.
     */
    private boolean isOpen;

    public String getContent() {
        return content;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLink() {
        return isLink;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
