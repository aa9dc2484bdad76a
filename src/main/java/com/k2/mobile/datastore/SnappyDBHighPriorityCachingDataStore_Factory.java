/*
 * Dagger factory for SnappyDBHighPriorityCachingDataStore: every get() fetches the DB anew from
 * the provider and hands it, possibly null, to the constructor, which accepts a nullable DB.
 */
package com.k2.mobile.datastore;

import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBHighPriorityCachingDataStore_Factory
    implements Factory<SnappyDBHighPriorityCachingDataStore> {
  private final Provider<DB> dbProvider;

  public SnappyDBHighPriorityCachingDataStore_Factory(Provider<DB> dbProvider) {
    assert dbProvider != null;
    this.dbProvider = dbProvider;
  }

  @Override
  public SnappyDBHighPriorityCachingDataStore get() {
    return new SnappyDBHighPriorityCachingDataStore(dbProvider.get());
  }

  public static Factory<SnappyDBHighPriorityCachingDataStore> create(Provider<DB> dbProvider) {
    return new SnappyDBHighPriorityCachingDataStore_Factory(dbProvider);
  }
}
