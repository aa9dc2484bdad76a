/*
 * Dagger factory that asks ApplicationModule for an EventBusProvider on each get call, failing
 * with a NullPointerException if the module returns null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.EventBusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_EventBusProviderFactory implements Factory<EventBusProvider> {
  private final ApplicationModule module;

  public ApplicationModule_EventBusProviderFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBusProvider get() {
    // Each call reaches the module method, which constructs a new EventBusProvider, so this
    // factory on its own does not share one instance.
    return Preconditions.checkNotNull(
        module.eventBusProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBusProvider> create(ApplicationModule module) {
    return new ApplicationModule_EventBusProviderFactory(module);
  }
}
