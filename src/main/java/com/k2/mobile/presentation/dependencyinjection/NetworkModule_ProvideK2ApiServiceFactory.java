/*
 * Turns a RetrofitK2ApiWebService from its provider into the K2ApiWebService the graph hands out,
 * through NetworkModule.provideK2ApiWebService, each time get is called.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideK2ApiServiceFactory
    implements Factory<K2ApiWebService> {
  private final NetworkModule module;

  private final Provider<RetrofitK2ApiWebService> provider;

  public NetworkModule_ProvideK2ApiServiceFactory(
      NetworkModule module, Provider<RetrofitK2ApiWebService> provider) {
    // The assertions guard the two references only when they are enabled at run time; no other
    // check is made here.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public K2ApiWebService get() {
    // The provider is asked once per get, so whether callers share one service depends on that
    // provider's scoping, not on this class.
    return Preconditions.checkNotNull(
        module.provideK2ApiWebService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<K2ApiWebService> create(
      NetworkModule module, Provider<RetrofitK2ApiWebService> provider) {
    return new NetworkModule_ProvideK2ApiServiceFactory(module, provider);
  }
}
