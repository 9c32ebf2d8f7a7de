/*
 * Wraps a single product and an error code. Despite the plural name, products is one object, not a
 * list, so a payload that sends an array under that key would not decode into it. Beyond the core
 * product fields it carries display strings and URLs, all held as plain strings with no checks.
 */
package com.syritra.pandora.bean.response;

public class ProductInfoResponse {

    /**
     * Null when the key is missing; every product field is reached through this one reference.
     */
    private ProductsBean products;
    /**
     * 0 when absent, since int fields default to 0.
     */
    private int errCode;

    public int getErrCode() {
        return errCode;
    }

    public ProductsBean getProducts() {
        return products;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    /**
     * Shares core keys with PayOrdersResponse.ProductBean (_id, name, detail, int prices,
     * projectId, isAlive, times, __v) but lacks channelId, body, isValid, order and period, so the
     * two classes can't stand in for each other.
     */
    public static class ProductsBean {

        private String _id;
        private String name;
        private String detail;
        private int originalPrice;
        private int totalFee;
        private String projectId;
        private boolean isAlive;
        /**
         * Held as long so large numeric values fit; no conversion to a date happens here.
         */
        private long createTime;
        private long updateTime;
        private int __v;
        /**
         * These eight strings are stored as given; none is validated as a URL or checked for null,
         * so a missing key yields null from its getter.
         */
        private String appMinaButtonDesc;
        private String appMinaJumpUrl;
        private String buyUrlDesc;
        private String buyButtonDesc;
        private String buyUrl;
        private String kefuImageUrl;
        private String appImageUrl;
        private String appMinaImageUrl;

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public String getAppMinaButtonDesc() {
            return appMinaButtonDesc;
        }

        public String getAppMinaImageUrl() {
            return appMinaImageUrl;
        }

        public String getAppMinaJumpUrl() {
            return appMinaJumpUrl;
        }

        public String getBuyButtonDesc() {
            return buyButtonDesc;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public String getBuyUrlDesc() {
            return buyUrlDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDetail() {
            return detail;
        }

        public String getKefuImageUrl() {
            return kefuImageUrl;
        }

        public String getName() {
            return name;
        }

        public int getOriginalPrice() {
            return originalPrice;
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
         * Bean-style name derived from the field isAlive; a field-based decoder, like Gson in the
         * annotated beans of this package, binds the field, so this method name does not affect
         * which key fills it.
         */
        public boolean isIsAlive() {
            return isAlive;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public void setAppMinaButtonDesc(String appMinaButtonDesc) {
            this.appMinaButtonDesc = appMinaButtonDesc;
        }

        public void setAppMinaImageUrl(String appMinaImageUrl) {
            this.appMinaImageUrl = appMinaImageUrl;
        }

        public void setAppMinaJumpUrl(String appMinaJumpUrl) {
            this.appMinaJumpUrl = appMinaJumpUrl;
        }

        public void setBuyButtonDesc(String buyButtonDesc) {
            this.buyButtonDesc = buyButtonDesc;
        }

        public void setBuyUrl(String buyUrl) {
            this.buyUrl = buyUrl;
        }

        public void setBuyUrlDesc(String buyUrlDesc) {
            this.buyUrlDesc = buyUrlDesc;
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

        public void setKefuImageUrl(String kefuImageUrl) {
            this.kefuImageUrl = kefuImageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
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
}
