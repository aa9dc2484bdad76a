/*
 * Dagger factory that supplies the KeyValueStore binding by taking a SecurePreferencesStore from
 * its provider and returning it through ApplicationModule.provideKeyValueStore.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideKeyValueStoreFactory
    implements Factory<KeyValueStore> {
  private final ApplicationModule module;

  private final Provider<SecurePreferencesStore> securePreferencesProvider;

  public ApplicationModule_ProvideKeyValueStoreFactory(
      ApplicationModule module, Provider<SecurePreferencesStore> securePreferencesProvider) {
    // Asserts here catch null arguments only when JVM assertions are on; otherwise the failure
    // appears on the first get.
    assert module != null;
    this.module = module;
    assert securePreferencesProvider != null;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public KeyValueStore get() {
    // No caching in this class: each call asks the provider again, and a null store throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideKeyValueStore(securePreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyValueStore> create(
      ApplicationModule module, Provider<SecurePreferencesStore> securePreferencesProvider) {
    return new ApplicationModule_ProvideKeyValueStoreFactory(module, securePreferencesProvider);
  }
}
