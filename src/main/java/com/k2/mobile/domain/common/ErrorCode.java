/*
 * Holder class that cannot be instantiated because its only constructor is private.
 */
package com.k2.mobile.domain.common;

public final class ErrorCode {

    private ErrorCode() {
        //No instances
    }
}
