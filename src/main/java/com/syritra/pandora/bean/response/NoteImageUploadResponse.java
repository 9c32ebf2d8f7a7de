/*
 * Maps the upload reply as code, message and a data object whose one string is the result. A
 * caller reads the URL through getData().getResult() after checking data for null.
 */
package com.syritra.pandora.bean.response;

import java.io.Serializable;

/**
 * Reply of a note image upload: data.result is the image's URL.
 */
public class NoteImageUploadResponse implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
