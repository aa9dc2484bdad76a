/*
 * Dagger factory for the DB binding: get fetches a SnappyDBDataStoreManager and lets
 * ApplicationModule open the database for the application, asking getDb again on every call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.annotation.Nullable;

import com.k2.mobile.datastore.SnappyDBDataStoreManager;
import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDatabaseInstanceFactory implements Factory<DB> {
  private final ApplicationModule module;

  private final Provider<SnappyDBDataStoreManager> dataStoreManagerProvider;

  public ApplicationModule_ProvideDatabaseInstanceFactory(
      ApplicationModule module, Provider<SnappyDBDataStoreManager> dataStoreManagerProvider) {
    assert module != null;
    this.module = module;
    assert dataStoreManagerProvider != null;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  @Nullable
  public DB get() {
    return module.provideDatabaseInstance(dataStoreManagerProvider.get());
  }

  public static Factory<DB> create(
      ApplicationModule module, Provider<SnappyDBDataStoreManager> dataStoreManagerProvider) {
    return new ApplicationModule_ProvideDatabaseInstanceFactory(module, dataStoreManagerProvider);
  }
}
