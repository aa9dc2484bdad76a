/*
 * Supplies a RequestHandler backed by a SupportedMethodsRequestHandler, which get obtains from its
 * provider and passes through NetworkModule.provideSupportedMethodsRequestHandler. Several
 * factories here produce RequestHandler; this one differs from them only in the concrete handler
 * and the module method it uses.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.SupportedMethodsRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSupportedMethodsRequestHandlerFactory
    implements Factory<RequestHandler> {
  private final NetworkModule module;

  private final Provider<SupportedMethodsRequestHandler> provider;

  public NetworkModule_ProvideSupportedMethodsRequestHandlerFactory(
      NetworkModule module, Provider<SupportedMethodsRequestHandler> provider) {
    // Both checks are skipped unless assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    // A null from the module raises NullPointerException with the message below, so it never
    // reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideSupportedMethodsRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestHandler> create(
      NetworkModule module, Provider<SupportedMethodsRequestHandler> provider) {
    return new NetworkModule_ProvideSupportedMethodsRequestHandlerFactory(module, provider);
  }
}
