/*
 * Carries a Class value in a public field, set by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class CloseActivityEvent {
    public Class clazz;

    public CloseActivityEvent(Class clazz) {
        this.clazz = clazz;
    }
}
