/*
 * Parses the user's coupon list: each ItemsBean has an id, an amount, an expiry time, its source
 * and the user who shared it, plus two flags callers can set. items is null when the reply lacks
 * it.
 */
package com.syritra.pandora.network.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Coupon records of the user.
 */
public class MineCouponsCrashBean implements Serializable {
    private int errCode;
    private List<ItemsBean> items;

    public int getErrCode() {
        return errCode;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String _id;
        private int money;
        /**
         * A long with no unit stated here; money beside it is an int, and both read 0 when absent.
         */
        private long expireTime;
        private SourceBean source;
        private ShareUserBean shareUser;
        private boolean selected;
        private boolean showNotUse;

        public String get_id() {
            return _id;
        }

        public int getMoney() {
            return money;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public SourceBean getSource() {
            return source;
        }

        public ShareUserBean getShareUser() {
            return shareUser;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * selected and showNotUse are the only fields with setters, so they can be changed per
         * item after parsing; both start false unless the reply sets them.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShowNotUse() {
            return showNotUse;
        }

        public void setShowNotUse(boolean showNotUse) {
            this.showNotUse = showNotUse;
        }

        public static class SourceBean {
            private String mode;
            private String content;

            public String getMode() {
                return mode;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Reaching the sharer's nickName passes through shareUser and then info, and either may be
         * null when absent.
         */
        public static class ShareUserBean {
            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public static class InfoBean {
                private String nickName;

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
