/*
 * Supplies the UrlRequestPipeline binding. Get takes a DefaultUrlRequestPipeline from its
 * provider, passes it to NetworkModule.provideUrlRequestPipeline and returns the result once it is
 * known to be non-null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.DefaultUrlRequestPipeline;
import com.k2.mobile.domain.custom_request_handling.UrlRequestPipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideURLRequestPipelineFactory implements Factory<UrlRequestPipeline> {
  private final NetworkModule module;

  private final Provider<DefaultUrlRequestPipeline> provider;

  public NetworkModule_ProvideURLRequestPipelineFactory(
      NetworkModule module, Provider<DefaultUrlRequestPipeline> provider) {
    // These are assertions only; with them off, null arguments reach get unchecked.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public UrlRequestPipeline get() {
    // The provider is asked on every call, so whether callers share one pipeline depends on the
    // provider's scope rather than on this factory.
    return Preconditions.checkNotNull(
        module.provideUrlRequestPipeline(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UrlRequestPipeline> create(
      NetworkModule module, Provider<DefaultUrlRequestPipeline> provider) {
    return new NetworkModule_ProvideURLRequestPipelineFactory(module, provider);
  }
}
