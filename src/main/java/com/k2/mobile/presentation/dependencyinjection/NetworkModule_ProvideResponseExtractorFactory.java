/*
 * Lets the graph inject a ResponseExtractor by taking an OkhttpFormResponseExtractor from its
 * provider and routing it through NetworkModule.provideResponseExtractor on each get.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.caching.ResponseExtractor;
import com.k2.mobile.networking.OkhttpFormResponseExtractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideResponseExtractorFactory
    implements Factory<ResponseExtractor> {
  private final NetworkModule module;

  private final Provider<OkhttpFormResponseExtractor> provider;

  public NetworkModule_ProvideResponseExtractorFactory(
      NetworkModule module, Provider<OkhttpFormResponseExtractor> provider) {
    // These checks apply only when assertions are on; otherwise null arguments are stored as they
    // are.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ResponseExtractor get() {
    // Throws NullPointerException with the given message if the module returns null; no instance
    // is kept between calls.
    return Preconditions.checkNotNull(
        module.provideResponseExtractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseExtractor> create(
      NetworkModule module, Provider<OkhttpFormResponseExtractor> provider) {
    return new NetworkModule_ProvideResponseExtractorFactory(module, provider);
  }
}
