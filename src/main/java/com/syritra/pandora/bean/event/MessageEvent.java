package com.syritra.pandora.bean.event;

/**
 * A named happening on the one-minute trial screen, which the buy page records.
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
