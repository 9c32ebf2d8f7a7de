/*
 * Holds an error code and a list of products decoded from a response; it has no logic, and each
 * getter returns its field as set.
 */
package com.syritra.pandora.bean.response;

import java.util.List;

public class PeriodProductsResponse {

    private int errCode;
    /**
     * Null rather than empty when the key is absent, so code that iterates it needs a null check.
     */
    private List<ProductsBean> products;

    public int getErrCode() {
        return errCode;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }


    /**
     * Prices and period are float here, unlike the int prices of the other product beans, so a
     * value like 9.9 keeps its fraction; float also limits them to about seven significant digits.
     */
    public static class ProductsBean {

        private String _id;
        private String channelId;
        private String detail;
        private String name;
        private float originalPrice;
        private float period;
        private float totalFee;

        public String getChannelId() {
            return channelId;
        }

        public String getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public float getPeriod() {
            return period;
        }

        public float getTotalFee() {
            return totalFee;
        }

        public String get_id() {
            return _id;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPeriod(float period) {
            this.period = period;
        }

        public void setTotalFee(float totalFee) {
            this.totalFee = totalFee;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

}
