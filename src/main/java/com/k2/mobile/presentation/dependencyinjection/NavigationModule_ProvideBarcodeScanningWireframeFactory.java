/*
 * Adapts NavigationModule.provideBarcodeScanningWireframe to the Factory interface. A
 * DefaultBarcodeScanningWireframe taken from the provider is returned as
 * BarcodeScanningContract.Wireframe to presenters and other injection sites.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.presentation.customRequestHandling.barcode.DefaultBarcodeScanningWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideBarcodeScanningWireframeFactory implements Factory<BarcodeScanningContract.Wireframe> {
  private final NavigationModule module;
  private final Provider<DefaultBarcodeScanningWireframe> provider;

  public NavigationModule_ProvideBarcodeScanningWireframeFactory(NavigationModule module, Provider<DefaultBarcodeScanningWireframe> provider) {
    // These asserts run only when assertions are enabled; when disabled, null values are kept and
    // fail later at first use in newInstance.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public BarcodeScanningContract.Wireframe get() {
    return newInstance();
  }

  public static Factory<BarcodeScanningContract.Wireframe> create(NavigationModule module, Provider<DefaultBarcodeScanningWireframe> provider) {
    return new NavigationModule_ProvideBarcodeScanningWireframeFactory(module, provider);
  }

  /**
   * The provider is asked on every call and nothing is stored here. Because the module binding is
   * unscoped, repeated requests return whatever the provider yields. A null result throws a
   * NullPointerException with this message.
   */
  public BarcodeScanningContract.Wireframe newInstance() {
    return Preconditions.checkNotNull(module.provideBarcodeScanningWireframe(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
