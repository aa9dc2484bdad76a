/*
 * Builds PreferenceManager instances for dependency injection. The constructor keeps one Provider
 * for each PreferenceManager dependency. Each get() pulls a value from every provider and passes
 * them, in constructor order, to a new PreferenceManager.
 */
package com.k2.mobile.domain.services;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.K2ApiConnector;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<K2ApiConnector> apiConnectorProvider;

  private final Provider<Executor> executorProvider;

  public PreferenceManager_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<Executor> executorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert apiConnectorProvider != null;
    this.apiConnectorProvider = apiConnectorProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public PreferenceManager get() {
    // Nothing is cached, so each call creates a separate PreferenceManager with its own view field
    // and callback.
    return new PreferenceManager(
        loginServiceProvider.get(), buildServicesProvider.get(), apiConnectorProvider.get(), executorProvider.get());
  }

  /**
   * Static shortcut for the constructor; it adds no checks of its own.
   */
  public static Factory<PreferenceManager> create(
      Provider<LoginService> loginServiceProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<Executor> executorProvider) {
    return new PreferenceManager_Factory(loginServiceProvider, buildServicesProvider, apiConnectorProvider, executorProvider);
  }
}
