/*
 * Declares the offline features screen's View and Presenter. Unlike the settings contract,
 * Presenter here does not extend BaseContract.Presenter. It takes its View through its own setView
 * and declares subscribe and unsubscribe as a pair.
 */
package com.k2.mobile.domain.settings.offline_features;

import com.k2.mobile.domain.core.BaseContract;

/**
 * Contract between the offline features screen and its presenter.
 */
public interface OfflineFeaturesContract {

    interface View extends BaseContract.View {

        void setupToolbar();

        void setPortraitOrientation();

        void logDownloadFormsTapped();

        void logDownloadFormAttachmentsTapped();

        void stopCachingService();

        void applyHorizontalMargins();

        void applyLayoutMargins();

        void finishWithTransition();

        /**
         * Two progress displays are declared, one indeterminate and one determinate, with a single
         * dismissProgressDialog.
         */
        void showIndeterminateProgress();

        void showDeterminateProgress();

        void dismissProgressDialog();

        /**
         * Only the confirmation prompt is a view command. The presenter's clearCache is a separate
         * call.
         */
        void showClearCacheConfirmation();

        void applyRippleBackgrounds();

        void removeFormAttachmentPreference();

        void launchTimeOutAuthentication();
    }

    interface Presenter {

        void setView(View view);

        void loadView();

        /**
         * The new setting arrives as a single boolean, cacheHurt.
         */
        void onCacheSettingChanged(boolean cacheHurt);

        void stopRefresh();

        void startCaching();

        void onInfoSelected();

        void onCancelSelected();

        void onCloseSelected();

        void refreshIfPending();

        void clearCache();

        void subscribe();

        void unsubscribe();
    }
}
