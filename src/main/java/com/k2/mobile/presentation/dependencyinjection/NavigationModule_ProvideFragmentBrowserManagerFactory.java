/*
 * Exposes NavigationModule.provideFragmentBrowserManager as a Factory. It needs only the module,
 * because that method builds the manager itself instead of receiving it from another binding.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.services.FragmentBrowserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvideFragmentBrowserManagerFactory implements Factory<FragmentBrowserManager> {
  private final NavigationModule module;

  public NavigationModule_ProvideFragmentBrowserManagerFactory(NavigationModule module) {
    // Asserted only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentBrowserManager get() {
    return newInstance();
  }

  public static Factory<FragmentBrowserManager> create(NavigationModule module) {
    return new NavigationModule_ProvideFragmentBrowserManagerFactory(module);
  }

  /**
   * The module calls new on each invocation, so every get() here yields a distinct
   * FragmentBrowserManager. The null check cannot fail on that path.
   */
  public FragmentBrowserManager newInstance() {
    return Preconditions.checkNotNull(module.provideFragmentBrowserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
