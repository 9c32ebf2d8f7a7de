/*
 * Carries a class given as a String, unlike CloseActivityEvent, which holds a Class object.
 */
package com.syritra.pandora.bean.event;

public class OpenActivityEvent {
    public String clazz;

    public OpenActivityEvent(String clazz) {
        this.clazz = clazz;
    }
}
