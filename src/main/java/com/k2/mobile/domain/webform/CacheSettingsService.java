/*
 * Queries that decide whether cached forms are used and which caching mode is set.
 */
package com.k2.mobile.domain.webform;

public interface CacheSettingsService {

    boolean shouldUseCache();

    boolean isCacheAlways();

    boolean isCacheOnDemand();
}
