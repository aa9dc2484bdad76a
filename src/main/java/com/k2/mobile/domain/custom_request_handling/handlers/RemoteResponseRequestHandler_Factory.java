/*
 * Builds RemoteResponseRequestHandler instances for Dagger from three providers. The constructor
 * stores the network availability, web form client handler and build services providers, and each
 * get() call takes one value from each of them to construct a new handler.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteResponseRequestHandler_Factory implements Factory {
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<WebFormClientHandler> webFormClientHandlerProvider;

  private final Provider<BuildServices> buildServicesProvider;

  public RemoteResponseRequestHandler_Factory(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<WebFormClientHandler> webFormClientHandlerProvider,
      Provider<BuildServices> buildServicesProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider is stored
    // as is.
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert webFormClientHandlerProvider != null;
    this.webFormClientHandlerProvider = webFormClientHandlerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
  }

  @Override
  public RemoteResponseRequestHandler get() {
    // Every call builds a new handler, and the providers are asked in constructor order: network
    // availability, web form client handler, then build services.
    return new RemoteResponseRequestHandler(
        networkAvailabilityProvider.get(),
        webFormClientHandlerProvider.get(),
        buildServicesProvider.get());
  }

  /**
   * Static creation point that wraps the three providers in a new factory, exactly as the
   * constructor would.
   */
  public static Factory<RemoteResponseRequestHandler> create(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<WebFormClientHandler> webFormClientHandlerProvider,
      Provider<BuildServices> buildServicesProvider) {
    return new RemoteResponseRequestHandler_Factory(
        networkAvailabilityProvider, webFormClientHandlerProvider, buildServicesProvider);
  }
}
