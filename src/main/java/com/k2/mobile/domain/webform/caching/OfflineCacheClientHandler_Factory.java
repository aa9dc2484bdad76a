/*
 * Supplies Dagger with OfflineCacheClientHandler instances: it keeps one Provider per constructor
 * dependency and reads each one on every get call. The static create method and the public
 * constructor produce the same factory. No handler is cached here, so every get builds a new
 * handler unless an enclosing scope caches it.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.OfflineFormsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineCacheClientHandler_Factory implements Factory {
  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<EventBusProvider> eventBusProviderProvider;
  private final Provider<ResponseExtractor> responseExtractorProvider;

  public OfflineCacheClientHandler_Factory(
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<ResponseExtractor> responseExtractorProvider) {  
    // These asserts run only when JVM assertions are enabled. Without them a null provider is
    // stored and fails later, with a NullPointerException inside get.
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
    assert responseExtractorProvider != null;
    this.responseExtractorProvider = responseExtractorProvider;
  }

  @Override
  public OfflineCacheClientHandler get() {  
    // Each provider is queried again on every call, so the new handler receives whatever instance
    // each Provider yields at that moment.
    return new OfflineCacheClientHandler(
        offlineFormsDataStoreProvider.get(),
        loginServiceProvider.get(),
        eventBusProviderProvider.get(),
        responseExtractorProvider.get());
  }

  public static Factory<OfflineCacheClientHandler> create(
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<ResponseExtractor> responseExtractorProvider) {  
    return new OfflineCacheClientHandler_Factory(
        offlineFormsDataStoreProvider,
        loginServiceProvider,
        eventBusProviderProvider,
        responseExtractorProvider);
  }
}
