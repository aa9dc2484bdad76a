package com.k2.mobile.domain.server_settings;

import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.SettingsDTO;

import java.util.List;

import javax.inject.Inject;

/**
 * Default implementation of {@link ServerSettingsHandler} that will load, store all the settings and make sure push
 * notification settings and the response time out settings are up to date.
 */
public class DefaultServerSettingsHandler implements ServerSettingsHandler {
    private final K2ApiWebService apiWebService;
    private final KeyValueStore keyValueStore;
    private final TimeOutService timeOutService;

    @Inject
    public DefaultServerSettingsHandler(K2ApiWebService apiWebService, KeyValueStore keyValueStore, TimeOutService timeOutService) {
        this.apiWebService = apiWebService;
        this.keyValueStore = keyValueStore;
        this.timeOutService = timeOutService;
    }

    /**
     * A failed fetch is not surfaced when hub name and listen access are already stored. In that
     * case the caller gets the stored settings through onSettingsUnchanged.
     */
    private void reportError(final NotificationUpdateCallback callback, final Exception error) {
        final NotificationSettings currentSettings = getSettings();

        if (currentSettings.isConfigured()) {
            callback.onSettingsUnchanged(currentSettings);
        } else {
            callback.onError(error);
        }
    }

    /**
     * Persist the feedback url to the underlying store.
     *
     * @param url The feedback url to save.
     */
    private void saveFeedbackUrl(String url) {
        if (keyValueStore != null) {
            keyValueStore.put("FeedbackURL", url);
        }
    }

    /**
     * The defaults leave notifications and sign-out off. The feedback URL defaults to null, which
     * clears the stored value when the server sends no FeedbackURL.
     */
    private void handleSettings(List<SettingsDTO> settings, final NotificationUpdateCallback callback) {
        String hubListenAccess = null;
        String hubName = null;
        String environmentId = null;
        String enable = "false";
        String feedbackUrl = null;
        String signOutOnPeriodOfInactivity = "false";

        for (SettingsDTO setting : settings) {
            if (setting != null) {
                // Names match with contains, not equality. Any name containing a key is taken,
                // these checks decide which key claims it, and a later duplicate overwrites an
                // earlier value.
                if (setting.getName().contains("SendPushNotifications")) {
                    enable = setting.getValue();
                    continue;
                }

                if (setting.getName().contains("HubName")) {
                    hubName = setting.getValue();
                    continue;
                }

                if (setting.getName().contains("HubListenAccess")) {
                    hubListenAccess = setting.getValue();
                    continue;
                }

                if (setting.getName().contains("EnvironmentId")) {
                    environmentId = setting.getValue();
                    continue;
                }

                if (setting.getName().contains("ApplicationTimeout")) {
                    // The timeout is applied during iteration, while the other values take effect
                    // only after the loop.
                    timeOutService.setApplicationTimeout(setting.getValue());
                    continue;
                }

                // There is no continue here, so a name containing both SignOutOnTimeOut and
                // FeedbackURL sets both values.
                if (setting.getName().contains("SignOutOnTimeOut")) {
                    signOutOnPeriodOfInactivity = setting.getValue();
                }

                if (setting.getName().contains("FeedbackURL")) {
                    feedbackUrl = setting.getValue();
                }
            }

        }

        // The feedback URL and sign-out flag are written on every successful fetch, even when
        // notifications are disabled.
        saveFeedbackUrl(feedbackUrl);
        timeOutService.setSignOutOnTimeOut(signOutOnPeriodOfInactivity);

        // parseBoolean gives false for anything but a case-insensitive "true", including null.
        if (!Boolean.parseBoolean(enable)) {
            callback.onNotificationsDisabled();
        } else {
            final NotificationSettings newSettings = new NotificationSettings(hubListenAccess, hubName, environmentId);

            // The store is written only when the values differ. The callback gets a fresh instance
            // either way.
            if (hasChanged(newSettings)) {
                saveSettings(newSettings);
                callback.onSettingsUpdated(new NotificationSettings(hubListenAccess, hubName, environmentId));
            } else {
                callback.onSettingsUnchanged(new NotificationSettings(hubListenAccess, hubName, environmentId));
            }
        }
    }

    /**
     * Helper method for comparing an instance of settings against what is already stored, i.e. to see if we need to update the hub registration or not.
     *
     * @param newSettings - The {@link NotificationSettings} to check equality against.
     * @return Whether the settings have changed or not.
     */
    private boolean hasChanged(NotificationSettings newSettings) {
        final NotificationSettings currentSettings = getSettings();
        // Relies on NotificationSettings.equals, which compares the three fields one by one.
        return !currentSettings.equals(newSettings);
    }

    /**
     * Save the updated settings to the underlying store.
     *
     * @param settings - The Settings that have changed.
     */
    private void saveSettings(NotificationSettings settings) {
        // With no store nothing is persisted, and later reads return nulls.
        if (keyValueStore != null) {
            keyValueStore.put("HubListenAccess", settings.hubListenAccess);
            keyValueStore.put("HubName", settings.hubName);
            keyValueStore.put("EnvironmentId", settings.environmentId);
        }
    }

    private String getHubName() {
        String value = null;
        if (keyValueStore != null) {
            value = keyValueStore.get("HubName");
        }
        return value;
    }

    /**
     * Getter for the Environment ID stored on the device
     *
     * @return The ID
     */
    private String getEnvironmentId() {
        String value = null;
        if (keyValueStore != null) {
            value = keyValueStore.get("EnvironmentId");
        }
        return value;
    }

    private String getHubListenAccess() {
        String value = null;
        if (keyValueStore != null) {
            value = keyValueStore.get("HubListenAccess");
        }
        return value;
    }

    @Override
    public NotificationSettings getSettings() {
        // Each call builds a new snapshot from the store; with no store all fields are null.
        return new NotificationSettings(getHubListenAccess(), getHubName(), getEnvironmentId());
    }

    @Override
    public void fetchSettings(final NotificationUpdateCallback callback) {
        // This handler does not switch threads, so callbacks run wherever the web service delivers
        // its result.
        apiWebService.getSettings(new RequestCallback<List<SettingsDTO>>() {
            @Override
            public void onError(RequestException error) {
                reportError(callback, error);
            }

            @Override
            public void onSuccess(List<SettingsDTO> data) {
                // A null or empty list is treated as a failure, so stored settings are left as
                // they were.
                if (data != null && data.size() > 0) {
                    handleSettings(data, callback);
                } else {
                    Exception e = new Exception("Server Response is Empty");
                    reportError(callback, e);
                }
            }
        });
    }

    /**
     * Clear the settings that are stored on the device
     */
    @Override
    public void clearSettings() {
        // Writes null for all three hub keys; the feedback URL is kept.
        saveSettings(new NotificationSettings(null, null, null));
    }
}
