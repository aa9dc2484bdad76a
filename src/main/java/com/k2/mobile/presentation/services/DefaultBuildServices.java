package com.k2.mobile.presentation.services;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.BuildConfig;

import javax.inject.Inject;

/**
 * Answers from the platform version and the build's own facts (BuildConfig). This is a release
 * build: not a debug, test or automation build, with offline caching switched on.
 */
public class DefaultBuildServices implements BuildServices {

    /**
     * The injector builds this class without arguments, so the device-lock answers use the
     * application context handed over once by the application.
     */
    private static Context applicationContext;

    @Inject
    public DefaultBuildServices() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    @Override
    public boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public boolean isPreKitKat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    @Override
    public boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    @Override
    public boolean isTestBuild() {
        return false;
    }

    @Override
    public boolean arePreviewFeaturesEnabled() {
        return BuildConfig.DEBUG;
    }

    @Override
    public boolean isAutomationEnabled() {
        return false;
    }

    @Override
    public String getAutomationUsername() {
        return "";
    }

    @Override
    public String getAutomationLoginUsername() {
        return "";
    }

    @Override
    public String getAutomationLoginPassword() {
        return "";
    }

    @Override
    public boolean isDeviceSecure() {
        if (applicationContext == null) {
            return false;
        }
        KeyguardManager keyguardManager =
                (KeyguardManager) applicationContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? keyguardManager.isDeviceSecure() : keyguardManager.isKeyguardSecure();
    }

    @Override
    public boolean hasFingerprintSupport() {
        if (applicationContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            FingerprintManager fingerprintManager =
                    (FingerprintManager) applicationContext.getSystemService(Context.FINGERPRINT_SERVICE);
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public boolean isBuilding() {
        return false;
    }

    @Override
    public boolean isServiceAvailable() {
        return true;
    }

    @Override
    public boolean isOfflineCachingDisabled() {
        return false;
    }

    @Override
    public boolean isCachingSupported() {
        return true;
    }

    @Override
    public boolean prefersPublicDownloads() {
        return false;
    }

    /**
     * From Android N on, the download manager cannot be handed a file in the app's own folders, so
     * downloads go to the public Downloads folder.
     */
    @Override
    public boolean requiresPublicDownloads() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @Override
    public boolean shouldCheckServerVersion() {
        return true;
    }

    @Override
    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
