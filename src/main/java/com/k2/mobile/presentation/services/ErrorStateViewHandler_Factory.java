/*
 * Dagger factory for ErrorStateViewHandler that holds one provider per constructor argument. Each
 * get() asks all three providers for values and builds a new handler, so nothing is cached here.
 * Whether instances share state depends on what the providers return.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.services.observers.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorStateViewHandler_Factory implements Factory<ErrorStateViewHandler> {
  private final Provider<StateHandler> stateHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoginService> loginServiceProvider;

  public ErrorStateViewHandler_Factory(
      Provider<StateHandler> stateHandlerProvider, 
      Provider<Context> contextProvider, 
      Provider<LoginService> loginServiceProvider) {
    // These checks fire only when the JVM runs with assertions enabled. Otherwise a null provider
    // is stored and only fails when get() calls it.
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public ErrorStateViewHandler get() {
    return new ErrorStateViewHandler(
        stateHandlerProvider.get(), contextProvider.get(), loginServiceProvider.get());
  }

  public static Factory<ErrorStateViewHandler> create(
      Provider<StateHandler> stateHandlerProvider, 
      Provider<Context> contextProvider, 
      Provider<LoginService> loginServiceProvider) {
    return new ErrorStateViewHandler_Factory(
        stateHandlerProvider, contextProvider, loginServiceProvider);
  }
}
