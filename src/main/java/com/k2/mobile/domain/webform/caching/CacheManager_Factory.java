/*
 * Supplies CacheManager objects through Dagger's Factory interface. It keeps one Provider for each
 * of the six constructor parameters and builds a new CacheManager from their current values on
 * every get call.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  /**
   * Each CacheManager built receives whatever CacheInteractor this provider returns at that
   * moment, so the provider decides whether two managers share one interactor.
   */
  private final Provider<CacheInteractor> cacheInteractorProvider;

  private final Provider<FormDetailsInteractor> formDetailsInteractorProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<CacheSettingsService> cacheSettingsServiceProvider;

  /**
   * Parameter order matches the CacheManager constructor.
   */
  public CacheManager_Factory(
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<FormDetailsInteractor> formDetailsInteractorProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider) {
    // Checked only when assertions are enabled at run time.
    assert cacheInteractorProvider != null;
    this.cacheInteractorProvider = cacheInteractorProvider;
    assert formDetailsInteractorProvider != null;
    this.formDetailsInteractorProvider = formDetailsInteractorProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert cacheSettingsServiceProvider != null;
    this.cacheSettingsServiceProvider = cacheSettingsServiceProvider;
  }

  @Override
  public CacheManager get() {
    // A new manager starts with cancelled false and no DefaultCacheManager, so
    // setDefaultCacheManager is still needed before use.
    return new CacheManager(
        cacheInteractorProvider.get(),
        formDetailsInteractorProvider.get(),
        offlineFormsDataStoreProvider.get(),
        formNameExtractorProvider.get(),
        networkAvailabilityProvider.get(),
        cacheSettingsServiceProvider.get());
  }

  /**
   * Static shortcut that wraps the six providers in a new factory.
   */
  public static Factory<CacheManager> create(
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<FormDetailsInteractor> formDetailsInteractorProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider) {
    return new CacheManager_Factory(
        cacheInteractorProvider,
        formDetailsInteractorProvider,
        offlineFormsDataStoreProvider,
        formNameExtractorProvider,
        networkAvailabilityProvider,
        cacheSettingsServiceProvider);
  }
}
