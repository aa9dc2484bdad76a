/*
 * Dagger factory for SnappyDBOfflineFormsDataStore, holding providers for the DB, Logger and
 * Context. Each get() reads all three providers in that order and constructs a new store. That
 * constructor also resets the store class's shared static clearing and stop flags.
 */
package com.k2.mobile.datastore;

import android.content.Context;

import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBOfflineFormsDataStore_Factory implements Factory<SnappyDBOfflineFormsDataStore> {
  private final Provider<DB> dbProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  public SnappyDBOfflineFormsDataStore_Factory(
      Provider<DB> dbProvider,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails on the first
    // get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SnappyDBOfflineFormsDataStore get() {
    return new SnappyDBOfflineFormsDataStore(
        dbProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  public static Factory<SnappyDBOfflineFormsDataStore> create(
      Provider<DB> dbProvider,
      Provider<Logger> loggerProvider,
      Provider<Context> contextProvider) {
    return new SnappyDBOfflineFormsDataStore_Factory(dbProvider, loggerProvider, contextProvider);
  }
}
