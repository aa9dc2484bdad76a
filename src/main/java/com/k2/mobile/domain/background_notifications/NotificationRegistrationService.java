package com.k2.mobile.domain.background_notifications;

/**
 * Push registration contract. BackgroundFetchingManager consults needsRegistration on every background
 * fetch.
 */
public interface NotificationRegistrationService {
    void register();

    void unregister();

    boolean needsRegistration();
}
