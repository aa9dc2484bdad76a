/*
 * Serves SystemLogWrapper requests by calling GlobalLoggingModule.provideSystemLogWrapper with an
 * AndroidLogWrapper taken from the provider. The class name says LogWrapper, but the module method
 * it calls is provideSystemLogWrapper.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.SystemLogWrapper;
import com.k2.mobile.presentation.services.AndroidLogWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideLogWrapperFactory implements Factory<SystemLogWrapper> {
  private final GlobalLoggingModule module;
  private final Provider<AndroidLogWrapper> provider;

  public GlobalLoggingModule_ProvideLogWrapperFactory(GlobalLoggingModule module, Provider<AndroidLogWrapper> provider) {
    // These guards run only when assertions are switched on; otherwise nulls pass straight into
    // the fields.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SystemLogWrapper get() {
    return newInstance();
  }

  public static Factory<SystemLogWrapper> create(GlobalLoggingModule module, Provider<AndroidLogWrapper> provider) {
    return new GlobalLoggingModule_ProvideLogWrapperFactory(module, provider);
  }

  /**
   * Nothing is cached, so every call consults the provider. checkNotNull rejects a null from the
   * module with a NullPointerException and this message.
   */
  public SystemLogWrapper newInstance() {
    return Preconditions.checkNotNull(module.provideSystemLogWrapper(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
