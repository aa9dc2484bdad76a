/*
 * Checked request failure that carries a numeric error code alongside the message and cause.
 */
package com.k2.mobile.domain.common;

public class RequestException extends Exception {
    /**
     * Set once at construction and read through getErrorCode.
     */
    private final int errorCode;

    public RequestException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
    public int getErrorCode(){
        return this.errorCode;
    }
}
