/*
 * Carries a Class value in a public field, set by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class CloseDialogEvent {
    public Class clazz;

    public CloseDialogEvent(Class clazz) {
        this.clazz = clazz;
    }
}
