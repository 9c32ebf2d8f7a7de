/*
 * Calls the StateBean constructor with no arguments, then stores the banner name, which has a
 * getter and no setter.
 */
package com.syritra.pandora.bean.track;

/**
 * 首页banner点击埋点bean
 */
public class TrackBannerBean extends StateBean {

    // "bannerName": the tapped banner's name
    private String bannerName;

    public TrackBannerBean(String bannerName) {
        super();
        this.bannerName = bannerName;
    }

    public String getBannerName() {
        return bannerName;
    }
}
