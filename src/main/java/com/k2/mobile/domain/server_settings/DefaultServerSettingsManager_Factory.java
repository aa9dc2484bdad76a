/*
 * Creates a new DefaultServerSettingsManager on each get() call, passing it the store that the
 * provider returns at that moment.
 */
package com.k2.mobile.domain.server_settings;

import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultServerSettingsManager_Factory implements Factory<DefaultServerSettingsManager>  {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public DefaultServerSettingsManager_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    // This runs only when JVM assertions are enabled, so otherwise a null provider is caught only
    // when get() is first called.
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static Factory<DefaultServerSettingsManager> create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new DefaultServerSettingsManager_Factory(keyValueStoreProvider);
  }

  @Override
  public DefaultServerSettingsManager get() {
    return new DefaultServerSettingsManager(keyValueStoreProvider.get());
  }
}
