/*
 * Turns GlobalLoggingModule.provideLogDataStore into a Factory. A VoNaLogDataStore from the
 * provider is returned as the LogDataStore interface, and the result is checked so that a null can
 * never reach an injection site.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideLogDataStoreFactory implements Factory<LogDataStore> {
  private final GlobalLoggingModule module;
  private final Provider<VoNaLogDataStore> provider;

  public GlobalLoggingModule_ProvideLogDataStoreFactory(GlobalLoggingModule module, Provider<VoNaLogDataStore> provider) {
    // Enforced only under enabled assertions; without them, null module or provider values surface
    // later as a NullPointerException in newInstance.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LogDataStore get() {
    return newInstance();
  }

  public static Factory<LogDataStore> create(GlobalLoggingModule module, Provider<VoNaLogDataStore> provider) {
    return new GlobalLoggingModule_ProvideLogDataStoreFactory(module, provider);
  }

  /**
   * This class stores no result, so every request runs provider.get() and the module method again.
   * Null produces a NullPointerException with the message shown.
   */
  public LogDataStore newInstance() {
    return Preconditions.checkNotNull(module.provideLogDataStore(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
