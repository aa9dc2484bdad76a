package com.k2.mobile.domain.server.features;

/**
 * Interface which defines contract for DefaultServerFeaturesManager. Provides a standard way of working with persisted server features.
 */
public interface ServerFeaturesManager {

    /**
     * Reports whether a server feature is enabled.
     */
    boolean isEnabled();
}
