/*
 * Builds DraftsListPresenter instances for Dagger by holding one Provider per constructor
 * dependency. On each get(), it pulls a value from every provider and passes them to the
 * constructor in parameter order. create() is a static shortcut to the constructor. Each get()
 * makes a new presenter, while whether its dependencies are fresh or shared depends on how each
 * provider is bound.
 */
package com.k2.mobile.domain.drafts.list.presenter;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftsListPresenter_Factory implements Factory<DraftsListPresenter> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DraftsDataInteractor> draftsInteractorProvider;

  private final Provider<DraftsListContract.Wireframe> wireframeProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * The asserts run only when Java assertions are enabled. Without them, a null provider is stored
   * here and fails only when get() calls it.
   */
  public DraftsListPresenter_Factory(
      Provider<Logger> loggerProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider,
      Provider<DraftsListContract.Wireframe> wireframeProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider) {
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert draftsInteractorProvider != null;
    this.draftsInteractorProvider = draftsInteractorProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public DraftsListPresenter get() {
    // Argument order must match the presenter constructor. All six types differ, so a mismatch
    // fails to compile. A new constructor parameter needs a new field, a constructor and create()
    // parameter, and an argument here.
    return new DraftsListPresenter(
        loggerProvider.get(),
        draftsInteractorProvider.get(),
        wireframeProvider.get(),
        networkAvailabilityProvider.get(),
        offlineFormsDataStoreProvider.get(),
        loginServiceProvider.get());
  }

  /**
   * Returns the Factory interface type and takes the same arguments, in the same order, as the
   * constructor.
   */
  public static Factory<DraftsListPresenter> create(
      Provider<Logger> loggerProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider,
      Provider<DraftsListContract.Wireframe> wireframeProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider) {
    return new DraftsListPresenter_Factory(
        loggerProvider,
        draftsInteractorProvider,
        wireframeProvider,
        networkAvailabilityProvider,
        offlineFormsDataStoreProvider,
        loginServiceProvider);
  }
}
