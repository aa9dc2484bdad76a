/*
 * Builds a new LocalResponseRequestHandler on each get() call from the network availability, web
 * form client handler and build services providers, asking each provider again every time. Each
 * call yields a separate handler, and the handler keeps its pending upload in an instance field,
 * so an upload prepared by one handler is not seen by another.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalResponseRequestHandler_Factory implements Factory<LocalResponseRequestHandler> {
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<WebFormClientHandler> webFormClientHandlerProvider;

  private final Provider<BuildServices> buildServicesProvider;

  public LocalResponseRequestHandler_Factory(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<WebFormClientHandler> webFormClientHandlerProvider,
      Provider<BuildServices> buildServicesProvider) {
    // Only enforced with JVM assertions on; otherwise a null provider fails at get().
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert webFormClientHandlerProvider != null;
    this.webFormClientHandlerProvider = webFormClientHandlerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
  }

  @Override
  public LocalResponseRequestHandler get() {
    // Arguments follow the handler constructor's order: network availability, web form client
    // handler, build services.
    return new LocalResponseRequestHandler(
        networkAvailabilityProvider.get(),
        webFormClientHandlerProvider.get(),
        buildServicesProvider.get());
  }

  public static Factory<LocalResponseRequestHandler> create(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<WebFormClientHandler> webFormClientHandlerProvider,
      Provider<BuildServices> buildServicesProvider) {  
    return new LocalResponseRequestHandler_Factory(
        networkAvailabilityProvider, webFormClientHandlerProvider, buildServicesProvider);
  }
}
