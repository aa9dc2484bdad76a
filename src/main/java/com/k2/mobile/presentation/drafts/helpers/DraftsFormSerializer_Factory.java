/*
 * Supplies DraftsFormSerializer instances to Dagger. Each get() asks the two stored providers for
 * a BuildServices and a Logger and passes them to the constructor, so every call yields a new
 * serializer; how long those two dependencies live is up to the providers. The static create()
 * only wraps the same two providers in a factory.
 */
package com.k2.mobile.presentation.drafts.helpers;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftsFormSerializer_Factory implements Factory<DraftsFormSerializer> {
  private final Provider<BuildServices> buildServicesProvider;
  private final Provider<Logger> loggerProvider;

  public DraftsFormSerializer_Factory(
      Provider<BuildServices> buildServicesProvider, Provider<Logger> loggerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException on the first get().
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DraftsFormSerializer get() {
    // Both providers are queried on each call, not once at construction.
    return new DraftsFormSerializer(buildServicesProvider.get(), loggerProvider.get());
  }

  public static Factory<DraftsFormSerializer> create(
      Provider<BuildServices> buildServicesProvider, Provider<Logger> loggerProvider) {
    return new DraftsFormSerializer_Factory(buildServicesProvider, loggerProvider);
  }
}
