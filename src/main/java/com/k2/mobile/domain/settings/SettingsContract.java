/*
 * Declares the three roles of the settings screen: a View of setup, layout and listener commands;
 * a Presenter tied to that View through BaseContract.Presenter; and a Wireframe for the screens it
 * opens. The Wireframe's targets are the system logs, the preview features, the offline features
 * and the authentication timeout screen.
 */
package com.k2.mobile.domain.settings;

import com.k2.mobile.domain.core.BaseContract;

/**
 * Contract between the settings screen, its presenter and its navigation.
 */
public interface SettingsContract {

    interface View extends BaseContract.View {

        void lockPortraitOrientation();

        void logUsageStatsTapped();

        /**
         * The view can remove the preview features entry and the offline features entry, which are
         * also the two feature screens the Wireframe opens.
         */
        void removePreviewFeaturesPreference();

        void restoreListPreferenceValue();

        void applyPortraitMargins();

        void applyLandscapeMargins();

        void removeOfflineFeaturesPreference();

        void applyToolbarTypeface();

        void setLogsClickListener();

        void setOfflineFeaturesClickListener();

        void setPreviewFeaturesClickListener();

        void applyRippleSelector();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void initialize();

        void updateDeviceStatus();

        void showHelp();

        void navigateHome();

        void navigateBack();

        void navigateToSettings();

        /**
         * stopObserving and startObserving form a pair with no arguments. Which lifecycle calls
         * drive them is left to the caller.
         */
        void stopObserving();

        void startObserving();
    }

    interface Wireframe {

        void showSystemLogs();

        void showPreviewFeatures();

        void showOfflineFeatures();

        void showTimeOutAuthentication();
    }
}
