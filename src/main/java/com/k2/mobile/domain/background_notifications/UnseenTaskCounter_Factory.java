/*
 * Dagger factory that builds a new UnseenTaskCounter from the store provider on every get or
 * newInstance call, without caching.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnseenTaskCounter_Factory implements Factory {
  private final Provider<KeyValueStore> storeProvider;

  public UnseenTaskCounter_Factory(Provider<KeyValueStore> storeProvider) {
    // This check runs only when Java assertions are enabled.
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public UnseenTaskCounter newInstance() {
    return new UnseenTaskCounter(storeProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }

  public static Factory<UnseenTaskCounter> create(Provider<KeyValueStore> storeProvider) {
    return new UnseenTaskCounter_Factory(storeProvider);
  }
}
