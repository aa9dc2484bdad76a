/*
 * Single query that reports whether attachment caching is turned on.
 */
package com.k2.mobile.domain.webform;

public interface AttachmentCacheSettingsService{
    boolean isAttachmentCacheEnabled();
}
