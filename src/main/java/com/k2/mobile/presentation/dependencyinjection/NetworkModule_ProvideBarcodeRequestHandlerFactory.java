/*
 * Supplies the RequestHandler that NetworkModule binds as "barcode", built from a
 * WebFormBridgeRequestHandler taken from the provider. provideBarcodeRequestHandler returns its
 * argument unchanged, so get returns exactly what the provider gives. That is the same
 * implementation type used for the "imageAnnotation" binding.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.WebFormBridgeRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideBarcodeRequestHandlerFactory implements Factory<RequestHandler> {
  private final NetworkModule module;

  /**
   * Typed to WebFormBridgeRequestHandler; the module method only passes it through.
   */
  private final Provider<WebFormBridgeRequestHandler> provider;

  public NetworkModule_ProvideBarcodeRequestHandlerFactory(
      NetworkModule module,
      Provider<WebFormBridgeRequestHandler> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RequestHandler get() {
    // A null from the provider reaches this check and raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBarcodeRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestHandler> create(
      NetworkModule module,
      Provider<WebFormBridgeRequestHandler> provider) {
    return new NetworkModule_ProvideBarcodeRequestHandlerFactory(module, provider);
  }

  /**
   * Same as get.
   */
  public RequestHandler provideRequestHandler() {
    return Preconditions.checkNotNull(
        module.provideBarcodeRequestHandler(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
