package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.SystemLogWrapper;
import com.k2.mobile.presentation.services.AndroidLogWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideLogWrapperFactory implements Factory<SystemLogWrapper> {
  private GlobalLoggingModule module;
  private Provider<AndroidLogWrapper> provider;

  public GlobalLoggingModule_ProvideLogWrapperFactory() {
  }

  @Override
  public SystemLogWrapper get() {
    return newInstance();
  }

  /**
   * Each call invokes provideSystemLogWrapper again. A null result is rejected with a
   * NullPointerException.
   */
  public SystemLogWrapper newInstance() {
    return Preconditions.checkNotNull(module.provideSystemLogWrapper(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
