/*
 * Builds a new SyncDataProvider for Dagger on each get call. It takes the executor and the sync
 * item store from their providers at that moment.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.SyncItemDataStore;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SyncDataProvider_Factory implements Factory<SyncDataProvider> {
  private final Provider<Executor> executorProvider;
  private final Provider<SyncItemDataStore> itemStoreProvider;

  public SyncDataProvider_Factory(
      Provider<Executor> executorProvider, Provider<SyncItemDataStore> itemStoreProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails at get.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert itemStoreProvider != null;
    this.itemStoreProvider = itemStoreProvider;
  }

  @Override
  public SyncDataProvider get() {
    return new SyncDataProvider(executorProvider.get(), itemStoreProvider.get());
  }

  /**
   * Same as the constructor, but typed as Factory.
   */
  public static Factory<SyncDataProvider> create(
      Provider<Executor> executorProvider, Provider<SyncItemDataStore> itemStoreProvider) {
    return new SyncDataProvider_Factory(executorProvider, itemStoreProvider);
  }
}
