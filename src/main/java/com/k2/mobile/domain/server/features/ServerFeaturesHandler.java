package com.k2.mobile.domain.server.features;

/**
 * Interface which defines contract for DefaultServerFeaturesHandler. Provides a standard way of loading Server Features.
 */
public interface ServerFeaturesHandler {

    /**
     * Statuses are persisted via toString(), so renaming a constant changes the stored text.
     */
    enum FeatureStatus {
        UNKNOWN,
        DISABLED,
        ACTIVE
    }

    interface ServerFeaturesCallback {

        void onFeaturesLoaded();

        void onFeaturesLoadFailed(Exception error);
    }

    void loadFeatures(ServerFeaturesCallback callback);
}
