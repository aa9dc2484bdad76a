/*
 * Serves FormActionInterface. get takes an OkHttpFormActionHandler from the provider and returns
 * it through NetworkModule.provideFormActionInterface, which hands it back unchanged, then
 * null-checks the result.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.FormActionInterface;
import com.k2.mobile.networking.OkHttpFormActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument is FormActionInterface, and the module method invoked is
 * provideFormActionInterface.
 */
public final class NetworkModule_ProvideFormConnectorFactory implements Factory<FormActionInterface> {
  private final NetworkModule module;

  private final Provider<OkHttpFormActionHandler> provider;

  public NetworkModule_ProvideFormConnectorFactory(
      NetworkModule module,
      Provider<OkHttpFormActionHandler> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FormActionInterface get() {
    // A null OkHttpFormActionHandler from the provider would end here in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFormActionInterface(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormActionInterface> create(
      NetworkModule module,
      Provider<OkHttpFormActionHandler> provider) {
    // Returns a new factory instance on each call.
    return new NetworkModule_ProvideFormConnectorFactory(module, provider);
  }

  /**
   * Same as get.
   */
  public FormActionInterface provideFormConnector() {
    return Preconditions.checkNotNull(
        module.provideFormActionInterface(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
