/*
 * Builds AppFormWebViewPresenter instances for Dagger by holding one Provider per constructor
 * dependency and resolving them all on each get(). The constructor and the static create method
 * take the same nine providers. get() passes their values to the presenter constructor in
 * parameter order, so any change to that constructor needs the same change to the fields,
 * constructor, get() and create here.
 */
package com.k2.mobile.domain.forms.presenters;

import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFormWebViewPresenter_Factory implements Factory<AppFormWebViewPresenter> {
  /**
   * Supplies the ServiceProvider for the presenter's first parameter, which the presenter
   * constructor marks with the "cache" name qualifier.
   */
  private final Provider<ServiceProvider> serviceProvider;

  private final Provider<HighPriorityUrlDataStore> urlDataStore;

  private final Provider<Logger> logger;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionChecker;

  private final Provider<NetworkAvailability> networkAvailability;

  private final Provider<PreferencesAtm> preferences;

  private final Provider<StringResourceAtm> stringResources;

  private final Provider<DraftsManager> draftsManager;

  private final Provider<StateHandler> stateHandler;

  public AppFormWebViewPresenter_Factory(
      Provider<ServiceProvider> serviceProvider,
      Provider<HighPriorityUrlDataStore> urlDataStore,
      Provider<Logger> logger,
      Provider<PermissionAndPackageAvailabilityChecker> permissionChecker,
      Provider<NetworkAvailability> networkAvailability,
      Provider<PreferencesAtm> preferences,
      Provider<StringResourceAtm> stringResources,
      Provider<DraftsManager> draftsManager,
      Provider<StateHandler> stateHandler) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored as is and the matching get() call in get() throws a
    // NullPointerException.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert urlDataStore != null;
    this.urlDataStore = urlDataStore;
    assert logger != null;
    this.logger = logger;
    assert permissionChecker != null;
    this.permissionChecker = permissionChecker;
    assert networkAvailability != null;
    this.networkAvailability = networkAvailability;
    assert preferences != null;
    this.preferences = preferences;
    assert stringResources != null;
    this.stringResources = stringResources;
    assert draftsManager != null;
    this.draftsManager = draftsManager;
    assert stateHandler != null;
    this.stateHandler = stateHandler;
  }

  @Override
  public AppFormWebViewPresenter get() {
    // Each call builds a new presenter from fresh get() calls on every provider; whether the
    // dependencies are shared between presenters depends on each provider.
    return new AppFormWebViewPresenter(
        serviceProvider.get(),
        urlDataStore.get(),
        logger.get(),
        permissionChecker.get(),
        networkAvailability.get(),
        preferences.get(),
        stringResources.get(),
        draftsManager.get(),
        stateHandler.get());
  }

  /**
   * Same as calling the constructor; the new factory is returned under the Factory interface type.
   */
  public static Factory<AppFormWebViewPresenter> create(
      Provider<ServiceProvider> serviceProvider,
      Provider<HighPriorityUrlDataStore> urlDataStore,
      Provider<Logger> logger,
      Provider<PermissionAndPackageAvailabilityChecker> permissionChecker,
      Provider<NetworkAvailability> networkAvailability,
      Provider<PreferencesAtm> preferences,
      Provider<StringResourceAtm> stringResources,
      Provider<DraftsManager> draftsManager,
      Provider<StateHandler> stateHandler) {
    return new AppFormWebViewPresenter_Factory(
        serviceProvider,
        urlDataStore,
        logger,
        permissionChecker,
        networkAvailability,
        preferences,
        stringResources,
        draftsManager,
        stateHandler);
  }
}
