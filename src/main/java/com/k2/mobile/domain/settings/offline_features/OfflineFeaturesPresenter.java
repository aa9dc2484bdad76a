/*
 * Drives the offline-features settings screen: it fits the injected view to the device type and OS
 * level, reacts when the cache setting is switched, and starts, refreshes or deletes cached data.
 * Cache work runs as Runnables on the injected executor, and the CacheManager reports back through
 * callback fields that update the view. The refreshPending flag links calls: a cache-setting
 * change that stops the caching service sets it, and a later refreshIfPending turns it into one
 * fetch. setView must come before any method that uses the view; only loadView and stopRefresh
 * check it for null. subscribe registers with the StateHandler and checks the current state at
 * once, and unsubscribe removes the registration.
 */
package com.k2.mobile.domain.settings.offline_features;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.k2.mobile.domain.webform.caching.CacheManager;

import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class OfflineFeaturesPresenter implements Observer, OfflineFeaturesContract.Presenter {

	private final DeviceDetailsManager deviceDetailsManager;
	private final Executor executor;
	private final BuildServices buildServices;
	private final CacheManager cacheManager;
	private final ServiceProvider serviceProvider;
	private final CacheInteractor cacheInteractor;
	private OfflineFeaturesContract.View view;
	private final StateHandler<OfflineFeaturesPresenter> stateHandler;
	private final CacheSettingsService cacheSettingsService;
	/**
	 * Set only when a cache-setting change stops the caching service; refreshIfPending consumes it
	 * to queue one fetch, while loadView, stopRefresh and the other branch of
	 * onCacheSettingChanged clear it.
	 */
	private boolean refreshPending;

	@Inject
	public OfflineFeaturesPresenter(final DeviceDetailsManager deviceDetailsManager, final CacheManager cacheManager,
							 final CacheSettingsService cacheSettingsService, final @Named("cache") ServiceProvider serviceProvider,
							 final Executor executor, final BuildServices buildServices, final CacheInteractor cacheInteractor,
							 final StateHandler stateHandler) {
		this.deviceDetailsManager = deviceDetailsManager;
		this.cacheManager = cacheManager;
		this.cacheSettingsService = cacheSettingsService;
		this.serviceProvider = serviceProvider;
		this.executor = executor;
		this.buildServices = buildServices;
		this.cacheInteractor = cacheInteractor;
		this.stateHandler = stateHandler;
		// Starting false means refreshIfPending does nothing until a cache-setting change asks for
		// a refresh.
		this.refreshPending = false;
	}

	/**
	 * A tablet in landscape takes precedence over a tablet in portrait. If neither holds, the view is left
	 * unchanged.
	 */
	private void applyDeviceState() {
		if (deviceDetailsManager.isTabletLandscape()) {
			view.applyHorizontalMargins();
		} else if (deviceDetailsManager.isTabletPortrait()) {
			view.applyLayoutMargins();
		}
	}

	@Override
	public void onErrorStateChanged() {
		// The handler's int state is compared with the ordinal of TIMEOUT, so this depends on the
		// handler storing ordinals of ErrorStates; any other state leaves the view alone.
		if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal()) {
			view.launchTimeOutAuthentication();
		}
	}

	@Override
	public void loadView() {
		if (view != null) {
			// Loading the view drops any pending refresh and closes a progress dialog left over
			// from earlier cache work.
			refreshPending = false;
			view.dismissProgressDialog();
			view.setupToolbar();
			// Tablets get the tablet layout instead of the tablet-in-landscape or tablet-in-portrait state.
			if (deviceDetailsManager.isTablet()) {
				view.setPortraitOrientation();
			} else {
				applyDeviceState();
			}
			// On Lollipop or later the ripple backgrounds are applied; on older builds the
			// form-attachment preference is removed, so that option only appears on newer OS
			// levels.
			if (buildServices.isLollipopOrLater()) {
				view.applyRippleBackgrounds();
			} else {
				view.removeFormAttachmentPreference();
			}

		}
	}

	@Override
	public void setView(final OfflineFeaturesContract.View view) {
		this.view = view;
	}

	@Override
	public void onCacheSettingChanged(final boolean cacheHurt) {
		// High-priority URLs are cleared on every change, whichever way the flag goes.
		cacheInteractor.clearHighPriorityUrls();
		// When true, the fetch is deferred: the service is stopped, a spinner shown, and
		// refreshIfPending later queues the fetch. When false, the fetch is queued at once and any
		// pending refresh is dropped.
		if(cacheHurt)
		{
			refreshPending = true;
			view.showIndeterminateProgress();
		    view.stopCachingService();
		}
		else
		{
			refreshPending = false;
			executor.execute(getCachedDataTask);
		}
	}

	@Override
	public void stopRefresh() {
		if (view != null) {
			refreshPending = false;
			view.dismissProgressDialog();
		}
	}

	@Override
	public void startCaching() {
		view.logDownloadFormsTapped();
		// The cache service provider starts only if the settings service says the cache is in use;
		// otherwise the view is asked to stop the caching service.
		if (cacheSettingsService.shouldUseCache()) {
			serviceProvider.start();
		} else {
			view.stopCachingService();
		}
	}

	@Override
	public void onInfoSelected() {
		view.logDownloadFormAttachmentsTapped();
	}

	@Override
	public void onCancelSelected() {
		view.finishWithTransition();
	}

	@Override
	public void onCloseSelected() {
		view.finishWithTransition();
	}

	@Override
	public void refreshIfPending() {
		// Runs the fetch at most once per pending flag, because the flag is cleared right after
		// queueing, so a second call before another setting change does nothing.
		if (refreshPending) {
			executor.execute(getCachedDataTask);
			refreshPending = false;
		}
	}
	@Override
	public void clearCache() {
		executor.execute(deleteCachedDataTask);
	}

	@Override
	public void subscribe() {
		// Checking right after registering means a timeout recorded before subscribe still opens
		// re-authentication.
		stateHandler.addObserver(this);
		onErrorStateChanged();

	}

	@Override
	public void unsubscribe() {
		stateHandler.removeObserver(this);
	}

	/**
	 * One shared Runnable; each execute call schedules the same instance. It reads
	 * getCachedDataCallback when it runs rather than when it is built, so the field declared below
	 * is already set by then.
	 */
	private final Runnable getCachedDataTask = new Runnable() {
		@Override
		public void run() {
			cacheManager.getCachedData(getCachedDataCallback);
		}
	};

	/**
	 * Success moves the view from the indeterminate spinner to determinate progress; an error
	 * closes the dialog and offers the clear-cache confirmation instead.
	 */
	private CacheInteractor.GetCachedDataCallback getCachedDataCallback = new CacheInteractor.GetCachedDataCallback() {
		@Override
		public void onSuccess() {
			view.showDeterminateProgress();
		}

		@Override
		public void onError() {
			view.dismissProgressDialog();
			view.showClearCacheConfirmation();
		}
	};

	/**
	 * Queued by clearCache; the deletion reports through deleteCachedDataCallback, which closes
	 * the progress dialog and shows the clear-cache confirmation.
	 */
	private final Runnable deleteCachedDataTask = new Runnable() {
		@Override
		public void run() {
			cacheManager.deleteCachedData(deleteCachedDataCallback);
		}
	};

	private CacheInteractor.DeleteCachedDataCallback deleteCachedDataCallback = new CacheInteractor.DeleteCachedDataCallback() {

		@Override
		public void onDeleted() {
			view.dismissProgressDialog();
			view.showClearCacheConfirmation();
		}
	};
}
