/*
 * Adapts GlobalLoggingModule.provideLogging so that a Logger request is satisfied by the
 * VoNaLogging instance taken from the provider, after a non-null check.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideLoggingFactory implements Factory<Logger> {
  private final GlobalLoggingModule module;
  private final Provider<VoNaLogging> provider;

  public GlobalLoggingModule_ProvideLoggingFactory(GlobalLoggingModule module, Provider<VoNaLogging> provider) {
    // The asserts apply only with assertions enabled. When disabled, a null provider is caught
    // only when get() first runs.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Logger get() {
    return newInstance();
  }

  public static Factory<Logger> create(GlobalLoggingModule module, Provider<VoNaLogging> provider) {
    return new GlobalLoggingModule_ProvideLoggingFactory(module, provider);
  }

  /**
   * Each call obtains a VoNaLogging from the provider and checks the module's return value. A null
   * is rejected with a NullPointerException.
   */
  public Logger newInstance() {
    return Preconditions.checkNotNull(module.provideLogging(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
