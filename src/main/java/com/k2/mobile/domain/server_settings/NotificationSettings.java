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
     * Verify if two instances of {@link NotificationSettings} are equal by comparing their settings field by field.
     *
     * @param o The other object to check equality with.
     * @return Whether they are equal or not.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof NotificationSettings) {
            NotificationSettings other = (NotificationSettings) o;
            // Compares name, access and environment one by one; two null fields count as equal.
            result = same(hubName, other.hubName) && same(hubListenAccess, other.hubListenAccess)
                    && same(environmentId, other.environmentId);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int h = hubName == null ? 0 : hubName.hashCode();
        h = 31 * h + (hubListenAccess == null ? 0 : hubListenAccess.hashCode());
        return 31 * h + (environmentId == null ? 0 : environmentId.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
