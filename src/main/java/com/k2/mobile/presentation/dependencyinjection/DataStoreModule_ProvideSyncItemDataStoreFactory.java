/*
 * Supplies SyncItemDataStore by fetching a SnappyDbSyncItemDataStore from its provider and routing
 * it through DataStoreModule.provideSyncItemDataStore. The module and provider are captured once,
 * through create or the constructor. The asserts check them only when Java assertions are on.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.domain.common.SyncItemDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideSyncItemDataStoreFactory implements Factory<SyncItemDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDbSyncItemDataStore> dataStoreProvider;

  public DataStoreModule_ProvideSyncItemDataStoreFactory(DataStoreModule module, Provider<SnappyDbSyncItemDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SyncItemDataStore get() {  
    // A null from the module method throws NullPointerException; otherwise the same object the
    // provider returned is handed back.
    return Preconditions.checkNotNull(module.provideSyncItemDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncItemDataStore> create(DataStoreModule module, Provider<SnappyDbSyncItemDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideSyncItemDataStoreFactory(module, dataStoreProvider);
  }
}
