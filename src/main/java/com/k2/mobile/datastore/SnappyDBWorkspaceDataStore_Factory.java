/*
 * Supplies SnappyDBWorkspaceDataStore instances through Dagger's Factory interface, drawing the
 * database, the default workspace builder, string resources and logger from four providers.
 */
package com.k2.mobile.datastore;

import com.k2.mobile.domain.common.K2DefaultWorkspaceBuilder;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBWorkspaceDataStore_Factory implements Factory<SnappyDBWorkspaceDataStore> {
  private final Provider<DB> dbProvider;

  private final Provider<K2DefaultWorkspaceBuilder> workspaceBuilderProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  private final Provider<Logger> loggerProvider;

  public SnappyDBWorkspaceDataStore_Factory(
      Provider<DB> dbProvider,
      Provider<K2DefaultWorkspaceBuilder> workspaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<Logger> loggerProvider) {
    // The null checks take effect only when Java assertions are enabled; otherwise a null provider
    // is stored and fails later in get().
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert workspaceBuilderProvider != null;
    this.workspaceBuilderProvider = workspaceBuilderProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Builds a fresh data store on each call. Because cachedWorkspace lives in the instance,
   * separately built stores do not share it.
   */
  @Override
  public SnappyDBWorkspaceDataStore get() {
    return new SnappyDBWorkspaceDataStore(
        dbProvider.get(),
        workspaceBuilderProvider.get(),
        stringResourceProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static shorthand for the constructor that exposes the result only as a Factory.
   */
  public static Factory<SnappyDBWorkspaceDataStore> create(
      Provider<DB> dbProvider,
      Provider<K2DefaultWorkspaceBuilder> workspaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<Logger> loggerProvider) {
    return new SnappyDBWorkspaceDataStore_Factory(
        dbProvider, workspaceBuilderProvider, stringResourceProvider, loggerProvider);
  }
}
