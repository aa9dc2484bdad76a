/*
 * Binds the K2ApiConnector interface to a RetrofitK2ApiConnector: get takes an instance from the
 * provider, passes it through NetworkModule.provideK2ApiConnector and returns the result.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.networking.RetrofitK2ApiConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideK2ApiConnectorFactory implements Factory<K2ApiConnector> {
  private final NetworkModule module;

  private final Provider<RetrofitK2ApiConnector> provider;

  public NetworkModule_ProvideK2ApiConnectorFactory(
      NetworkModule module, Provider<RetrofitK2ApiConnector> provider) {
    // This is only enforced when assertions are enabled; otherwise a null here shows up as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public K2ApiConnector get() {
    // Checking the module result turns a null into an immediate NullPointerException that names
    // the broken @Provides rule.
    return Preconditions.checkNotNull(
        module.provideK2ApiConnector(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<K2ApiConnector> create(
      NetworkModule module, Provider<RetrofitK2ApiConnector> provider) {
    return new NetworkModule_ProvideK2ApiConnectorFactory(module, provider);
  }
}
