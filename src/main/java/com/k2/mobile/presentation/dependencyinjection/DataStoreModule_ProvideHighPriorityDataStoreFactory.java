/*
 * Supplies HighPriorityUrlDataStore. The class name omits "Url", but it calls
 * DataStoreModule.provideHighPriorityUrlDataStore with a SnappyDBHighPriorityCachingDataStore
 * taken from its provider. The constructor and create take the same two arguments. The asserts run
 * only when assertions are enabled.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideHighPriorityDataStoreFactory implements Factory<HighPriorityUrlDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBHighPriorityCachingDataStore> dataStoreProvider;

  public DataStoreModule_ProvideHighPriorityDataStoreFactory(DataStoreModule module, Provider<SnappyDBHighPriorityCachingDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public HighPriorityUrlDataStore get() {  
    // Evaluated on every get: the provider is asked first, then the module, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideHighPriorityUrlDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HighPriorityUrlDataStore> create(
      DataStoreModule module, Provider<SnappyDBHighPriorityCachingDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideHighPriorityDataStoreFactory(module, dataStoreProvider);
  }
}
