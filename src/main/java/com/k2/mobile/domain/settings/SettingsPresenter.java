/*
 * Drives the settings screen. attachView must run before initialize, which wires the view's
 * listeners, adapts the layout for tablet or phone, and hides the offline-features entry when the
 * build disables offline caching. Outside test builds, initialize also registers a callback that
 * removes the preview-features entry. The navigation methods forward to the wireframe. Between
 * startObserving and stopObserving the presenter watches the shared error-state handler and opens
 * the timeout screen whenever that state is TIMEOUT.
 */
package com.k2.mobile.domain.settings;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PreferenceManager;
import com.k2.mobile.domain.services.PreferenceManagerContract;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;

import javax.inject.Inject;

/**
 * Presenter for the settings screen. Handles checking device status
 * and reacting to error state changes.
 */
public class SettingsPresenter
        implements Observer, SettingsContract.Presenter {
    //====================================================================
    // CLASS VARIABLES
    //====================================================================
    private SettingsContract.View view;
    private final DeviceDetailsManager deviceDetailsManager;
    private final BuildServices buildServices;
    private final SettingsContract.Wireframe wireframe;
    private final PreferenceManagerContract preferenceManagerContract;
    /**
     * Shared handler whose int state is compared against ErrorStates ordinals.
     */
    private final StateHandler<SettingsPresenter> stateHandler;

    //====================================================================
    // CONSTRUCTORS
    //====================================================================
    @Inject
    public SettingsPresenter(DeviceDetailsManager deviceDetailsManager, BuildServices buildServices,
                             SettingsContract.Wireframe wireframe, PreferenceManagerContract preferenceManagerContract,
                             StateHandler stateHandler) {

        this.deviceDetailsManager = deviceDetailsManager;
        this.buildServices = buildServices;
        this.wireframe = wireframe;
        this.preferenceManagerContract = preferenceManagerContract;
        this.stateHandler = stateHandler;
    }

    //====================================================================
    // CLASS METHODS
    //====================================================================
    //----------------------------------------------------------------------
    // OVERRIDDEN METHODS
    //----------------------------------------------------------------------
    @Override
    public void onErrorStateChanged() {
        // getState returns an ordinal, so this compares against TIMEOUT's position, 3; every other
        // state causes no navigation here.
        if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal())
            wireframe.showTimeOutAuthentication();
    }

    @Override
    public void initialize() {
        view.applyToolbarTypeface();
        view.setLogsClickListener();
        view.setOfflineFeaturesClickListener();
        view.setPreviewFeaturesClickListener();
        // Tablets get their own layout and skip the tablet-in-landscape and tablet-in-portrait status check.
        if (deviceDetailsManager.isTablet()) view.lockPortraitOrientation();
        else updateDeviceStatus();
        // With offline caching disabled by the build, the offline entry goes and the cache mode is reset.
        if (this.buildServices.isOfflineCachingDisabled()) {
            this.view.removeOfflineFeaturesPreference();
            this.view.restoreListPreferenceValue();
        }
        if (this.buildServices.isLollipopOrLater())
            this.view.applyRippleSelector();
        // Test builds never register the callback, so their preview-features entry stays in place.
        if(!this.buildServices.isTestBuild())
            preferenceManagerContract.registerSettingsCallback(settingsCallback);
    }

    @Override
    public void attachView(SettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void updateDeviceStatus() {
        // A tablet in landscape takes precedence; if neither check applies, no status is shown.
        if (deviceDetailsManager.isTabletLandscape())
            view.applyLandscapeMargins();
        else if (deviceDetailsManager.isTabletPortrait())
            view.applyPortraitMargins();
    }

    @Override
    public void showHelp() {
        view.logUsageStatsTapped();
    }

    @Override
    public void navigateHome() {
        wireframe.showSystemLogs();
    }

    @Override
    public void navigateBack() { wireframe.showOfflineFeatures(); }

    @Override
    public void navigateToSettings() {
        this.wireframe.showPreviewFeatures();
    }

    /**
     * Pair with startObserving so timeout navigation stops once this screen is no longer
     * observing.
     */
    @Override
    public void stopObserving() {
        stateHandler.removeObserver(this);
    }

    /**
     * onErrorStateChanged runs right after subscribing, so a TIMEOUT that is already set opens the
     * timeout screen at once instead of waiting for the next change.
     */
    @Override
    public void startObserving() {
        stateHandler.addObserver(this);
        onErrorStateChanged();
    }

    /**
     * Runs only after initialize has registered it, and it uses view, so attachView must have run
     * first.
     */
    private final PreferenceManager.SettingsViewCallback settingsCallback = new PreferenceManager.SettingsViewCallback() {
        @Override
        public void onSettingsRequested() {
            view.removePreviewFeaturesPreference();
        }
    };
}
