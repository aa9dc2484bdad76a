/*
 * Builds PushRegistrationService objects for the dependency graph from eight providers, one for
 * each constructor parameter. get() builds a new service on every call, and create() wraps the
 * providers in a new factory.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
import com.k2.mobile.domain.threading.BackgroundExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushRegistrationService_Factory implements Factory<PushRegistrationService> {
  /**
   * Each provider is read only in get(), in the order of the service constructor's parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BackgroundExecutor> backgroundExecutorProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  private final Provider<ServerSettingsHandler> serverSettingsHandlerProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  public PushRegistrationService_Factory(
      Provider<Context> contextProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<ServerSettingsHandler> serverSettingsHandlerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    // These assertions only run when Java assertions are enabled; otherwise a null provider shows
    // up as a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert backgroundExecutorProvider != null;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
    assert serverSettingsHandlerProvider != null;
    this.serverSettingsHandlerProvider = serverSettingsHandlerProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
  }

  @Override
  public PushRegistrationService get() {
    return new PushRegistrationService(
        contextProvider.get(),
        backgroundExecutorProvider.get(),
        loginServiceProvider.get(),
        loggerProvider.get(),
        keyValueStoreProvider.get(),
        eventBusProviderProvider.get(),
        serverSettingsHandlerProvider.get(),
        networkAvailabilityProvider.get());
  }

  /**
   * Static entry point that passes the providers straight to the constructor and returns the
   * result typed as Factory, so callers depend only on get().
   */
  public static Factory<PushRegistrationService> create(
      Provider<Context> contextProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<ServerSettingsHandler> serverSettingsHandlerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider) {
    return new PushRegistrationService_Factory(
        contextProvider,
        backgroundExecutorProvider,
        loginServiceProvider,
        loggerProvider,
        keyValueStoreProvider,
        eventBusProviderProvider,
        serverSettingsHandlerProvider,
        networkAvailabilityProvider);
  }
}
