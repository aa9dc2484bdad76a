/*
 * Loads the server's feature flags off the calling thread and stores a status for each of the two
 * tracked features before it tells the caller. loadFeatures hands the web request to the executor.
 * A non-null list goes to handleFeatures, which marks both features DISABLED and then raises each
 * one the server reports active to ACTIVE. A request error or a null list goes to reportError,
 * which marks both UNKNOWN. In every path the store writes finish before the callback is posted
 * through postExecutionThread, so a listener that reads the store sees the new statuses.
 */
package com.k2.mobile.domain.server.features;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.FeatureDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Default implementation of {@link ServerFeaturesHandler} that will load and store Server Features.
 */
public class DefaultServerFeaturesHandler implements ServerFeaturesHandler {
    /**
     * Every callback result is posted through this thread rather than called directly from the
     * request path.
     */
    private final PostExecutionThread postExecutionThread;
    private final K2ApiWebService apiWebService;
    private final KeyValueStore keyValueStore;
    private final Logger logger;
    /**
     * Runs the whole web request, so loadFeatures returns at once and the caller's thread never
     * waits on the network.
     */
    private final Executor executor;

    @Inject
    public DefaultServerFeaturesHandler(PostExecutionThread postExecutionThread, Executor executor, Logger logger, K2ApiWebService apiWebService, KeyValueStore keyValueStore) {
        this.postExecutionThread = postExecutionThread;
        this.apiWebService = apiWebService;
        this.keyValueStore = keyValueStore;
        this.logger = logger;
        this.executor = executor;
    }

    /**
     * Both features are set to UNKNOWN before the failure is reported, so the store does not keep
     * an ACTIVE status the server could not confirm.
     */
    private void reportError(final ServerFeaturesCallback callback, final Exception error) {
        saveFeatureStatus(FeatureStatus.UNKNOWN.toString());
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFeaturesLoadFailed(error);
            }
        });
    }

    /**
     * Writes one status to both the push notification key and the drafts key; any new tracked
     * feature needs its own save call here as well.
     */
    private void saveFeatureStatus(String value) {
        savePushNotificationStatus(value);
        saveDraftsStatus(value);
    }

    private void handleFeatures(List<FeatureDTO> featureDTOs, final ServerFeaturesCallback callback) {
        // Both features start as DISABLED, so a feature that is missing, listed as inactive, or
        // absent from an empty list ends up DISABLED. For example, a list holding only an active
        // SourceCode.Drafts entry leaves PushNotification DISABLED and Drafts ACTIVE.
        saveFeatureStatus(FeatureStatus.DISABLED.toString());

        for (FeatureDTO featureDTO : featureDTOs) {

            // Null entries and entries with no name are skipped without error. Names other than
            // the two tracked keys match neither branch and are ignored.
            if (featureDTO == null || featureDTO.getFeatureName() == null) {
                continue;
            }

            if (featureDTO.getFeatureName().equals("SourceCode.PushNotification")) {
                if (featureDTO.getIsActive()) {
                    savePushNotificationStatus(FeatureStatus.ACTIVE.toString());
                    logger.logInfo("Push Notifications", "Push Notifications are enabled on the server");
                } else {
                    logger.logInfo("Push Notifications", "Push Notifications are not enabled on the server");
                }
            } else if (featureDTO.getFeatureName().equals("SourceCode.Drafts")) {
                if (featureDTO.getIsActive()) {
                    saveDraftsStatus(FeatureStatus.ACTIVE.toString());
                    logger.logInfo("Drafts", "Drafts are enabled on the server");
                } else {
                    logger.logInfo("Drafts", "Drafts are not enabled on the server");
                }
            }
        }

        // The callback is posted only after every status write, including the writes for a list
        // that matched nothing.
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFeaturesLoaded();
            }
        });
    }

    /**
     * Helper method for storing the feature status of the Push Notifications feature on the users device.
     *
     * @param value The status to save
     */
    private void savePushNotificationStatus(String value) {
        // With no store injected, the status is simply not saved and loading still reports
        // completion.
        if (keyValueStore != null) {
            keyValueStore.put("SourceCode.PushNotification", value);
        }
    }

    /**
     * Helper method for storing the feature status of the Drafts feature on the users device.
     *
     * @param value The status to save
     */
    private void saveDraftsStatus(String value) {
        if (keyValueStore != null) {
            keyValueStore.put("SourceCode.Drafts", value);
        }
    }

    @Override
    public void loadFeatures(final ServerFeaturesCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                apiWebService.getFeatures(new RequestCallback<List<FeatureDTO>>() {
                    @Override
                    public void onError(RequestException error) {
                        reportError(callback, error);
                    }

                    @Override
                    public void onSuccess(List<FeatureDTO> data) {
                        // A null list counts as a failure and leaves both features UNKNOWN. An
                        // empty list counts as success and leaves both DISABLED.
                        if (data != null) {
                            handleFeatures(data, callback);
                        } else {
                            Exception e = new Exception("Server Features - Call Succeeded but received empty response.");
                            reportError(callback, e);
                        }
                    }
                });
            }
        });
    }
}
