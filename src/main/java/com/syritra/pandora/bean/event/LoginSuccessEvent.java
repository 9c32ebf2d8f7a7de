/*
 * Carries a fromGuest flag, false unless the one-argument constructor sets it.
 */
package com.syritra.pandora.bean.event;

public class LoginSuccessEvent {

    public boolean fromGuest;

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(boolean fromGuest) {
        this.fromGuest = fromGuest;
    }
}
