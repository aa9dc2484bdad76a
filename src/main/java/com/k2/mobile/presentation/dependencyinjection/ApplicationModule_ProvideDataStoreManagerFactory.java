/*
 * Dagger factory for the DataStoreManager binding: get obtains a SnappyDBDataStoreManager from its
 * provider and returns it through ApplicationModule under the interface type, rejecting null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBDataStoreManager;
import com.k2.mobile.domain.common.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataStoreManagerFactory
    implements Factory<DataStoreManager> {
  private final ApplicationModule module;

  /**
   * Source of the concrete manager; its get is called once per factory get, so whether instances
   * repeat depends on how this provider is scoped.
   */
  private final Provider<SnappyDBDataStoreManager> dataStoreManagerProvider;

  public ApplicationModule_ProvideDataStoreManagerFactory(
      ApplicationModule module, Provider<SnappyDBDataStoreManager> dataStoreManagerProvider) {
    assert module != null;
    this.module = module;
    assert dataStoreManagerProvider != null;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public DataStoreManager get() {
    // The module method returns its argument unchanged, so a null from the provider is what this
    // check would catch.
    return Preconditions.checkNotNull(
        module.provideDataStoreManager(dataStoreManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStoreManager> create(
      ApplicationModule module, Provider<SnappyDBDataStoreManager> dataStoreManagerProvider) {
    return new ApplicationModule_ProvideDataStoreManagerFactory(module, dataStoreManagerProvider);
  }
}
