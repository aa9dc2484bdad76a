/*
 * Drives the preview-features settings screen. loadView fits the injected view to the OS level,
 * the device type and whether preview features are enabled, and the cancel and close actions both
 * close the screen. Between subscribe and unsubscribe it observes the shared StateHandler and
 * opens timeout authentication when the state matches TIMEOUT. setView must be called before the
 * methods that use the view; only loadView checks it for null.
 */
package com.k2.mobile.domain.settings.preview_features;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;

import javax.inject.Inject;

public class PreviewFeaturesPresenter implements Observer, PreviewFeaturesContract.Presenter {

    private final DeviceDetailsManager deviceDetailsManager;
    private final BuildServices buildServices;
	private final StateHandler<PreviewFeaturesPresenter> stateHandler;
    private PreviewFeaturesContract.View view;

    @Inject
    public PreviewFeaturesPresenter(final DeviceDetailsManager deviceDetailsManager, BuildServices buildServices,
							 StateHandler stateHandler) {
        this.deviceDetailsManager = deviceDetailsManager;
        this.buildServices = buildServices;
	    this.stateHandler = stateHandler;
    }

    private void applyDeviceState() {
        // A tablet in landscape takes precedence over a tablet in portrait. If neither holds, nothing is shown.
        if (deviceDetailsManager.isTabletLandscape())
            view.applyHolderMargins();
        else if (deviceDetailsManager.isTabletPortrait())
            view.resetHolderMargins();
    }

	@Override
	public void onErrorStateChanged() {
		// The state is an int compared with the ordinal of TIMEOUT, as on the offline screen; any
		// other state leaves the view alone.
		if(stateHandler.getState() == ErrorStates.TIMEOUT.ordinal())
		{
			view.openTimeOutAuthentication();
		}
	}

    @Override
    public void loadView() {
        if (view != null) {
            view.showToolbarTitle();
            // The ripple selector needs API 21; it is only ever applied here, never removed.
            if(buildServices.isLollipopOrLater()) {
                view.setListSelector();

            }
            if (deviceDetailsManager.isTablet())
                view.lockOrientation();
            else
                applyDeviceState();

            // When preview features are enabled the preference gets its listener; otherwise the
            // preference is removed from the screen.
            if(buildServices.arePreviewFeaturesEnabled())
                view.bindPreferenceListener();
            else
                view.removePreference();
        }
    }

    @Override
    public void setView(final PreviewFeaturesContract.View view) {
        this.view = view;
    }

    @Override
    public void forceCrash() {
        // Always throws; nothing here catches the exception, so it propagates to whoever calls
        // this method.
        throw new RuntimeException("QA test crash");
    }

    @Override
    public void onCancelSelected() {
        view.closeScreen();
    }

    @Override
    public void onCloseSelected() {
        view.closeScreen();
    }

	@Override
	public void subscribe() {
		// Checking right after registering catches a timeout already recorded before subscribe was
		// called.
		stateHandler.addObserver(this);
		onErrorStateChanged();
	}

	@Override
	public void unsubscribe() {
		stateHandler.removeObserver(this);
	}
}
