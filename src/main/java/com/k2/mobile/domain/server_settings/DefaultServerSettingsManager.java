/*
 * Returns the feedback URL that DefaultServerSettingsHandler saves under the FeedbackURL key, read
 * directly from the injected store.
 */
package com.k2.mobile.domain.server_settings;

import com.k2.mobile.domain.common.KeyValueStore;

import javax.inject.Inject;

public class DefaultServerSettingsManager implements ServerSettingsManager {
    private final KeyValueStore keyValueStore;

    @Inject
    public DefaultServerSettingsManager(KeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    @Override
    public String getFeedbackUrl() {
        String feedbackUrl;
        // Locking on the store instance only excludes other code that synchronizes on that same
        // object.
        synchronized(keyValueStore) {
            feedbackUrl = keyValueStore.get("FeedbackURL");
        }
        return feedbackUrl;
    }
}
