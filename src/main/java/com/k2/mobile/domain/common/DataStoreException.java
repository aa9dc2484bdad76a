/*
 * Checked exception thrown by the data store interfaces, wrapping an underlying cause with a
 * message.
 */
package com.k2.mobile.domain.common;

public class DataStoreException extends Exception {

    public DataStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
