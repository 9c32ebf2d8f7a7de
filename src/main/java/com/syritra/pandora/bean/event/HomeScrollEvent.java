/*
 * Carries a position that stays -1 when built without an argument, so receivers see -1 when no
 * position was given.
 */
package com.syritra.pandora.bean.event;

public class HomeScrollEvent {

    public int pos = -1;

    public HomeScrollEvent() {
    }

    public HomeScrollEvent(int pos) {
        this.pos = pos;
    }
}
