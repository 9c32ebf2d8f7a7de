/*
 * Exception that wraps a cause together with an int code.
 */
package com.syritra.pandora.network.constraint;

/**
 * 处理Error，并且添加response的code错误
 */

public class ResponseThrowable extends Exception {
    public int code;
    /**
     * Stays null unless assigned; getMessage() instead reports the wrapped cause.
     */
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
