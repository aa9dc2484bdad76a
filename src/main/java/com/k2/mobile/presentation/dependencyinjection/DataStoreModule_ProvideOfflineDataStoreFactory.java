/*
 * Supplies OfflineFormsDataStore by fetching a SnappyDBOfflineFormsDataStore from its provider and
 * passing it to DataStoreModule.provideOfflineFormsDataStore. The class name says
 * OfflineDataStore, but the bound type is the offline forms store. It keeps the module and
 * provider given at construction.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.domain.common.OfflineFormsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideOfflineDataStoreFactory implements Factory<OfflineFormsDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBOfflineFormsDataStore> dataStoreProvider;

  public DataStoreModule_ProvideOfflineDataStoreFactory(DataStoreModule module, Provider<SnappyDBOfflineFormsDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public OfflineFormsDataStore get() {  
    // Nothing is cached here; each call repeats the provider lookup and the null check.
    return Preconditions.checkNotNull(module.provideOfflineFormsDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OfflineFormsDataStore> create(DataStoreModule module, Provider<SnappyDBOfflineFormsDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideOfflineDataStoreFactory(module, dataStoreProvider);
  }
}
