/*
 * Holds openid, mode and productId for a pay-order request, with a getter and a setter for each.
 */
package com.syritra.pandora.bean.request;

import com.syritra.pandora.AccountManager;

public class ApiPayOrderRequest {

    private String openid;
    private String mode;
    private String productId;

    public ApiPayOrderRequest() {
    }

    public String getMode() {
        return mode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getProductId() {
        return productId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Reads openid from AccountManager.getOpenidApp() at the moment of construction, so it
     * reflects the account state then. The no-argument constructor leaves all three fields null
     * until the setters run.
     */
    public ApiPayOrderRequest(String mode, String productId) {
        this.openid = AccountManager.getOpenidApp();
        this.mode = mode;
        this.productId = productId;
    }
}
