/*
 * Supplies SnappyDBUserDataStoreService instances through Dagger's Factory interface from a DB
 * provider and a logger provider.
 */
package com.k2.mobile.datastore;

import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBUserDataStoreService_Factory implements Factory<SnappyDBUserDataStoreService> {
  private final Provider<DB> dbProvider;

  private final Provider<Logger> loggerProvider;

  public SnappyDBUserDataStoreService_Factory(
      Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    // The null checks apply only when Java assertions are enabled.
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call builds a new service from the providers' current values.
   */
  @Override
  public SnappyDBUserDataStoreService get() {
    return new SnappyDBUserDataStoreService(dbProvider.get(), loggerProvider.get());
  }

  public static Factory<SnappyDBUserDataStoreService> create(
      Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    return new SnappyDBUserDataStoreService_Factory(dbProvider, loggerProvider);
  }
}
