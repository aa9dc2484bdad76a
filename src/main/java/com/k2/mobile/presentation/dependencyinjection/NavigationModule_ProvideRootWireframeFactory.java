/*
 * Returns MenuContract.Wireframe values backed by DefaultRootWireframe. get requests one from the
 * provider, passes it to NavigationModule.provideMenuWireframe and returns the null-checked
 * result.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.presentation.DefaultRootWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideRootWireframeFactory implements Factory<MenuContract.Wireframe> {
  private final NavigationModule module;

  /**
   * Supplies the DefaultRootWireframe argument. Whether the provider returns a fresh or a shared
   * object decides whether repeated get calls see the same wireframe.
   */
  private final Provider<DefaultRootWireframe> provider;

  public NavigationModule_ProvideRootWireframeFactory(
      NavigationModule module,
      Provider<DefaultRootWireframe> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MenuContract.Wireframe get() {
    // Throws NullPointerException with this message if provideMenuWireframe returns null.
    return Preconditions.checkNotNull(
        module.provideMenuWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultRootWireframe> provider) {
    return new NavigationModule_ProvideRootWireframeFactory(module, provider);
  }

  /**
   * Behaves the same as get.
   */
  public MenuContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideMenuWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
