/*
 * Creates a new DefaultServerFeaturesManager on each get() call, using whatever key-value store
 * the held provider returns at that moment.
 */
package com.k2.mobile.domain.server.features;

import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultServerFeaturesManager_Factory implements Factory<DefaultServerFeaturesManager>  {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public DefaultServerFeaturesManager_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    // Only checked when JVM assertions are enabled; otherwise a null provider fails at get().
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static Factory<DefaultServerFeaturesManager> create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new DefaultServerFeaturesManager_Factory(keyValueStoreProvider);
  }

  @Override
  public DefaultServerFeaturesManager get() {
    return new DefaultServerFeaturesManager(keyValueStoreProvider.get());
  }
}
