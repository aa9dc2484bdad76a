/*
 * Supplies a RequestHandler backed by a LocalResponseRequestHandler: get pulls the concrete
 * handler from its provider, hands it to NetworkModule.provideLocalResponseRequestHandler and
 * returns the result after a null check.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.LocalResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideLocalResponseRequestHandlerFactory
    implements Factory<RequestHandler> {
  private final NetworkModule module;

  private final Provider<LocalResponseRequestHandler> provider;

  public NetworkModule_ProvideLocalResponseRequestHandlerFactory(
      NetworkModule module, Provider<LocalResponseRequestHandler> provider) {
    // With assertions disabled these lines do nothing, and a null fails later inside get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    return Preconditions.checkNotNull(
        module.provideLocalResponseRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component builds the factory through this static method. The factory keeps no instance, so
   * get still calls the module every time.
   */
  public static Factory<RequestHandler> create(
      NetworkModule module, Provider<LocalResponseRequestHandler> provider) {
    return new NetworkModule_ProvideLocalResponseRequestHandlerFactory(module, provider);
  }
}
