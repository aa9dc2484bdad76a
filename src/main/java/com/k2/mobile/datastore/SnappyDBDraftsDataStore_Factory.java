/*
 * Builds SnappyDBDraftsDataStore instances for Dagger from a DB provider and a Logger provider.
 * Each get() asks both providers again, in that order, and passes their results to the store's
 * constructor.
 */
package com.k2.mobile.datastore;

import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBDraftsDataStore_Factory implements Factory<SnappyDBDraftsDataStore> {
  private final Provider<DB> dbProvider;

  private final Provider<Logger> loggerProvider;

  public SnappyDBDraftsDataStore_Factory(Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is kept and
    // fails on the first get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SnappyDBDraftsDataStore get() {
    return new SnappyDBDraftsDataStore(dbProvider.get(), loggerProvider.get());
  }

  public static Factory<SnappyDBDraftsDataStore> create(
      Provider<DB> dbProvider, Provider<Logger> loggerProvider) {
    return new SnappyDBDraftsDataStore_Factory(dbProvider, loggerProvider);
  }
}
