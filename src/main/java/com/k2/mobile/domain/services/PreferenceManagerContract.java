/*
 * Pairs a View that is told when validation fails with its Presenter, and lets callers register a
 * SettingsViewCallback.
 */
package com.k2.mobile.domain.services;

import com.k2.mobile.domain.core.BaseContract;

public interface PreferenceManagerContract {

    interface View extends BaseContract.View {
        void onValidationFailed();
    }

    interface Presenter extends BaseContract.Presenter<PreferenceManagerContract.View> {

    }

    void registerSettingsCallback(PreferenceManager.SettingsViewCallback callback);
}
