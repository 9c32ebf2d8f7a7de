package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of the text check ({code, message, data}; code 200 = passed).
 */
public class TextVerifyResponse implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
