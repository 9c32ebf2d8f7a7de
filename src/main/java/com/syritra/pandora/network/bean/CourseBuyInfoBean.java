/*
 * Models a course purchase as a tree of Serializable holders: the top object joins a product, a
 * channel and purchase-level figures. ProductBean carries an InfoBean, and ChannelBean carries a
 * ChannelGroupBean, which in turn carries a CancelPayConfigBean. No method derives or validates
 * anything; each getter returns whatever was stored last. Every nested class implements
 * Serializable, because default Java serialization needs every non-transient field's type to be
 * serializable. Dropping it from any nested class would make serializing a filled object throw
 * NotSerializableException.
 */
package com.syritra.pandora.network.bean;

import java.io.Serializable;

public class CourseBuyInfoBean implements Serializable{

    /**
     * Public as well as wrapped by getProduct/setProduct, so code can assign it directly without
     * going through the setter.
     */
    public ProductBean product;
    private ChannelBean channel;
    /**
     * Independent of ProductBean.computedFee. Nothing in this class copies one into the other, so
     * a reader must choose which level to trust.
     */
    private int computedFee;
    /**
     * Accessors isGift/setGift make this the bean property gift. ProductBean keeps its own
     * separate isGift value.
     */
    private boolean isGift;
    /**
     * fromChannelGroup and fromUid also exist on ProductBean. The two copies are not kept in sync
     * here.
     */
    private String fromChannelGroup;
    private String fromUid;

    public ChannelBean getChannel() {
        return channel;
    }

    public int getComputedFee() {
        return computedFee;
    }

    public String getFromChannelGroup() {
        return fromChannelGroup;
    }

