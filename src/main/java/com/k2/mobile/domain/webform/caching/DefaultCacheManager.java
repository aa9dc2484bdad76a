/*
 * Receives CacheManager's reports: a form is offline-able, or caching stopped.
 */
package com.k2.mobile.domain.webform.caching;

public interface DefaultCacheManager {
    void onFormOfflineable(String form);
    void onCachingStopped();
}
