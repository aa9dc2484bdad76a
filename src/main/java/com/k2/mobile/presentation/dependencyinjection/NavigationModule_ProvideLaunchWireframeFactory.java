/*
 * Hands out LauncherContract.Wireframe instances built from LaunchWireframeImpl. Each get call
 * takes one from the provider, passes it to NavigationModule.provideLauncherWireframe and returns
 * the non-null result.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.presentation.launcher.LaunchWireframeImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideLaunchWireframeFactory implements Factory<LauncherContract.Wireframe> {
  private final NavigationModule module;

  /**
   * Source of the LaunchWireframeImpl passed to the module; the factory never holds on to the
   * wireframe it produces.
   */
  private final Provider<LaunchWireframeImpl> provider;

  public NavigationModule_ProvideLaunchWireframeFactory(
      NavigationModule module,
      Provider<LaunchWireframeImpl> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LauncherContract.Wireframe get() {
    // The provider is queried before the module method runs, so any failure in building
    // LaunchWireframeImpl propagates out of get.
    return Preconditions.checkNotNull(
        module.provideLauncherWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LauncherContract.Wireframe> create(
      NavigationModule module,
      Provider<LaunchWireframeImpl> provider) {
    return new NavigationModule_ProvideLaunchWireframeFactory(module, provider);
  }

  /**
   * Follows the same result path as get under another name.
   */
  public LauncherContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideLauncherWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
