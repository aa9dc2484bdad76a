/*
 * Wraps NavigationModule.provideFormsWireframe so that a request for
 * ApplicationFormsContract.WireFrame receives the DefaultFormsWireframe obtained from the
 * provider.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.presentation.forms.DefaultFormsWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideFormsWireframeFactory implements Factory<ApplicationFormsContract.WireFrame> {
  private final NavigationModule module;
  private final Provider<DefaultFormsWireframe> provider;

  public NavigationModule_ProvideFormsWireframeFactory(NavigationModule module, Provider<DefaultFormsWireframe> provider) {
    // Checked only when Java assertions are enabled; in normal runs these lines just store the
    // arguments.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ApplicationFormsContract.WireFrame get() {
    return newInstance();
  }

  public static Factory<ApplicationFormsContract.WireFrame> create(NavigationModule module, Provider<DefaultFormsWireframe> provider) {
    return new NavigationModule_ProvideFormsWireframeFactory(module, provider);
  }

  /**
   * Every request goes through provider.get() and the module method again, and this class holds no
   * instance. A null from the module triggers a NullPointerException with the message shown.
   */
  public ApplicationFormsContract.WireFrame newInstance() {
    return Preconditions.checkNotNull(module.provideFormsWireframe(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
