/*
 * Splits coupons into two lists, unusedCoupons and usedCoupons. Both hold the same CouponsBean
 * type, and nothing in that type records which list an entry came from. Each coupon carries owner
 * details, long timestamps and two small nested objects for its channel and channel group. There
 * is no logic: getters and setters only pass fields through.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class RepairPunchCouponsResponse {

    private int errCode;
    /**
     * Either list may be null when its key is missing, independently of the other.
     */
    private List<CouponsBean> unusedCoupons;
    private List<CouponsBean> usedCoupons;

    public int getErrCode() {
        return errCode;
    }

    public List<CouponsBean> getUnusedCoupons() {
        return unusedCoupons;
    }

    public List<CouponsBean> getUsedCoupons() {
        return usedCoupons;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setUnusedCoupons(List<CouponsBean> unusedCoupons) {
        this.unusedCoupons = unusedCoupons;
    }

    public void setUsedCoupons(List<CouponsBean> usedCoupons) {
        this.usedCoupons = usedCoupons;
    }

    public static class CouponsBean {
        private String nickName;
        /**
         * _channel and _channelGroup decode into small objects with name and _id, whereas
         * _channelPayRecord and _recommend stay plain strings; any of them is null when its key is
         * absent.
         */
        private ChannelBean _channel;
        private String _channelPayRecord;
        private ChannelGroupBeanX _channelGroup;
        private String _recommend;
        private String courseType;
        /**
         * Held as a long alongside usedTime, createTime and updateTime; this class does no
         * conversion to dates.
         */
        private long repairPunchDate;
        /**
         * Like __v, left at 0 when its key is missing.
         */
        private int handle;
        private String status;
        private String phone;
        private String source;
        private String unionid;
        private long usedTime;
        /**
         * Unlike isAlive, whose accessors are isIsAlive and setIsAlive, this field's accessors are
         * isCouponEnable and setCouponEnable. Bean-style tools therefore see a property named
         * couponEnable, while the field name stays isCouponEnable.
         */
        private boolean isCouponEnable;
        private boolean isAlive;
        private long createTime;
        private long updateTime;
        private int __v;
        private String _id;

        public String getCourseType() {
            return courseType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getHandle() {
            return handle;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public long getRepairPunchDate() {
            return repairPunchDate;
        }

        public String getSource() {
            return source;
        }

        public String getStatus() {
            return status;
        }

        public String getUnionid() {
            return unionid;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public long getUsedTime() {
            return usedTime;
        }

        public int get__v() {
            return __v;
        }

        public ChannelBean get_channel() {
            return _channel;
        }

        public ChannelGroupBeanX get_channelGroup() {
            return _channelGroup;
        }

        public String get_channelPayRecord() {
            return _channelPayRecord;
        }

        public String get_id() {
            return _id;
        }

        public String get_recommend() {
            return _recommend;
        }

        public boolean isCouponEnable() {
            return isCouponEnable;
        }

        public boolean isIsAlive() {
            return isAlive;
        }

        /**
         * Assigns without "this." because the parameter is named couponEnable and does not shadow
         * the field.
         */
        public void setCouponEnable(boolean couponEnable) {
            isCouponEnable = couponEnable;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setHandle(int handle) {
            this.handle = handle;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRepairPunchDate(long repairPunchDate) {
            this.repairPunchDate = repairPunchDate;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsedTime(long usedTime) {
            this.usedTime = usedTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_channel(ChannelBean _channel) {
            this._channel = _channel;
        }

        public void set_channelGroup(ChannelGroupBeanX _channelGroup) {
            this._channelGroup = _channelGroup;
        }

        public void set_channelPayRecord(String _channelPayRecord) {
            this._channelPayRecord = _channelPayRecord;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public void set_recommend(String _recommend) {
            this._recommend = _recommend;
        }

        /**
         * ChannelBean and ChannelGroupBeanX have the same two fields, name and _id, but are
         * separate types, so a value of one can't be assigned to the other.
         */
        public static class ChannelBean {
            private String name;
            private String _id;

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }

        public static class ChannelGroupBeanX {
            private String name;
            private String _id;

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }
    }
}
