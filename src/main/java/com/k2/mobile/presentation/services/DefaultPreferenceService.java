package com.k2.mobile.presentation.services;

import com.k2.mobile.domain.services.PreferenceManager;
import com.k2.mobile.domain.services.PreferenceManagerContract;

import javax.inject.Inject;

/**
 * Settings side of the PreferenceManager: a registered screen is told when the environment check
 * fails (not a test environment), so it can drop the entries meant for testers.
 */
public class DefaultPreferenceService implements PreferenceManagerContract,
        PreferenceManagerContract.View {

    private final PreferenceManager preferenceManager;
    private PreferenceManager.SettingsViewCallback settingsCallback;

    @Inject
    public DefaultPreferenceService(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    @Override
    public void registerSettingsCallback(PreferenceManager.SettingsViewCallback callback) {
        this.settingsCallback = callback;
        preferenceManager.attachView(this);
        preferenceManager.validateEnvironment();
    }

    @Override
    public void onValidationFailed() {
        if (settingsCallback != null) {
            settingsCallback.onSettingsRequested();
        }
    }
}
