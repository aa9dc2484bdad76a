/*
 * Supplies SnappyDbSyncItemDataStore instances through Dagger's Factory interface from a DB
 * provider and a logger provider.
 */
package com.k2.mobile.datastore;

import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDbSyncItemDataStore_Factory implements Factory<SnappyDbSyncItemDataStore> {
  private final Provider<DB> dbProvider;

  private final Provider<Logger> loggerProvider;

  public SnappyDbSyncItemDataStore_Factory(
      Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    // These null checks apply only when Java assertions are enabled.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call creates a new store from the providers' current values; stores share state only
   * through the DB they receive.
   */
  @Override
  public SnappyDbSyncItemDataStore get() {
    return new SnappyDbSyncItemDataStore(dbProvider.get(), loggerProvider.get());
  }

  public static Factory<SnappyDbSyncItemDataStore> create(
      Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    return new SnappyDbSyncItemDataStore_Factory(dbProvider, loggerProvider);
  }
}
