/*
 * Dagger factory that binds StateHandler to ErrorStateHandler: get takes an ErrorStateHandler from
 * its provider, passes it through ApplicationModule, and returns it as the interface type.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.observers.ErrorStateHandler;
import com.k2.mobile.domain.services.observers.StateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideErrorStateHandlerFactory
    implements Factory<StateHandler> {
  private final ApplicationModule module;

  private final Provider<ErrorStateHandler> stateHandlerProvider;

  public ApplicationModule_ProvideErrorStateHandlerFactory(
      ApplicationModule module, Provider<ErrorStateHandler> stateHandlerProvider) {
    assert module != null;
    this.module = module;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public StateHandler get() {
    // The module returns its argument as is, so the result is the provider's instance; a null one
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideErrorStateHandler(stateHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StateHandler> create(
      ApplicationModule module, Provider<ErrorStateHandler> stateHandlerProvider) {
    return new ApplicationModule_ProvideErrorStateHandlerFactory(module, stateHandlerProvider);
  }
}
