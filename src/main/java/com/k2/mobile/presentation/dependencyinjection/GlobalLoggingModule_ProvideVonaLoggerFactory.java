/*
 * Builds VoNaLogger instances through GlobalLoggingModule.provideVonaLogger. It feeds in the
 * FileProvider from the provider, which determines the folder that the module checks, creates if
 * needed, and hands to the logger builder.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.FileProvider;
import com.volokh.danylo.vonalogger.VoNaLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideVonaLoggerFactory implements Factory<VoNaLogger> {
  private final GlobalLoggingModule module;
  private final Provider<FileProvider> provider;

  public GlobalLoggingModule_ProvideVonaLoggerFactory(GlobalLoggingModule module, Provider<FileProvider> provider) {
    // These checks are effective only when Java assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public VoNaLogger get() {
    return newInstance();
  }

  public static Factory<VoNaLogger> create(GlobalLoggingModule module, Provider<FileProvider> provider) {
    return new GlobalLoggingModule_ProvideVonaLoggerFactory(module, provider);
  }

  /**
   * Because no logger is stored here, every call repeats the folder check and builds a new
   * VoNaLogger. A builder IOException reaches the caller as the module's IllegalStateException.
   */
  public VoNaLogger newInstance() {
    return Preconditions.checkNotNull(module.provideVonaLogger(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
