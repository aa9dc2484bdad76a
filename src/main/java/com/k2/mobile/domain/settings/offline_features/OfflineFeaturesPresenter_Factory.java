/*
 * A Dagger Factory that builds OfflineFeaturesPresenter instances from eight providers, one for
 * each constructor argument. The providers are stored once at construction. Each get call asks
 * every provider for a value and passes the values in the order the presenter's constructor
 * declares, so a fresh presenter comes from each call. The static create method is a shorthand for
 * the constructor that returns the Factory interface type.
 */
package com.k2.mobile.domain.settings.offline_features;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.k2.mobile.domain.webform.caching.CacheManager;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class OfflineFeaturesPresenter_Factory implements Factory<OfflineFeaturesPresenter> {
  /**
   * The providers themselves are kept, not their values, so whether get receives a shared or a new
   * dependency is decided by each provider, not by this class.
   */
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<CacheSettingsService> cacheSettingsServiceProvider;

  private final Provider<ServiceProvider> serviceProviderProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<CacheInteractor> cacheInteractorProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  public OfflineFeaturesPresenter_Factory(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider,
      Provider<ServiceProvider> serviceProviderProvider,
      Provider<Executor> executorProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<StateHandler> stateHandlerProvider) {
    // These asserts reject a null provider only when Java assertions are enabled; with them off, a
    // null provider fails later, inside get, with a NullPointerException.
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert cacheManagerProvider != null;
    this.cacheManagerProvider = cacheManagerProvider;
    assert cacheSettingsServiceProvider != null;
    this.cacheSettingsServiceProvider = cacheSettingsServiceProvider;
    assert serviceProviderProvider != null;
    this.serviceProviderProvider = serviceProviderProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert cacheInteractorProvider != null;
    this.cacheInteractorProvider = cacheInteractorProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  /**
   * The arguments must line up with the constructor's parameter list, device details first and
   * state handler last; swapping two providers of the same declared type would compile but hand
   * the presenter the wrong object. Each call constructs a new presenter.
   */
  @Override
  public OfflineFeaturesPresenter get() {
    return new OfflineFeaturesPresenter(
        deviceDetailsManagerProvider.get(),
        cacheManagerProvider.get(),
        cacheSettingsServiceProvider.get(),
        serviceProviderProvider.get(),
        executorProvider.get(),
        buildServicesProvider.get(),
        cacheInteractorProvider.get(),
        stateHandlerProvider.get());
  }

  /**
   * Callers receive the Factory interface type, so they do not depend on this concrete class.
   */
  public static Factory<OfflineFeaturesPresenter> create(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider,
      Provider<ServiceProvider> serviceProviderProvider,
      Provider<Executor> executorProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new OfflineFeaturesPresenter_Factory(
        deviceDetailsManagerProvider,
        cacheManagerProvider,
        cacheSettingsServiceProvider,
        serviceProviderProvider,
        executorProvider,
        buildServicesProvider,
        cacheInteractorProvider,
        stateHandlerProvider);
  }
}
