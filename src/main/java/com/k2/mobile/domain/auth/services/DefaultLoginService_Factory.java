/*
 * Builds DefaultLoginService instances for dependency injection from four providers, resolving
 * each on every get() call and passing the values in constructor order. Each get() gives a new
 * service with an empty server cache. Separate instances share state and locking only if the store
 * provider returns the same store object.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.TokenFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLoginService_Factory implements Factory<DefaultLoginService> {
  private final Provider<KeyValueStore> storeProvider;
  
  private final Provider<TokenFetcher> tokenFetcherProvider;
  
  private final Provider<WebFormAuthenticator> webFormAuthenticatorProvider;
  
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public DefaultLoginService_Factory(
      Provider<KeyValueStore> storeProvider,
      Provider<TokenFetcher> tokenFetcherProvider,
      Provider<WebFormAuthenticator> webFormAuthenticatorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    // These asserts guard against null providers only when JVM assertions are on.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert tokenFetcherProvider != null;
    this.tokenFetcherProvider = tokenFetcherProvider;
    assert webFormAuthenticatorProvider != null;
    this.webFormAuthenticatorProvider = webFormAuthenticatorProvider;
    assert dataStoreManagerProvider != null;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public DefaultLoginService get() {
    return new DefaultLoginService(
        storeProvider.get(),
        tokenFetcherProvider.get(),
        webFormAuthenticatorProvider.get(),
        dataStoreManagerProvider.get());
  }

  /**
   * Static shortcut that forwards to the constructor and returns the Factory interface.
   */
  public static Factory<DefaultLoginService> create(
      Provider<KeyValueStore> storeProvider,
      Provider<TokenFetcher> tokenFetcherProvider,
      Provider<WebFormAuthenticator> webFormAuthenticatorProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new DefaultLoginService_Factory(
        storeProvider,
        tokenFetcherProvider,
        webFormAuthenticatorProvider,
        dataStoreManagerProvider);
  }
}
