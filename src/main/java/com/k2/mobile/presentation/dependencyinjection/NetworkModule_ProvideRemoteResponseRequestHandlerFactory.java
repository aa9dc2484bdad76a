/*
 * Supplies a RequestHandler backed by a RemoteResponseRequestHandler. It calls
 * NetworkModule.provideRemoteResponseRequestHandler with whatever the provider returns on every
 * get.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.RemoteResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRemoteResponseRequestHandlerFactory
    implements Factory<RequestHandler> {
  private final NetworkModule module;

  private final Provider<RemoteResponseRequestHandler> provider;

  public NetworkModule_ProvideRemoteResponseRequestHandlerFactory(
      NetworkModule module, Provider<RemoteResponseRequestHandler> provider) {
    // A null module or provider is caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    // A null from the module is rejected with NullPointerException, since the binding is not
    // marked @Nullable; any other handler is returned as given.
    return Preconditions.checkNotNull(
        module.provideRemoteResponseRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestHandler> create(
      NetworkModule module, Provider<RemoteResponseRequestHandler> provider) {
    return new NetworkModule_ProvideRemoteResponseRequestHandlerFactory(module, provider);
  }
}
