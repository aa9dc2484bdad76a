/*
 * Supplies ErrorStateHandler instances for injection and keeps one provider for network
 * availability and one for the event bus. Each get() builds a new handler. Since that constructor
 * registers the handler on the bus and reads the connection state, every call adds another
 * subscriber with its own starting state.
 */
package com.k2.mobile.domain.services.observers;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorStateHandler_Factory implements Factory<ErrorStateHandler> {
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  public ErrorStateHandler_Factory(
      Provider<NetworkAvailability> networkAvailabilityProvider, Provider<EventBusProvider> eventBusProviderProvider) {
    // Checked only when assertions are enabled at run time.
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
  }

  @Override
  public ErrorStateHandler get() {
    return new ErrorStateHandler(networkAvailabilityProvider.get(), eventBusProviderProvider.get());
  }

  public static Factory<ErrorStateHandler> create(
      Provider<NetworkAvailability> networkAvailabilityProvider, Provider<EventBusProvider> eventBusProviderProvider) {
    return new ErrorStateHandler_Factory(networkAvailabilityProvider, eventBusProviderProvider);
  }
}
