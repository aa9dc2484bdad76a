/*
 * Supplies UserDataStore by fetching a SnappyDBUserDataStoreService from its provider and passing
 * it to DataStoreModule.provideUserDataStore. Both collaborators are fixed when create or the
 * constructor runs.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBUserDataStoreService;
import com.k2.mobile.domain.common.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideUserDataStoreFactory implements Factory<UserDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBUserDataStoreService> dataStoreProvider;

  public DataStoreModule_ProvideUserDataStoreFactory(DataStoreModule module, Provider<SnappyDBUserDataStoreService> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserDataStore get() {  
    // Each get asks the provider again and rejects a null from the module with
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideUserDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDataStore> create(DataStoreModule module, Provider<SnappyDBUserDataStoreService> dataStoreProvider) {  
    return new DataStoreModule_ProvideUserDataStoreFactory(module, dataStoreProvider);
  }
}
