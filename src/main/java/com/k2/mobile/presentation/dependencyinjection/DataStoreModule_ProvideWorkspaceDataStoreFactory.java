/*
 * Supplies WorkspaceDataStore by fetching a SnappyDBWorkspaceDataStore from its provider and
 * routing it through DataStoreModule.provideWorkspaceDataStore. The module and provider are
 * captured once. The asserts check them only when assertions are enabled.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBWorkspaceDataStore;
import com.k2.mobile.domain.common.WorkspaceDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideWorkspaceDataStoreFactory implements Factory<WorkspaceDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBWorkspaceDataStore> dataStoreProvider;

  public DataStoreModule_ProvideWorkspaceDataStoreFactory(DataStoreModule module, Provider<SnappyDBWorkspaceDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public WorkspaceDataStore get() {  
    // No caching here: the provider lookup and the null check run on every call, and a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideWorkspaceDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WorkspaceDataStore> create(DataStoreModule module, Provider<SnappyDBWorkspaceDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideWorkspaceDataStoreFactory(module, dataStoreProvider);
  }
}
