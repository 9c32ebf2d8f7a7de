/*
 * Carries an optional order id; the no-argument constructor leaves it null.
 */
package com.syritra.pandora.bean.event;

public class GiftPaySuccessEvent {

    public String orderId;

    public GiftPaySuccessEvent() {
    }

    public GiftPaySuccessEvent(String orderId) {
        this.orderId = orderId;
    }
}
