/*
 * Presenter for the launch screen: attaching a view logs device and app details, then decides
 * where to go. A logged-in user is sent to home and the unseen task counter is reset; anyone else
 * goes to login; either way the launch view is finished. release clears stored settings through
 * the preferences dependency, and handleNotification finishes the view's task affinity when a
 * notification tap is reported.
 */
package com.k2.mobile.domain.launcher;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class LaunchPresenter implements LauncherContract.Presenter {


	private final LoginService loginService;
	/**
	 * Not final: set by attachView and used by proceedAfterLaunch and handleNotification, so both
	 * need a view attached first.
	 */
	private LauncherContract.View view;
	private final LauncherContract.Wireframe wireframe;
	private final Logger logger;
	private final BuildServices buildServices;
	private final DeviceDetailsManager deviceDetailsManager;
	private final UnseenTaskCounter unseenTaskCounter;
	private final PreferencesAtm preferences;

	@Inject
	public LaunchPresenter(LauncherContract.Wireframe wireframe, LoginService loginService, Logger logger,
						   BuildServices buildServices,
						   DeviceDetailsManager deviceDetailsManager,
						   PreferencesAtm preferences,
						   UnseenTaskCounter unseenTaskCounter) {
		this.wireframe = wireframe;
		this.loginService = loginService;
		this.logger = logger;
		this.buildServices = buildServices;
		this.deviceDetailsManager = deviceDetailsManager;
		this.preferences = preferences;
		this.unseenTaskCounter = unseenTaskCounter;
	}

	private void logDetail(String detail) {
		logger.log("Launch Detail", detail);
	}

	private void proceedAfterLaunch() {
		if (loginService.isLoggedIn()) {
			wireframe.showHome();
			unseenTaskCounter.reset();
		}
		else {
			view.prepareLaunch();
			wireframe.showLogin();
		}

		// Runs on both branches, after the wireframe has been asked to open the next screen.
		view.finish();
	}

	private void logLaunchDetails() {
		if (deviceDetailsManager.isTablet()) {
			logDetail("Device Phone");
		} else {
			logDetail("Device Tablet");
		}
		logDetail(String.format("Locale %s", deviceDetailsManager.getDeviceId()));
		logDetail(String.format("Android %s", buildServices.getAndroidVersion()));
		String versionDisplay = String.format("%s (%s)", buildServices.getVersionName(), buildServices.getVersionCode());
		// Only the version line goes through logInfo; the other lines use log via logDetail.
		logger.logInfo("Launch Detail", String.format("App Version %s", versionDisplay));
	}

	@Override
	public void release() {
		if (preferences != null) {
			preferences.clearAtmSettings();
		}
	}

	/**
	 * The view must be stored before proceedAfterLaunch runs, because that method calls it.
	 */
	@Override
	public void attachView(LauncherContract.View v) {
		this.view = v;
		logLaunchDetails();
		proceedAfterLaunch();
	}

	@Override
	public void handleNotification(boolean show) {
		if (logger != null && show) {
			logger.log("Background Fetching", "Notification Tapped");
			view.finishAffinity();
		}
	}

}
