/*
 * Carries one int, day, set by its only constructor.
 */
package com.syritra.pandora.bean.event;

public class ExpireBuySuccessEvent {
    public int day;

    public ExpireBuySuccessEvent(int day) {
        this.day = day;
    }
}
