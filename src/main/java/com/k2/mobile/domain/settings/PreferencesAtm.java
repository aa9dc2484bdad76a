package com.k2.mobile.domain.settings;

/**
 * Interface to get the atm related settings.
 *
 */
public interface PreferencesAtm {

    /**
     * Gets whether atm is supported on this build.
     * @return atm supported on this build field value.
     */
    boolean isAtmSupported();

    /**
     * Gets the atm's url.
     * @return the atm url field value.
     */
    String getAtmUrl();

    /**
     * Gets the atm's code.
     * @return the atm code field value.
     */
    String getAtmCode();

    /**
     * Gets whether the user is logged in to atm or not.
     * @return true if the user is logged in to atm, otherwise false.
     */
    boolean isAtmLoggedIn();

    /**
     * Gets whether a pin is required.
     * @return true if a pin is required, otherwise false.
     */
    boolean isPinRequired();

    /**
     * Gets whether the use of atm is enabled or not.
     * @return true if the use of atm is enabled, otherwise false.
     */
    boolean isAtmEnabled();

    /**
     * Clear atm related settings.
     */
    void clearAtmSettings();

    /**
     * Gets whether atm is configured on this device.
     * @return true if atm is configured, otherwise false.
     */
    boolean isAtmConfigured();
}
