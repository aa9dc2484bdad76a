package com.k2.mobile.domain.server_settings;

/**
 * Container holder for the {@link DefaultServerSettingsHandler} result that will be passed into the {@link
 * ServerSettingsHandler.NotificationUpdateCallback}.
 */
public class NotificationSettings {
    public final String hubListenAccess;
    public final String hubName;
    public final String environmentId;

    public NotificationSettings(String hubListenAccess, String hubName, String environmentId) {
        this.hubListenAccess = hubListenAccess;
        this.hubName = hubName;
        this.environmentId = environmentId;
    }

    /**
     * Needs a non-empty hub name and listen access; the environment id is not checked.
     */
    public boolean isConfigured() {
        return hubName != null && hubListenAccess != null &&
                !hubName.isEmpty() && !hubListenAccess.isEmpty();
    }

    /**
     * Verify if two instances of {@link NotificationSettings} are equal by comparing their settings (hashcode).
     *
     * @param o The other object to check equality with.
     * @return Whether they are equal or not.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof NotificationSettings) {
            NotificationSettings other = (NotificationSettings) o;
            // Joins name, access and environment in that order, so a null field contributes the
            // text "null". For example, ("hub", "key", "1") joins to "hubkey1" before hashing.
            result = (hubName + hubListenAccess + environmentId).hashCode() == (other.hubName + other.hubListenAccess + other.environmentId).hashCode();
        }
        return result;
    }
}
