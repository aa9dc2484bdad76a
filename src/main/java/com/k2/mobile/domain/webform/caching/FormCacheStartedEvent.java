/*
 * Carries one form URL in a public final field set at construction.
 */
package com.k2.mobile.domain.webform.caching;

public class FormCacheStartedEvent {
    public final String formUrl;

    public FormCacheStartedEvent(String formUrl) {
        super();
        this.formUrl = formUrl;
    }
}
