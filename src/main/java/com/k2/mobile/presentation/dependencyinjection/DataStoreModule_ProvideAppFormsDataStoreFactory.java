/*
 * Supplies AppFormsDataStore on demand. It pulls a SnappyDBAppFormsDataStore from its provider and
 * passes it through DataStoreModule.provideAppFormsDataStore. Both create and the constructor take
 * the module instance and that provider. The asserts check them only when Java assertions are
 * enabled.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.domain.forms.AppFormsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvideAppFormsDataStoreFactory implements Factory<AppFormsDataStore> {
  private final DataStoreModule module;

  private final Provider<SnappyDBAppFormsDataStore> dataStoreProvider;

  public DataStoreModule_ProvideAppFormsDataStoreFactory(DataStoreModule module, Provider<SnappyDBAppFormsDataStore> dataStoreProvider) {  
    assert module != null;
    this.module = module;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppFormsDataStore get() {  
    // Calls the inner provider on every get, so whether callers share one store depends on that
    // provider, not on this class; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideAppFormsDataStore(dataStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppFormsDataStore> create(DataStoreModule module, Provider<SnappyDBAppFormsDataStore> dataStoreProvider) {  
    return new DataStoreModule_ProvideAppFormsDataStoreFactory(module, dataStoreProvider);
  }
}
