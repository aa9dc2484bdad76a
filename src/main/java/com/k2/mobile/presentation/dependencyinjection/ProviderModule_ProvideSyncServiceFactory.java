/*
 * Supplies the ServiceProvider binding. get() takes a SyncServiceProvider from the injected
 * provider and hands it to ProviderModule.provideSyncServiceProvider. The result is returned only
 * if it is not null. The module and the provider are fixed at construction.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideSyncServiceFactory implements Factory<ServiceProvider> {
  private final ProviderModule module;

  private final Provider<SyncServiceProvider> syncServiceProvider;

  public ProviderModule_ProvideSyncServiceFactory(
      ProviderModule module, Provider<SyncServiceProvider> syncServiceProvider) {
    assert module != null;
    this.module = module;
    assert syncServiceProvider != null;
    this.syncServiceProvider = syncServiceProvider;
  }

  @Override
  public ServiceProvider get() {
    // Each call asks the provider again and keeps nothing. A null from the module method throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSyncServiceProvider(syncServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceProvider> create(
      ProviderModule module, Provider<SyncServiceProvider> syncServiceProvider) {
    return new ProviderModule_ProvideSyncServiceFactory(module, syncServiceProvider);
  }
}
