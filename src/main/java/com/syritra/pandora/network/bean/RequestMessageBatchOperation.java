/*
 * Describes one operation applied to several messages at once: a mode, the ids of the messages it
 * targets, and their message type.
 */
package com.syritra.pandora.network.bean;

import java.util.List;

public class RequestMessageBatchOperation {

    private String mode;

    private List<String> msgIds;
    private String messageType;

    public RequestMessageBatchOperation(String mode, List<String> msgIds, String messageType) {
        this.mode = mode;
        // The id list is kept by reference, so edits to it before sending change the request.
        this.msgIds = msgIds;
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMode() {
        return mode;
    }

    public List<String> getMsgIds() {
        return msgIds;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }
}
