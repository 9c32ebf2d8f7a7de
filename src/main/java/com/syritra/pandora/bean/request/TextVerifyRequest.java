/*
 * Carries one content string, set by its only constructor.
 */
package com.syritra.pandora.bean.request;

public class TextVerifyRequest {

    public String content;

    public TextVerifyRequest(String content) {
        this.content = content;
    }
}
