package com.k2.mobile.domain.services;

/**
 * Answers questions about the running build and the device platform: version names, build
 * flavour flags and the platform levels that decide which code paths may run.
 */
public interface BuildServices {

    /**
     * @return true on Android 5.0 (API 21) or later, where the ripple selectors, circular reveal
     * and other API 21 calls may be used.
     */
    boolean isLollipopOrLater();

    /**
     * @return true below Android 4.4 (API 19), where WebView scripts are read back through a
     * JavaScript interface instead of evaluateJavascript.
     */
    boolean isPreKitKat();

    /**
     * @return true for a debug build; analytics events are not sent from such builds.
     */
    boolean isDebugBuild();

    /**
     * @return true for a test (QA) build, which skips the test environment check.
     */
    boolean isTestBuild();

    /**
     * @return true when the preview features (the QA crash switch) may be shown.
     */
    boolean arePreviewFeaturesEnabled();

    /**
     * @return true for an automation build, which pre-fills the server and credentials.
     */
    boolean isAutomationEnabled();

    /**
     * @return the server value an automation build puts into the server field.
     */
    String getAutomationUsername();

    /**
     * @return the user name an automation build signs in with.
     */
    String getAutomationLoginUsername();

    /**
     * @return the password an automation build signs in with.
     */
    String getAutomationLoginPassword();

    /**
     * @return true when the device is protected by a screen lock (PIN, pattern or password).
     */
    boolean isDeviceSecure();

    /**
     * @return true when the device has fingerprint hardware with an enrolled fingerprint.
     */
    boolean hasFingerprintSupport();

    /**
     * @return true while the build runs in a mode in which neither the local (offline) nor the
     * remote response handler may take over WebView requests.
     */
    boolean isBuilding();

    /**
     * @return true when the server-side service is taken to be reachable, so a "couldn't find the
     * url." load error while connected is ignored.
     */
    boolean isServiceAvailable();

    /**
     * @return true when this build has offline form caching switched off: offline options and
     * indicators are hidden and the cache mode is forced to "never".
     */
    boolean isOfflineCachingDisabled();

    /**
     * @return true when form attachments may be cached while forms are cached offline.
     */
    boolean isCachingSupported();

    /**
     * @return true when downloaded attachments should go to the public Downloads folder.
     */
    boolean prefersPublicDownloads();

    /**
     * @return true when the platform requires downloaded attachments to go to the public
     * Downloads folder.
     */
    boolean requiresPublicDownloads();

    /**
     * @return true when the server check first asks the server for its version.
     */
    boolean shouldCheckServerVersion();

    /**
     * @return the Android release of the device, e.g. "8.1.0".
     */
    String getAndroidVersion();

    /**
     * @return the app's version name.
     */
    String getVersionName();

    /**
     * @return the app's version code.
     */
    int getVersionCode();
}
