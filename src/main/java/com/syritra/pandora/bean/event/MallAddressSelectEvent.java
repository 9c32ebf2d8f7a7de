/*
 * Pairs an int hash code with an address held as a JSON string, both set by its only constructor.
 */
package com.syritra.pandora.bean.event;

/**
 * 商城地址选择事件
 */
public class MallAddressSelectEvent {

    public int webHashCode;
    public String addressJson;

    public MallAddressSelectEvent(int webHashCode, String addressJson) {
        this.webHashCode = webHashCode;
        this.addressJson = addressJson;
    }
}
