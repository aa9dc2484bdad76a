/*
 * Drives the screen that holds the toolbar, navigation drawer, search box and task filter, mostly
 * by calling methods on an attached view. Search text and the chosen filter index become a
 * TaskListFilter posted on the event bus in a TaskListFilterChangedEvent. Typed searches are
 * delayed by 250 ms on a Timer that is replaced on each call, while filter picks are posted at
 * once. Connectivity changes re-register notifications, start both named services and load server
 * features if they have not been loaded yet. The constructor registers the menu event listener
 * with this presenter as its callback.
 */
package com.k2.mobile.domain;

import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.menu.DeviceViewUpdatedEvent;
import com.k2.mobile.domain.menu.MenuEventListener;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilter;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilterChangedEvent;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RootAppHolderPresenter implements RootAppHolderContract.Presenter, MenuEventListener.MenuEventCallback
{
	/**
	 * "WorkflowService" binding; onConnectivityChanged starts it together with the
	 * "ReminderService" one.
	 */
	private final ServiceProvider primaryServiceProvider;
	private final EventBusProvider eventBus;
	private final ServiceProvider secondaryServiceProvider;
	private final Logger logger;
	/**
	 * Kept as a provider so filterTasks can fetch a Timer on each call instead of reusing a
	 * cancelled one.
	 */
	private final Provider<Timer> timerProvider;
	private final DeviceDetailsManager deviceDetails;
	private final PreferencesAtm preferences;
	private final NetworkAvailability networkAvailability;
	private final StringResourceAtm stringResources;

	private RootAppHolderContract.View view;
	/**
	 * Timer holding the pending filter post, cancelled when the next query arrives.
	 */
	private Timer timer;
	/**
	 * Filter index chosen by the user; 0 by default, which buildFilter maps to all tasks.
	 */
	private int selectedFilter;
	private final NotificationRegistrationService notificationRegistration;
	/**
	 * Lets onConnectivityChanged skip loading server features once showBanner has run.
	 */
	private boolean featureBannerShown;

	@Inject
	public RootAppHolderPresenter(@Named("WorkflowService") ServiceProvider primaryServiceProvider, EventBusProvider eventBus,
		@Named("ReminderService") ServiceProvider secondaryServiceProvider, DeviceDetailsManager deviceDetails, Provider<Timer> timerProvider,
		PreferencesAtm preferences, MenuEventListener menuEventListener,
		NotificationRegistrationService notificationRegistrationService, Logger logger, NetworkAvailability networkAvailability,
		StringResourceAtm stringResources)
	{
		this.primaryServiceProvider = primaryServiceProvider;
		this.eventBus = eventBus;
		this.secondaryServiceProvider = secondaryServiceProvider;
		this.deviceDetails = deviceDetails;
		this.timerProvider = timerProvider;
		this.preferences = preferences;
		notificationRegistration = notificationRegistrationService;
		this.logger = logger;
		this.networkAvailability = networkAvailability;
		this.stringResources = stringResources;
		// set up global listener
		menuEventListener.register();
		// The listener keeps a reference to this presenter from construction onwards.
		menuEventListener.setCallback(this);
		featureBannerShown = false;
	}

	private void logEvent(String category, String eventName)
	{
		logger.log(category, eventName);
	}

	/**
	 * Example: selectedFilter 2 with "abc" gives a pending filter searching "abc"; any index
	 * outside 0 to 3, such as -1, falls back to selectAll.
	 */
	private TaskListFilter buildFilter(String searchString)
	{
		TaskListFilter filter = new TaskListFilter();
		filter.searchText = searchString;

		switch (selectedFilter)
		{
		case 0:
			filter.selectAll();
			break;
		case 1:
			filter.selectDelegated();
			break;
		case 2:
			filter.selectPending();
			break;
		case 3:
			filter.selectCompleted();
			break;
		default:
			filter.selectAll();
			break;
		}

		return filter;
	}

	/**
	 * Uses the same indexes as buildFilter; values outside 0 to 3 are logged as the all-tasks tap.
	 */
	private void logFilterTap(int filterType)
	{
		switch (filterType)
		{
		case 0:
			logEvent("Filter", "All Tasks Tapped");
			break;
		case 1:
			logEvent("Filter", "High Priority Tapped");
			break;
		case 2:
			logEvent("Filter", "Open Tapped");
			break;
		case 3:
			logEvent("Filter", "Sleeping Tapped");
			break;
		default:
			logEvent("Filter", "All Tasks Tapped");
			break;
		}
	}

	private void showBanner()
	{
		view.loadServerFeatures();
		featureBannerShown = true;
	}

	@Override
	public void onCreate()
	{
		// Server features load only when connected; if offline, onConnectivityChanged loads them
		// later. updateMenu uses view, so attachView must come first.
		if (networkAvailability.isConnected())
		{
			showBanner();
		}
		else
		{
			featureBannerShown = false;
		}
		view.setupToolbar();
		view.setupDrawerToggle();
		updateMenu();
		view.applyTypefaces();
		view.setupSearchViewListeners();
		view.closeDrawerDelayed();
		view.resetInboxFilter();
		view.applyCustomCompanyBanner();
	}

	@Override
	public void onDrawerOpened()
	{
		view.onMenuOpened();
	}

	@Override
	public void onDrawerClosed()
	{
		view.onMenuClosed();
	}

	/**
	 * The menu is refreshed so that rows that depend on server features, such as draft forms,
	 * match the features just loaded.
	 */
	@Override
	public void onServerFeaturesLoaded()
	{
		view.refreshMenu();
	}

	/**
	 * The clear button empties the query; with nothing left to clear it closes the search.
	 */
	@Override
	public void onSearchCleared(String searchText)
	{
		view.resetSearchView(searchText.length() == 0);
	}

	/**
	 * On a tablet the filter stays available while the list and detail are shown side by side.
	 */
	@Override
	public void onFilterRequested()
	{
		if (deviceDetails.isTabletSized())
		{
			view.enableFilterDropdown();
		}
	}

	/**
	 * The tap is logged on every call, even when the index is unchanged.
	 */
	@Override
	public void setSelectedFilter(int selectedFilter)
	{
		this.selectedFilter = selectedFilter;
		logFilterTap(this.selectedFilter);
	}

	@Override
	public void attachView(RootAppHolderContract.View view)
	{
		this.view = view;
	}

	@Override
	public void onSearchTextChanged(String searchText)
	{
		// Empty text hides the collapsed search view; any text disables the filter dropdown.
		if (searchText.length() == 0)
		{
			view.hideIconifiedSearchView();
		}
		else
		{
			view.disableFilterDropdown();
		}
	}

	/**
	 * Each call cancels the pending post and schedules a new one. Typing "a" then "ab" within 250
	 * ms posts only "ab". The task runs on the Timer's own thread, and trims the query when it
	 * runs. A cancelled Timer rejects schedule with IllegalStateException, so a fresh one is
	 * needed.
	 */
	@Override
	public void filterTasks(final String query, final boolean selectAll)
	{
		if (timer != null)
		{
			timer.cancel();
		}
		timer = timerProvider.get();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				eventBus.post(new TaskListFilterChangedEvent(buildFilter(query.trim()), selectAll));
			}
		}, 250);
	}

	@Override
	public void onConnectivityChanged(boolean deviceViewUpdated)
	{
		// With false nothing happens; with true, notifications, both services and the feature load
		// all run.
		if (deviceViewUpdated)
		{
			notificationRegistration.register();
			primaryServiceProvider.start();
			secondaryServiceProvider.start();
			if (!featureBannerShown)
			{
				showBanner();
			}
		}
	}

	@Override
	public void onSearchFocusChanged(boolean selectEnabled, String searchText)
	{
		// Losing focus with empty text hides the search view; any other case is ignored.
		if (!selectEnabled)
		{
			if (searchText.length() == 0)
			{
				view.hideIconifiedSearchView();
			}
		}
	}

	@Override
	public void onClose()
	{
		eventBus.post(new ApplicationClosedEvent());
	}

	/**
	 * Posts at once, with no delay, an empty search and selectAll true; for example index 3 posts
	 * a completed filter.
	 */
	@Override
	public void onFilterSelected(int selectedFilter)
	{
		setSelectedFilter(selectedFilter);
		if (deviceDetails.isTabletSized())
		{
			view.enableFilterDropdown();
		}
		eventBus.post(new TaskListFilterChangedEvent(buildFilter(""), true));
	}

	@Override
	public void onFeatureUnavailable(String featureName)
	{
		// Only the draft forms name is swapped for a readable message; a null name reaches
		// logError unchanged.
		if ((featureName != null) && (featureName.equals(stringResources.draftFormsFeatureName())))
		{
			featureName = "Draft Forms are not supported on this environment";
		}
		logger.logError("Features", featureName);
	}

	@Override
	public void onSearchVisibilityChanged(boolean searchVisible)
	{
		if (!searchVisible)
		{
			view.hideIconifiedSearchView();
		}
		else
		{
			view.showSearchView();
		}
	}

	@Override
	public void onSearchTapped()
	{
		// Checks isTablet, not isTabletSized as the filter and search-expanded methods do.
		if (deviceDetails.isTablet())
		{
			view.hideToolbarTitle();
			view.removeSearchViewEndMargin();
			view.setSearchViewFullWidth();
		}

		logEvent("Inbox List", "Search Tapped");
	}

	/**
	 * The same value updates the draft count and, with the ATM setting enabled, the badge; with no
	 * view attached, nothing happens.
	 */
	@Override
	public void onNavigationItemSelected(int selected)
	{
		if (view != null)
		{
			view.updateDraftCount(selected);
			if (preferences.isAtmEnabled())
			{
				view.setBadgeCount(selected);
			}
		}
	}

	@Override
	public void onSearchExpanded(boolean searchVisible)
	{
		if (deviceDetails.isTabletSized())
		{
			if (!searchVisible)
			{
				view.hideIconifiedSearchView();
			}
		}
	}

	@Override
	public void onSearchClosed()
	{
		// An empty search is posted through the 250 ms delay, replacing any query still pending.
		filterTasks("", true);

		if (deviceDetails.isTablet())
		{
			view.showToolbarTitle();
			view.setSearchViewWrapWidth();
			view.collapseSearchView();
		}
	}

	@Override
	public void updateInboxCount(int selected)
	{
		if (view != null)
		{
			view.updateInboxCount(selected);
		}
	}

	@Override
	public void showSelectedFilter()
	{
		view.showFilterMenu(selectedFilter);
	}

	@Override
	public void updateOutboxCount(int selected)
	{
		if (view != null)
		{
			view.updateOutboxCount(selected);
		}
	}

	@Override
	public void reregisterNotifications()
	{
		if (notificationRegistration != null)
		{
			notificationRegistration.register();
		}
	}

	@Override
	public void updateMenu()
	{
		// Margins are set only on tablet-sized devices; the workspace or standard menu is chosen
		// on every device.
		if (deviceDetails.isTabletSized())
		{
			if (deviceDetails.isTabletLandscape())
			{
				view.removeContentMargins();
			}
			else
			{
				view.applyContentMargins();
			}
		}

		if (preferences.isAtmLoggedIn())
		{
			view.showWorkspaceMenu();
		}
		else
		{
			view.showStandardMenu();
		}
	}

	@Override
	public void onDeviceViewUpdated()
	{
		// Other subscribers learn of the change through the bus; this presenter does not subscribe
		// to it itself.
		if (eventBus != null)
		{
			eventBus.post(new DeviceViewUpdatedEvent());
		}
	}

	@Override
	public void openDrawer()
	{
		view.openDrawer();
	}

	@Override
	public void closeDrawer()
	{
		view.closeDrawerDelayed();
	}

	@Override
	public void openSettings()
	{
		view.openSettings();
	}

	@Override
	public void openAbout()
	{
		view.openAbout();
	}

	@Override
	public void clearAtmSettings()
	{
		if (preferences != null)
		{
			preferences.clearAtmSettings();
		}
	}

	@Override
	public void showOfflineMessage()
	{
		if (view != null)
		{
			view.showOfflineMessage();
		}
	}

	@Override
	public void showSyncProgress()
	{
		// Progress is shown by enabling the outbox entry, and hideSyncProgress disables it.
		if (view != null)
		{
			view.enableOutbox();
		}
	}

	@Override
	public void hideSyncProgress()
	{
		if (view != null)
		{
			view.disableOutbox();
		}
	}
}
