/*
 * Supplies DraftsDataStore by taking a SnappyDBDraftsDataStore from its provider and passing it
 * through DataStoreModule.provideDraftsDataStore. The module and provider are fixed at
 * construction. The static create method is the usual way other wiring code obtains one.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.domain.common.DraftsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideDraftsDataStoreFactory implements Factory<DraftsDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBDraftsDataStore> dataStoreProvider;

  public DataStoreModule_ProvideDraftsDataStoreFactory(DataStoreModule module, Provider<SnappyDBDraftsDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DraftsDataStore get() {  
    // Each call re-fetches the concrete store and rejects a null return from the module with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideDraftsDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DraftsDataStore> create(DataStoreModule module, Provider<SnappyDBDraftsDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideDraftsDataStoreFactory(module, dataStoreProvider);
  }
}
