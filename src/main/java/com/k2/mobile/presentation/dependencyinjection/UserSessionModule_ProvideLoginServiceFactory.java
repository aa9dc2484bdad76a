/*
 * Supplies the LoginService binding for the user session graph. It hands a DefaultLoginService
 * from the injected provider to the module's provideLoginService method. create only wraps the
 * constructor, and each get() call repeats the whole lookup.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvideLoginServiceFactory implements Factory<LoginService> {
  private final UserSessionModule module;

  private final Provider<DefaultLoginService> serviceProvider;

  public UserSessionModule_ProvideLoginServiceFactory(
      UserSessionModule module, Provider<DefaultLoginService> serviceProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public LoginService get() {
    return Preconditions.checkNotNull(
        module.provideLoginService(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginService> create(
      UserSessionModule module, Provider<DefaultLoginService> serviceProvider) {
    return new UserSessionModule_ProvideLoginServiceFactory(module, serviceProvider);
  }
}
