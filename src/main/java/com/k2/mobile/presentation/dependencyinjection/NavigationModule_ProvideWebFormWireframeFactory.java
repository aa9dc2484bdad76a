/*
 * Supplies WebFormContract.Wireframe. On each get a DefaultWebFormWireframe comes from the
 * provider, goes through NavigationModule.provideWebFormWireframe and is returned after a non-null
 * check.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory it can be passed wherever a javax.inject.Provider of
 * WebFormContract.Wireframe is expected.
 */
public final class NavigationModule_ProvideWebFormWireframeFactory implements Factory<WebFormContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<DefaultWebFormWireframe> provider;

  public NavigationModule_ProvideWebFormWireframeFactory(
      NavigationModule module,
      Provider<DefaultWebFormWireframe> provider) {
    // These asserts run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public WebFormContract.Wireframe get() {
    return Preconditions.checkNotNull(
        module.provideWebFormWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same two arguments.
   */
  public static Factory<WebFormContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultWebFormWireframe> provider) {
    return new NavigationModule_ProvideWebFormWireframeFactory(module, provider);
  }

  /**
   * Duplicates get.
   */
  public WebFormContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideWebFormWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