    public String getFromUid() {
        return fromUid;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * through this bean as well.
     */
    public ProductBean getProduct() {
        return product;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public void setComputedFee(int computedFee) {
        this.computedFee = computedFee;
    }

    public void setFromChannelGroup(String fromChannelGroup) {
        this.fromChannelGroup = fromChannelGroup;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setProduct(ProductBean product) {
        // Stores the reference as given, with no copy. Later edits to the passed-in object show up
        // here.
        this.product = product;

    }

    /**
     * Product part of the purchase: mostly strings, a few int amounts, two flags and an InfoBean
     * that stays null until setInfo is called.
     */
    public static class ProductBean implements Serializable {
        /**
         * The "_id" value is separate from the id field below. Each has its own accessors, and
         * nothing links them.
         */
        private String _id;
        private boolean isGift;
        /**
         * totalFee, price and computedFee are three independent ints. None of them is computed
         * from the others in this class.
         */
        private int totalFee;
        private String body;
        private String intro;
        private String id;
        private String name;
        private String cardNum;
        private String callbackUrl;
        /**
         * channelId, mode and callbackUrl reuse names that InfoBean also has. Each level stores
         * its own value, and nothing copies between them.
         */
        private String channelId;
        private String productId;
        private String guideMode;
        private int price;
        private String type;
        private String mode;
        private String fromUid;
        private String fromChannelGroup;
        private String virtualChannelId;
        private String priceCode;
        private String appCallbackUrl;
        private String appImageUrl;
        private String appButtonDesc;
        private String detail;
        /**
         * Accessors isOpenAppBuyGuide/setOpenAppBuyGuide make this the bean property
         * openAppBuyGuide.
         */
        private boolean isOpenAppBuyGuide;
        private InfoBean info;
        private int computedFee;

        public String getAppButtonDesc() {
            return appButtonDesc;
        }

        public String getAppCallbackUrl() {
            return appCallbackUrl;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public String getBody() {
            return body;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getComputedFee() {
            return computedFee;
        }

        public String getDetail() {
            return detail;
        }

        public String getFromChannelGroup() {
            return fromChannelGroup;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getGuideMode() {
            return guideMode;
        }

        public String getId() {
            return id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getIntro() {
            return intro;
        }

        public String getMode() {
            return mode;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceCode() {
            return priceCode;
        }

        public String getProductId() {
            return productId;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public String getType() {
            return type;
        }

        public String getVirtualChannelId() {
            return virtualChannelId;
        }

        public String get_id() {
            return _id;
        }

        public boolean isGift() {
            return isGift;
        }

        public boolean isOpenAppBuyGuide() {
            return isOpenAppBuyGuide;
        }

        public void setAppButtonDesc(String appButtonDesc) {
            this.appButtonDesc = appButtonDesc;
        }

        public void setAppCallbackUrl(String appCallbackUrl) {
            this.appCallbackUrl = appCallbackUrl;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setComputedFee(int computedFee) {
            this.computedFee = computedFee;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFromChannelGroup(String fromChannelGroup) {
            this.fromChannelGroup = fromChannelGroup;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setGift(boolean gift) {
            isGift = gift;
        }

        public void setGuideMode(String guideMode) {
            this.guideMode = guideMode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenAppBuyGuide(boolean openAppBuyGuide) {
            isOpenAppBuyGuide = openAppBuyGuide;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceCode(String priceCode) {
            this.priceCode = priceCode;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVirtualChannelId(String virtualChannelId) {
            this.virtualChannelId = virtualChannelId;
        }

        /**
         * The fastjson annotation explicitly binds the JSON key "_id" to this setter.
         * Deserialization therefore fills _id from that key rather than relying on the library's
         * rules for an underscore-prefixed setter name.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "_id")
        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Extra product settings: three ints, three strings and one double. Every field keeps its
         * Java default (0, null or 0.0) until it is set.
         */
        public static class InfoBean implements Serializable {

            private int duration;
            private int preferential;
            private int lessonDays;
            private String channelId;
            private String mode;
            private String callbackUrl;
            /**
             * The only floating-point field in the tree, so it can hold fractions such as 0.25
             * that the int fields would truncate to 0.
             */
            private double profitPerc;

            public String getCallbackUrl() {
                return callbackUrl;
            }

            public String getChannelId() {
                return channelId;
            }

            public int getDuration() {
                return duration;
            }

            public int getLessonDays() {
                return lessonDays;
            }

            public String getMode() {
                return mode;
            }

            public int getPreferential() {
                return preferential;
            }

            public double getProfitPerc() {
                return profitPerc;
            }

            public void setCallbackUrl(String callbackUrl) {
                this.callbackUrl = callbackUrl;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setLessonDays(int lessonDays) {
                this.lessonDays = lessonDays;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setPreferential(int preferential) {
                this.preferential = preferential;
            }

            public void setProfitPerc(double profitPerc) {
                this.profitPerc = profitPerc;
            }
        }
    }

    /**
     * Channel side of the purchase. It holds names, an id and a nested group object that is null
     * until set_channelGroup is called.
     */
    public static class ChannelBean implements Serializable {
        private String groupName;
        private String name;
        /**
         * The accessors get_channelGroup/set_channelGroup keep the leading underscore, so the bean
         * property name is _channelGroup.
         */
        private ChannelGroupBean _channelGroup;
        private String _id;

        public String getGroupName() {
            return groupName;
        }

        public String getName() {
            return name;
        }

        public ChannelGroupBean get_channelGroup() {
            return _channelGroup;
        }

        public String get_id() {
            return _id;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_channelGroup(ChannelGroupBean _channelGroup) {
            this._channelGroup = _channelGroup;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Group that a channel belongs to. It carries its own id, a name, a plain string for
         * _invitationChannel and a nested CancelPayConfigBean.
         */
        public static class ChannelGroupBean implements Serializable{
            private CancelPayConfigBean cancelPayConfig;
            private String name;
            private String _id;
            /**
             * Stored only as a string. Unlike _channelGroup on the outer class, no object is
             * attached for it.
             */
            private String _invitationChannel;

            public CancelPayConfigBean getCancelPayConfig() {
                return cancelPayConfig;
            }

            public String getName() {
                return name;
            }

            public String get_id() {
                return _id;
            }

            public String get_invitationChannel() {
                return _invitationChannel;
            }

            public void setCancelPayConfig(CancelPayConfigBean cancelPayConfig) {
                this.cancelPayConfig = cancelPayConfig;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void set_invitationChannel(String _invitationChannel) {
                this._invitationChannel = _invitationChannel;
            }

            /**
             * Three text values attached to the channel group. All are null until set, and none is
             * checked here.
             */
            public static class CancelPayConfigBean implements Serializable{
                private String avatar;
                private String description;
                private String jumpUrl;

                public String getAvatar() {
                    return avatar;
                }

                public String getDescription() {
                    return description;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }
            }
        }
    }
}
