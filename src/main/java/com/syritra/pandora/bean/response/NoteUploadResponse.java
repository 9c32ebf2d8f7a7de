package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of a note upload ({code, message, data}; code 200 = stored).
 */
public class NoteUploadResponse implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
