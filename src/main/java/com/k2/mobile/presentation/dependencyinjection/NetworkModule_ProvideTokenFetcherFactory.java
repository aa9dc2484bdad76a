/*
 * Supplies the TokenFetcher binding by taking an AdalTokenFetcher from its provider and passing it
 * through NetworkModule.provideTokenFetcher whenever get is called.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideTokenFetcherFactory implements Factory<TokenFetcher> {
  private final NetworkModule module;

  private final Provider<AdalTokenFetcher> provider;

  public NetworkModule_ProvideTokenFetcherFactory(
      NetworkModule module, Provider<AdalTokenFetcher> provider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public TokenFetcher get() {
    // The module result is checked, so a null token fetcher fails at once with
    // NullPointerException rather than at its first use.
    return Preconditions.checkNotNull(
        module.provideTokenFetcher(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenFetcher> create(
      NetworkModule module, Provider<AdalTokenFetcher> provider) {
    return new NetworkModule_ProvideTokenFetcherFactory(module, provider);
  }
}
