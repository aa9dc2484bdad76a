/*
 * Declares the preview features screen's View and Presenter. As in the offline features contract,
 * Presenter does not extend BaseContract.Presenter; it gets its View through setView and has
 * subscribe and unsubscribe as a pair.
 */
package com.k2.mobile.domain.settings.preview_features;

import com.k2.mobile.domain.core.BaseContract;

/**
 * Contract between the preview features screen and its presenter.
 */
public interface PreviewFeaturesContract {

    interface View extends BaseContract.View {

        void showToolbarTitle();

        void lockOrientation();

        void bindPreferenceListener();

        void removePreference();

        /**
         * applyHolderMargins and resetHolderMargins are declared as a matching pair.
         */
        void applyHolderMargins();

        void resetHolderMargins();

        void closeScreen();

        void setListSelector();

        void openTimeOutAuthentication();
    }

    interface Presenter {

        void setView(View view);

        void loadView();

        void forceCrash();

        void onCancelSelected();

        void onCloseSelected();

        void subscribe();

        void unsubscribe();
    }
}
