/*
 * Carries an error code and two possible text fields, and getResponseMsg picks one of them as the
 * message.
 */
package com.syritra.pandora.bean.response;

import com.syritra.pandora.utils.CommonUtils;

public class SimpleResponse {
    private int errCode;
    private String errMsg;
    //服务返回的message字段
    private String message;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMessage() {
        return message;
    }

    // Prefers errMsg, falls back to message
    public String getResponseMsg() {
        // Checks go through CommonUtils.isNotEmptyString; when neither field passes, the result is
        // null, so callers must handle a null message.
        if (CommonUtils.isNotEmptyString(errMsg)) {
            return errMsg;
        }
        if (CommonUtils.isNotEmptyString(message)) {
            return message;
        }
        return null;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
