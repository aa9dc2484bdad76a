/*
 * Supplies a java.util.Timer by calling ProviderModule.provideTimer(). That method takes no
 * inputs, so this factory holds only the module.
 */
package com.k2.mobile.presentation.dependencyinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Timer;

@SuppressWarnings("all")
public final class ProviderModule_ProvideTimerFactory implements Factory<Timer> {
  private final ProviderModule module;

  public ProviderModule_ProvideTimerFactory(ProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Timer get() {
    // Every call invokes provideTimer() again. A null return throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timer> create(ProviderModule module) {
    return new ProviderModule_ProvideTimerFactory(module);
  }
}
