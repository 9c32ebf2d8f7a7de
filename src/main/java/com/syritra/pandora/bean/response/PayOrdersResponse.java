/*
 * Holds the result of an order-and-pay call as plain data, shaped to be filled by Gson from JSON.
 * The top level carries errCode and total_fee next to three nested objects: product, order and
 * wxPay. The order object in turn nests customData and callbackHeaders. None of these classes
 * holds logic: each getter returns its field and each setter replaces it, so data goes from the
 * decoder into the fields and out through the getters. Field names are the JSON keys unless a
 * @SerializedName says otherwise, which is why spellings such as total_fee, _id and __v must stay
 * as they are.
 */
package com.syritra.pandora.bean.response;

import com.google.gson.annotations.SerializedName;

public class PayOrdersResponse {

    /**
     * Null when the payload has no product object, since object fields start as null; the same
     * holds for order and wxPay.
     */
    private ProductBean product;
    private OrderBean order;
    /**
     * Primitive, so an absent key leaves it at 0, the same as an explicit 0; this field alone
     * can't tell the two apart.
     */
    private int errCode;
    /**
     * The snake-case name is the key it binds to, so renaming it to totalFee would leave it at 0
     * after decoding; the nested beans bind the separate camelCase key totalFee.
     */
    private int total_fee;
    /**
     * Decoded from the wxPay key; every field in it is a string, including timestamp.
     */
    private WxPayBean wxPay;

    public int getErrCode() {
        return errCode;
    }

    public OrderBean getOrder() {
        return order;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setWxPay(WxPayBean wxPay) {
        this.wxPay = wxPay;
    }


    /**
     * Product as embedded in the pay response; its int prices and double period differ in type
     * from the float fields of PeriodProductsResponse.ProductsBean, so the two can't be swapped
     * for one another even where the keys match.
     */
    public static class ProductBean {

        private String _id;
        private String name;
        private String detail;
        private int originalPrice;
        private int totalFee;
        private String channelId;
        private String body;
        private String projectId;
        private boolean isAlive;
        private boolean isValid;
        private int order;
        private long createTime;
        private long updateTime;
        private int __v;
        /**
         * A double while the price fields are int, so a fractional period survives decoding where
         * a fractional price would not fit.
         */
        private double period;

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public double getPeriod() {
            return period;
        }

        public String getProjectId() {
            return projectId;
        }

        public int getTotalFee() {
            return totalFee;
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

        /**
         * The field is named isAlive, so bean-style naming yields isIsAlive and setIsAlive; Gson
         * reads and writes the field directly and ignores these method names.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public boolean isIsValid() {
            return isValid;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPeriod(double period) {
            this.period = period;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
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

    }

    /**
     * Order record returned alongside the product; it repeats fee and product data (originalFee,
     * totalFee, productId) that also appear in ProductBean and CustomDataBean, and nothing here
     * keeps those copies consistent.
     */
    public static class OrderBean {
        private String _id;
        private String openid;
        private String unionid;
        private String appid;
        private String callbackUrl;
        private int originalFee;
        private int totalFee;
        private String mchId;
        private String productId;
        /**
         * These three flags each default to false when their key is missing, so a false isSuccess
         * does not by itself show that the key was present.
         */
        private boolean isFinished;
        private boolean isSuccess;
        private boolean isAlive;
        private long createTime;
        private long updateTime;
        /**
         * Nested object holding header values under keys that are not valid Java names;
         * CallbackHeadersBean shows how they are bound.
         */
        private CallbackHeadersBean callbackHeaders;
        /**
         * Decoded into a fixed class, so only the eight keys CustomDataBean declares are kept;
         * Gson drops any other key under customData.
         */
        private CustomDataBean customData;
        /**
         * An int like the fees; no code here relates it to originalFee or totalFee.
         */
        private int preferential;
        private int __v;

        public String getAppid() {
            return appid;
        }

        public CallbackHeadersBean getCallbackHeaders() {
            return callbackHeaders;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public CustomDataBean getCustomData() {
            return customData;
        }

        public String getMchId() {
            return mchId;
        }

        public String getOpenid() {
            return openid;
        }

        public int getOriginalFee() {
            return originalFee;
        }

        public int getPreferential() {
            return preferential;
        }

        public String getProductId() {
            return productId;
        }

        public int getTotalFee() {
            return totalFee;
        }

        public String getUnionid() {
            return unionid;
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

        public boolean isIsAlive() {
            return isAlive;
        }

        public boolean isIsFinished() {
            return isFinished;
        }

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCallbackHeaders(CallbackHeadersBean callbackHeaders) {
            this.callbackHeaders = callbackHeaders;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomData(CustomDataBean customData) {
            this.customData = customData;
        }

        public void setIsAlive(boolean isAlive) {
            this.isAlive = isAlive;
        }

        public void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setOriginalFee(int originalFee) {
            this.originalFee = originalFee;
        }

        public void setPreferential(int preferential) {
            this.preferential = preferential;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setTotalFee(int totalFee) {
            this.totalFee = totalFee;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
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
         * Nested copy of product fields inside the order; its period is a double and its prices
         * are int, matching ProductBean's types, and _project keeps its leading underscore because
         * that is the key it binds to.
         */
        public static class CustomDataBean {
            private String openid;
            private String _project;
            private String name;
            private double period;
            private int totalFee;
            private int originalPrice;
            private String productId;
            private String channelId;

            public String getChannelId() {
                return channelId;
            }

            public String getName() {
                return name;
            }

            public String getOpenid() {
                return openid;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public double getPeriod() {
                return period;
            }

            public String getProductId() {
                return productId;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public String get_project() {
                return _project;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPeriod(double period) {
                this.period = period;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setTotalFee(int totalFee) {
                this.totalFee = totalFee;
            }

            public void set_project(String _project) {
                this._project = _project;
            }
        }

        public static class CallbackHeadersBean {
            /**
             * Capitalized to match the key Authorization exactly, since Gson's default naming uses
             * the field name unchanged; a lower-case rename would leave it null.
             */
            private String Authorization;
            /**
             * Without this annotation the field would bind the key logintype and stay null for a
             * payload that sends login-type.
             */
            @SerializedName("login-type")
            private String logintype;
            @SerializedName("x-api-token")
            private String xapitoken;

            public String getAuthorization() {
                return Authorization;
            }

            public String getLogintype() {
                return logintype;
            }

            public String getXapitoken() {
                return xapitoken;
            }

            public void setAuthorization(String Authorization) {
                this.Authorization = Authorization;
            }

            public void setLogintype(String logintype) {
                this.logintype = logintype;
            }

            public void setXapitoken(String xapitoken) {
                this.xapitoken = xapitoken;
            }
        }

    }

    /**
     * Seven string fields; timestamp is a String here, not a long, so any numeric conversion is
     * left to whoever reads it.
     */
    public static class WxPayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword and can't be a field name, so the field is packageX and this
         * annotation binds it back to the key package; getPackageX and setPackageX follow the
         * field name, not the key.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String paySign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
