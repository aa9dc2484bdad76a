/*
 * Dagger factory for the NetworkAvailability binding, backed by DefaultNetworkAvailability: get
 * pulls the implementation from its provider and hands it back through ApplicationModule as the
 * interface type.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.presentation.services.DefaultNetworkAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkAvailabilityFactory
    implements Factory<NetworkAvailability> {
  private final ApplicationModule module;

  /**
   * Supplies the implementation; this factory calls it once per get and keeps no reference to what
   * it returns.
   */
  private final Provider<DefaultNetworkAvailability> networkAvailabilityProvider;

  public ApplicationModule_ProvideNetworkAvailabilityFactory(
      ApplicationModule module,
      Provider<DefaultNetworkAvailability> networkAvailabilityProvider) {
    assert module != null;
    this.module = module;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
  }

  @Override
  public NetworkAvailability get() {
    // A null implementation is rejected here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideNetworkAvailability(networkAvailabilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkAvailability> create(
      ApplicationModule module,
      Provider<DefaultNetworkAvailability> networkAvailabilityProvider) {
    return new ApplicationModule_ProvideNetworkAvailabilityFactory(
        module, networkAvailabilityProvider);
  }
}
