/*
 * Models the result of a trial-course lookup: an int error code plus one ItemBean. The ItemBean
 * carries text, URLs for images, QR codes and video, timestamps, several boolean switches, and its
 * own small product and channel objects. All classes are plain holders with no logic, and every
 * nested type implements Serializable so the whole tree can pass through default Java
 * serialization. The ProductBean and ChannelBean here are separate classes from the same-named
 * ones in CourseBuyInfoBean and hold fewer fields. Values can move between the two models only by
 * copying each field by hand.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseBuyTrialInfoBean implements Serializable{

    private ItemBean item;
    /**
     * Defaults to 0 until set. Nothing here ties it to item, so item can be null whatever this
     * value is.
     */
    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean implements Serializable{
        private ChannelBean channel;
        private ProductBean product;
        /**
         * createTime and updateTime are longs, so values above 2,147,483,647 (the int maximum) fit
         * without overflow.
         */
        private long createTime;
        private long updateTime;
        /**
         * isShowExperience/setShowExperience describe the bean property showExperience. The fields
         * below that use isIsAlive/setIsAlive-style pairs keep the "is" in the property name, for
         * example isAlive. Renaming either style changes the name a bean-based mapper sees.
         */
        private boolean isShowExperience;
        private boolean isAlive;
        private boolean isExperienceVideoShow;
        private boolean isOpenABTest;
        private boolean isCanUseCouponRecord;
        /**
         * isBindExperience follows the showExperience style (property bindExperience), while
         * isBindPhone follows the isIs style (property isBindPhone).
         */
        private boolean isBindExperience;
        private boolean isBindPhone;
        private String imgUrl;
        private String description;
        private String goodsName;
        private String channelId;
        private String experienceQrUrl;  // 体验群二维码
        /**
         * experienceQrUrl and h5ExperienceQrUrl are separate strings, and nothing here falls back
         * from one to the other when one is empty.
         */
        private String h5ExperienceQrUrl;  // 体验群二维码
        private String experienceVideoUrl;  // 视频地址
        private String experienceQrDesc;  // 入群文案
        private String experienceVideoDesc;  // 视频文案
        /**
         * The video URL, description and cover URL are stored independently. isExperienceVideoShow
         * does not clear or check them.
         */
        private String experienceVideoCoverUrl; // 视频封面地址
        /**
         * kefuQrUrl and gzhQrUrl are separate strings with no link between them.
         */
        private String kefuQrUrl;
        private String gzhQrUrl;
        private String gzhQrDesc;  // 公众号的描述
        private String gzhGuideScanDoc;  // 扫码显示公众号的描述
        /**
         * distribute and noDistribute are two independent strings. Setting one does not clear or
         * change the other.
         */
        private String distribute;
        private String noDistribute;
        private String _id;
        /**
         * The accessors get__v/set__v keep the double underscore, so the bean property name is
         * __v.
         */
        private int __v;

        public ChannelBean getChannel() {
            return channel;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getDistribute() {
            return distribute;
        }

        public String getExperienceQrDesc() {
            return experienceQrDesc;
        }

        public String getExperienceQrUrl() {
            return experienceQrUrl;
        }

        public String getExperienceVideoCoverUrl() {
            return experienceVideoCoverUrl;
        }

        public String getExperienceVideoDesc() {
            return experienceVideoDesc;
        }

        public String getExperienceVideoUrl() {
            return experienceVideoUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGzhGuideScanDoc() {
            return gzhGuideScanDoc;
        }

        public String getGzhQrDesc() {
            return gzhQrDesc;
        }

        public String getGzhQrUrl() {
            return gzhQrUrl;
        }

        public String getH5ExperienceQrUrl() {
            return h5ExperienceQrUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getKefuQrUrl() {
            return kefuQrUrl;
        }

        public String getNoDistribute() {
            return noDistribute;
        }

        public ProductBean getProduct() {
            return product;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public int get__v() {
            return __v;
        }

        public String get_id() {
            return _id;
        }

        public boolean isBindExperience() {
            return isBindExperience;
        }

        /**
         * The getter is named isIsAlive and the setter setIsAlive, which together form the bean
         * property isAlive.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public boolean isIsBindPhone() {
            return isBindPhone;
        }

        public boolean isIsCanUseCouponRecord() {
            return isCanUseCouponRecord;
        }

        public boolean isIsExperienceVideoShow() {
            return isExperienceVideoShow;
        }

        public boolean isIsOpenABTest() {
            return isOpenABTest;
        }

        public boolean isShowExperience() {
            return isShowExperience;
        }

        public void setBindExperience(boolean bindExperience) {
            isBindExperience = bindExperience;
        }

        public void setChannel(ChannelBean channel) {
            this.channel = channel;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDistribute(String distribute) {
            this.distribute = distribute;
        }

        public void setExperienceQrDesc(String experienceQrDesc) {
            this.experienceQrDesc = experienceQrDesc;
        }

        public void setExperienceQrUrl(String experienceQrUrl) {
            this.experienceQrUrl = experienceQrUrl;
        }

        public void setExperienceVideoCoverUrl(String experienceVideoCoverUrl) {
            this.experienceVideoCoverUrl = experienceVideoCoverUrl;
        }

        public void setExperienceVideoDesc(String experienceVideoDesc) {
            this.experienceVideoDesc = experienceVideoDesc;
        }

        public void setExperienceVideoUrl(String experienceVideoUrl) {
            this.experienceVideoUrl = experienceVideoUrl;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGzhGuideScanDoc(String gzhGuideScanDoc) {
            this.gzhGuideScanDoc = gzhGuideScanDoc;
        }

        public void setGzhQrDesc(String gzhQrDesc) {
            this.gzhQrDesc = gzhQrDesc;
        }

        public void setGzhQrUrl(String gzhQrUrl) {
            this.gzhQrUrl = gzhQrUrl;
        }

        public void setH5ExperienceQrUrl(String h5ExperienceQrUrl) {
            this.h5ExperienceQrUrl = h5ExperienceQrUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setIsBindPhone(boolean isBindPhone) {
            this.isBindPhone = isBindPhone;
        }

        public void setIsCanUseCouponRecord(boolean isCanUseCouponRecord) {
            this.isCanUseCouponRecord = isCanUseCouponRecord;
        }

        public void setIsExperienceVideoShow(boolean isExperienceVideoShow) {
            this.isExperienceVideoShow = isExperienceVideoShow;
        }

        public void setIsOpenABTest(boolean isOpenABTest) {
            this.isOpenABTest = isOpenABTest;
        }

        public void setKefuQrUrl(String kefuQrUrl) {
            this.kefuQrUrl = kefuQrUrl;
        }

        public void setNoDistribute(String noDistribute) {
            this.noDistribute = noDistribute;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public void setShowExperience(boolean showExperience) {
            isShowExperience = showExperience;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void set__v(int __v) {
            this.__v = __v;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Product subset used by the trial item: body, totalFee, _id and priceCode. It is a
         * distinct class from CourseBuyInfoBean.ProductBean.
         */
        public static class ProductBean implements Serializable {
            private String body;
            /**
             * An int, so it holds only whole numbers. Any fractional amount would have to arrive
             * already scaled.
             */
            private int totalFee;
            private String _id;
            private String priceCode;

            public String getBody() {
                return body;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public String get_id() {
                return _id;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }

            public void setTotalFee(int totalFee) {
                this.totalFee = totalFee;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }

        /**
         * Channel subset used by the trial item. It adds experienceId, which
         * CourseBuyInfoBean.ChannelBean lacks, and has no group object.
         */
        public static class ChannelBean implements Serializable{
            private String experienceId;
            private String groupName;
            private String name;
            private String _id;

            public String getExperienceId() {
                return experienceId;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public void setExperienceId(String experienceId) {
                this.experienceId = experienceId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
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
