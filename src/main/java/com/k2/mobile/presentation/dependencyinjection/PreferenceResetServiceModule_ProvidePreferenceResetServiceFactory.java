/*
 * Supplies PreferenceManagerContract by taking a DefaultPreferenceService from its provider and
 * passing it to PreferenceResetServiceModule.providePreferenceManager, which returns that same
 * service.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.PreferenceManagerContract;
import com.k2.mobile.presentation.services.DefaultPreferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceResetServiceModule_ProvidePreferenceResetServiceFactory
    implements Factory<PreferenceManagerContract> {
  private final PreferenceResetServiceModule module;

  private final Provider<DefaultPreferenceService> provider;

  public PreferenceResetServiceModule_ProvidePreferenceResetServiceFactory(
      PreferenceResetServiceModule module, Provider<DefaultPreferenceService> provider) {
    // The argument checks apply only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public PreferenceManagerContract get() {
    // The module returns its argument unchanged, so a null here can only come from the provider.
    // It is turned into a NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.providePreferenceManager(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceManagerContract> create(
      PreferenceResetServiceModule module, Provider<DefaultPreferenceService> provider) {
    return new PreferenceResetServiceModule_ProvidePreferenceResetServiceFactory(module, provider);
  }
}
