/*
 * Provides SettingsContract.Wireframe. Each time get is called it fetches a
 * DefaultSettingsWireframe from its provider and runs it through
 * NavigationModule.provideSettingsWireframe. The result is checked for null before it is returned.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.presentation.settings.DefaultSettingsWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideSettingsWireframeFactory implements Factory<SettingsContract.Wireframe> {
  /**
   * Module instance whose provideSettingsWireframe does the conversion; it is set at construction
   * and stays the same for the factory's lifetime.
   */
  private final NavigationModule module;

  private final Provider<DefaultSettingsWireframe> provider;

  public NavigationModule_ProvideSettingsWireframeFactory(
      NavigationModule module,
      Provider<DefaultSettingsWireframe> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SettingsContract.Wireframe get() {
    // The provider is called first, so an exception there leaves the module method uncalled.
    return Preconditions.checkNotNull(
        module.provideSettingsWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultSettingsWireframe> provider) {
    return new NavigationModule_ProvideSettingsWireframeFactory(module, provider);
  }

  /**
   * Alternative entry point with the same behavior as get.
   */
  public SettingsContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideSettingsWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
