/*
 * Supplies LoginContract.Wireframe. get obtains a LoginWireframeImpl from its provider and returns
 * what NavigationModule.provideLoginWireframe makes of it, after a null check.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.presentation.auth.login.LoginWireframeImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so a component can hold this object and
 * call get whenever a LoginContract.Wireframe is needed.
 */
public final class NavigationModule_ProvideLoginWireframeFactory implements Factory<LoginContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<LoginWireframeImpl> provider;

  public NavigationModule_ProvideLoginWireframeFactory(
      NavigationModule module,
      Provider<LoginWireframeImpl> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LoginContract.Wireframe get() {
    // A null result raises NullPointerException with the message given, because the module method
    // is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideLoginWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static helper that is equivalent to calling the constructor.
   */
  public static Factory<LoginContract.Wireframe> create(
      NavigationModule module,
      Provider<LoginWireframeImpl> provider) {
    return new NavigationModule_ProvideLoginWireframeFactory(module, provider);
  }

  public LoginContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideLoginWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
