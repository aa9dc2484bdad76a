/*
 * Reads the status DefaultServerFeaturesHandler saved under the drafts key and returns true only
 * when it equals ACTIVE. UNKNOWN, DISABLED or any other stored value gives false.
 */
package com.k2.mobile.domain.server.features;

import com.k2.mobile.domain.common.KeyValueStore;

import javax.inject.Inject;

public class DefaultServerFeaturesManager implements ServerFeaturesManager {
    private final KeyValueStore keyValueStore;

    @Inject
    public DefaultServerFeaturesManager(KeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    @Override
    public boolean isEnabled() {
        return ServerFeaturesHandler.FeatureStatus.ACTIVE.toString().equals(keyValueStore.get("SourceCode.Drafts"));
    }
}
