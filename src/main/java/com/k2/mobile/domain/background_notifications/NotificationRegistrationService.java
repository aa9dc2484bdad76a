package com.k2.mobile.domain.background_notifications;

/**
 * Push registration contract. BackgroundFetchingManager consults isRegistered on every background
 * fetch.
 */
public interface NotificationRegistrationService {
    void register();

    void unregister();

    boolean isRegistered();
}
