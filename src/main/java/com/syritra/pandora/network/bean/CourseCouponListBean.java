/*
 * Maps a channel's coupons reply to an error code and a list of coupons, each with an id, the
 * course group it applies to and a selected flag. selected is the only field with a setter, so
 * code can change the selection after parsing while every other field stays as parsed.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Coupons of a channel.
 */
public class CourseCouponListBean implements Serializable {
    private int errCode;
    private List<CouponsBean> coupons;

    public int getErrCode() {
        return errCode;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public static class CouponsBean {
        private String _id;
        private ChannelGroupBean _channelGroup;
        /**
         * False unless the reply sets it or setSelected changes it.
         */
        private boolean selected;

        public String get_id() {
            return _id;
        }

        public ChannelGroupBean get_channelGroup() {
            return _channelGroup;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * The course group a coupon is good for.
     */
    public static class ChannelGroupBean {
        private String _id;
        private String name;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }
    }
}
