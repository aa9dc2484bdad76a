/*
 * Holds one message string in a public final field, set once.
 */
package com.k2.mobile.domain.webform.caching;

public class FormCacheErrorEvent {
    public final String message;

    public FormCacheErrorEvent(String message) {
        this.message = message;
    }
}
