/*
 * Supplies TaskDataStore by taking a SnappyDBTaskDataStoreService from its provider and passing it
 * through DataStoreModule.provideTaskDataStore. The module and provider are set once at
 * construction. create is a static shortcut for the constructor.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.domain.common.TaskDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideTaskDataStoreFactory implements Factory<TaskDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBTaskDataStoreService> dataStoreProvider;

  public DataStoreModule_ProvideTaskDataStoreFactory(DataStoreModule module, Provider<SnappyDBTaskDataStoreService> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TaskDataStore get() {  
    // Re-fetches on every call, so the lifetime of the returned store is decided by the inner
    // provider; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideTaskDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaskDataStore> create(DataStoreModule module, Provider<SnappyDBTaskDataStoreService> dataStoreProvider) {  
    return new DataStoreModule_ProvideTaskDataStoreFactory(module, dataStoreProvider);
  }
}
