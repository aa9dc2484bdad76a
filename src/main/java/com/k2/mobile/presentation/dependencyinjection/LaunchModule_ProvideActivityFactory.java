/*
 * Exposes LaunchModule.provideActivity as a Factory for Activity. It returns the activity held by
 * the module it was created with.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaunchModule_ProvideActivityFactory implements Factory<Activity> {
  private final LaunchModule module;

  public LaunchModule_ProvideActivityFactory(LaunchModule module) {
    // Asserted only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return newInstance();
  }

  public static Factory<Activity> create(LaunchModule module) {
    return new LaunchModule_ProvideActivityFactory(module);
  }

  /**
   * Returns the same activity on every call. A module constructed with a null activity makes this
   * throw a NullPointerException with the given message.
   */
  public Activity newInstance() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
