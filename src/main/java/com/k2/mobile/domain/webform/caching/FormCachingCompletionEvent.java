/*
 * Holds a single form URL, fixed when the object is constructed.
 */
package com.k2.mobile.domain.webform.caching;

public class FormCachingCompletionEvent {
    public final String formUrl;

    public FormCachingCompletionEvent(String formUrl) {
        this.formUrl = formUrl;
    }
}
