package com.k2.mobile.domain.server_settings;

/**
 * Interface which defines contract for ServerSettingsManager. Provides a standard way of working with persisted feedback url.
 */
public interface ServerSettingsManager {
    /**
     * Retrieves the feedback url from storage.
     *
     * @return The feedback url.
     */
    String getFeedbackUrl();
}
