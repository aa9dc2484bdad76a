/*
 * Builds DraftsWebViewPresenter instances for Dagger from eleven providers, one per constructor
 * parameter. The constructor stores each provider. get() pulls one value from each provider and
 * calls the presenter constructor with them in parameter order. create() wraps the constructor as
 * a static method. Each get() makes a new presenter, while whether its dependencies are new or
 * shared is decided by the providers' bindings.
 */
package com.k2.mobile.domain.drafts.webview.presenter;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.webform.WebFormContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftsWebViewPresenter_Factory implements Factory<DraftsWebViewPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DraftsDataInteractor> draftsInteractorProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<DraftsManager> draftsManagerProvider;

  /**
   * A raw Provider of StateHandler, matching the presenter's raw parameter, which the presenter
   * stores as a StateHandler typed to itself.
   */
  private final Provider<StateHandler> stateHandlerProvider;

  /**
   * This is the web form wireframe, which the presenter uses to open task actions, not the drafts
   * list wireframe.
   */
  private final Provider<WebFormContract.Wireframe> wireframeProvider;

  private final Provider<SyncTaskDataInteractor> syncTaskInteractorProvider;

  /**
   * The asserts run only when Java assertions are enabled. Without them, a null provider is
   * accepted here and fails only when get() calls it.
   */
  public DraftsWebViewPresenter_Factory(
      Provider<Logger> loggerProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<DraftsManager> draftsManagerProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<WebFormContract.Wireframe> wireframeProvider,
      Provider<SyncTaskDataInteractor> syncTaskInteractorProvider) {
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert draftsInteractorProvider != null;
    this.draftsInteractorProvider = draftsInteractorProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert draftsManagerProvider != null;
    this.draftsManagerProvider = draftsManagerProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert syncTaskInteractorProvider != null;
    this.syncTaskInteractorProvider = syncTaskInteractorProvider;
  }

  @Override
  public DraftsWebViewPresenter get() {
    // The order must match the presenter constructor exactly. All eleven types differ, so a
    // mismatch fails to compile. A new presenter dependency needs a new field, constructor and
    // create() parameter, and argument here.
    return new DraftsWebViewPresenter(
        loggerProvider.get(),
        draftsInteractorProvider.get(),
        permissionCheckerProvider.get(),
        loginServiceProvider.get(),
        networkAvailabilityProvider.get(),
        offlineFormsDataStoreProvider.get(),
        buildServicesProvider.get(),
        draftsManagerProvider.get(),
        stateHandlerProvider.get(),
        wireframeProvider.get(),
        syncTaskInteractorProvider.get());
  }

  /**
   * Returns the Factory interface type and takes the same eleven providers, in the same order, as
   * the constructor.
   */
  public static Factory<DraftsWebViewPresenter> create(
      Provider<Logger> loggerProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<DraftsManager> draftsManagerProvider,
      Provider<StateHandler> stateHandlerProvider,
      Provider<WebFormContract.Wireframe> wireframeProvider,
      Provider<SyncTaskDataInteractor> syncTaskInteractorProvider) {
    return new DraftsWebViewPresenter_Factory(
        loggerProvider,
        draftsInteractorProvider,
        permissionCheckerProvider,
        loginServiceProvider,
        networkAvailabilityProvider,
        offlineFormsDataStoreProvider,
        buildServicesProvider,
        draftsManagerProvider,
        stateHandlerProvider,
        wireframeProvider,
        syncTaskInteractorProvider);
  }
}
