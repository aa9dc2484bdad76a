/*
 * Supplies a RequestHandler to the dependency graph. It hands a WebFormBridgeRequestHandler from
 * its provider to NetworkModule.provideWebFormBridgeRequestHandler and returns what the module
 * gives back, and the component builds it through create.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.WebFormBridgeRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideImageAnnotationRequestHandlerFactory implements Factory<RequestHandler> {
  private final NetworkModule module;

  private final Provider<WebFormBridgeRequestHandler> provider;

  public NetworkModule_ProvideImageAnnotationRequestHandlerFactory(
      NetworkModule module, Provider<WebFormBridgeRequestHandler> provider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is not found
    // until get runs.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    // Each call asks the provider again, and a null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideWebFormBridgeRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestHandler> create(
      NetworkModule module, Provider<WebFormBridgeRequestHandler> provider) {
    return new NetworkModule_ProvideImageAnnotationRequestHandlerFactory(module, provider);
  }
}
