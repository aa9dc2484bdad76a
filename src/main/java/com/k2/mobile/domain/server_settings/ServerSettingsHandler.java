package com.k2.mobile.domain.server_settings;

/**
 * Loads push notification settings from the server and keeps them on the device.
 */
public interface ServerSettingsHandler {
    interface NotificationUpdateCallback {
        /**
         * Callback for state indicating that the Devices' Notification Settings have been updated.
         *
         * @param newSettings, contains the newly fetched settings (e.g. Hub Name, Listen Key, Environment Id)
         */
        void onSettingsUpdated(NotificationSettings newSettings);

        /**
         * Callback for state indicating that the Devices' Notification Settings have not been updated.
         *
         * @param currentSettings, contains current settings (e.g. Hub Name, Listen Key, Environment Id)
         */
        void onSettingsUnchanged(NotificationSettings currentSettings);

        /**
         * Callback for state indicating that Push Notifications have been disabled.
         **/
        void onNotificationsDisabled();

        /**
         * Callback for when an error occurs, when fetching notifications.
         */
        void onError(Exception error);
    }

    /**
     * Returns the stored values, not the last fetched ones; fields may be null.
     */
    NotificationSettings getSettings();

    /**
     * The default implementation calls exactly one callback method per fetch.
     */
    void fetchSettings(NotificationUpdateCallback callback);

    /**
     * Clears the stored hub values only.
     */
    void clearSettings();
}
