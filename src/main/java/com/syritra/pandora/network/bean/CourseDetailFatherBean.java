/*
 * Holds the data of one course detail reply as a tree of plain serializable holders. The outer
 * object carries counts, flags, an auth string and an error code, and points to one ItemBean
 * (which points to one ChannelBean) and one ShareBean. Every method only reads or writes its own
 * field, so nothing is checked, computed or copied. Getters hand back the very nested objects that
 * were set, and the tree is only as complete as whatever filled it.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

/**
 * Each nested class here also implements Serializable, so the whole tree down to ChannelBean can
 * be written with Java serialization. A new field must likewise have a serializable type, or
 * writing fails with NotSerializableException.
 */
public class CourseDetailFatherBean implements Serializable{

    /**
     * Null until setItem is called, so a chain like getItem().get_channel() must allow for null at
     * both levels.
     */
    private ItemBean item;
    /**
     * Plain ints with no range check: they read 0 when never set, and negative values are stored
     * as given.
     */
    private int learnTimesCount;
    private int practiceTodayCount;
    /**
     * The boolean flags read false when never set. Their accessors drop the is prefix
     * (isCollected()/setCollected), unlike ItemBean's isIsAlive/setIsAlive, so a rename must
     * update the field and both accessors together.
     */
    private boolean isCollected;
    private boolean isPaid;
    private boolean isLimit;
    private String auth;
    /**
     * Stored as given and never compared here; a fresh bean reports 0, so 0 alone does not show
     * whether it was ever set.
     */
    private int errCode;
    private boolean isHotVipTimerEnable;
    private ShareBean share;

    /**
     * Defaults to 0.0f. As a float it holds values that are not exact binary fractions only
     * approximately, e.g. 0.1f.
     */
    private float readCoefficient;


    public String getAuth() {
        return auth;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Returns the stored reference, not a copy, so changing the returned ItemBean changes this
     * bean too.
     */
    public ItemBean getItem() {
        return item;
    }
    public int getLearnTimesCount() {
        return learnTimesCount;
    }

    public int getPracticeTodayCount() {
        return practiceTodayCount;
    }

    public float getReadCoefficient() {
        return readCoefficient;
    }

    public ShareBean getShare() {
        return share;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public boolean isHotVipTimerEnable() {
        return isHotVipTimerEnable;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setHotVipTimerEnable(boolean hotVipTimerEnable) {
        isHotVipTimerEnable = hotVipTimerEnable;
    }

    /**
     * Keeps the passed object itself and accepts null; the caller's later edits to that object
     * show through getItem.
     */
    public void setItem(ItemBean item) {
        this.item = item;
    }

    public void setLearnTimesCount(int learnTimesCount) {
        this.learnTimesCount = learnTimesCount;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void setPracticeTodayCount(int practiceTodayCount) {
        this.practiceTodayCount = practiceTodayCount;
    }

    public void setReadCoefficient(float readCoefficient) {
        this.readCoefficient = readCoefficient;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
    /**
     * Second level of the tree, reached through getItem. Its _channel field points to a
     * ChannelBean, the only third-level holder in this class.
     */
    public static class ItemBean implements Serializable{

        private String category;
        private String mode;
        private String name;
        private ChannelBean _channel;
        private boolean isAlive;
        /**
         * createTime and updateTime are independent longs; nothing checks that updateTime is at or
         * after createTime.
         */
        private long createTime;
        private long updateTime;
        private String topicStaticsUrl;
        private int __v;
        private String _id;
        public String getCategory() {
            return category;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public String getTopicStaticsUrl() {
            return topicStaticsUrl;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int get__v() {
            return __v;
        }

        public ChannelBean get_channel() {
            return _channel;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Boolean accessors here keep the doubled prefix (isIsAlive/setIsAlive), unlike the outer
         * class and ChannelBean.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTopicStaticsUrl(String topicStaticsUrl) {
            this.topicStaticsUrl = topicStaticsUrl;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_channel(ChannelBean _channel) {
            this._channel = _channel;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Has the same simple name as CourseGetShareBean.ShareBean.ChannelBean, but it is a
         * separate type with fewer fields, so code that uses both must qualify one of them.
         */
        public static class ChannelBean implements Serializable{

            private String _channelGroup;
            private String name;
            private String groupName;
            private boolean isHotVip;
            private String _id;

            public String getGroupName() {
                return groupName;
            }

            public String getName() {
                return name;
            }

            public String get_channelGroup() {
                return _channelGroup;
            }

            public String get_id() {
                return _id;
            }

            public boolean isHotVip() {
                return isHotVip;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            /**
             * The parameter is named hotVip, so it does not shadow the field and the assignment
             * needs no this. qualifier.
             */
            public void setHotVip(boolean hotVip) {
                isHotVip = hotVip;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_channelGroup(String _channelGroup) {
                this._channelGroup = _channelGroup;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }

    /**
     * Shares its simple name with CourseGetShareBean.ShareBean, yet the two are unrelated types:
     * this one holds a title, logo, link and description, while that one holds practice and punch
     * data.
     */
    public static class ShareBean implements Serializable{

        private String title;
        private String logoUrl;
        private String shareUrl;
        private String shareDesc;

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
