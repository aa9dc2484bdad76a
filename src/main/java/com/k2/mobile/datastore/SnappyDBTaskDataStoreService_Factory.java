/*
 * Supplies SnappyDBTaskDataStoreService instances through Dagger's Factory interface, building
 * each one from three injected providers.
 */
package com.k2.mobile.datastore;

import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBTaskDataStoreService_Factory implements Factory<SnappyDBTaskDataStoreService> {
  private final Provider<DB> dbProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  public SnappyDBTaskDataStoreService_Factory(
      Provider<DB> dbProvider,
      Provider<Logger> loggerProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
  }

  /**
   * Creates a new service on every call, asking each provider for its current value, so nothing is
   * cached here.
   */
  @Override
  public SnappyDBTaskDataStoreService get() {
    return new SnappyDBTaskDataStoreService(
        dbProvider.get(), loggerProvider.get(), offlineFormsDataStoreProvider.get());
  }

  /**
   * Static shorthand for the constructor, returning the instance typed as the Factory interface.
   */
  public static Factory<SnappyDBTaskDataStoreService> create(
      Provider<DB> dbProvider,
      Provider<Logger> loggerProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider) {
    return new SnappyDBTaskDataStoreService_Factory(
        dbProvider, loggerProvider, offlineFormsDataStoreProvider);
  }
}
