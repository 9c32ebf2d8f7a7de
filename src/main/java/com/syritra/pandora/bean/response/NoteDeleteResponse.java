package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of a note deletion ({code, message, data}; code 200 = deleted).
 */
public class NoteDeleteResponse implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
