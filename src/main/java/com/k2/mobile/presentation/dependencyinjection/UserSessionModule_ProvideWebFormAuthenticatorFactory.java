/*
 * Supplies WebFormAuthenticator for the user session graph. get() fetches an
 * AndroidWebFormAuthenticator from its provider, passes it to the module's
 * provideWebFormAuthenticator and returns the result.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvideWebFormAuthenticatorFactory
    implements Factory<WebFormAuthenticator> {
  private final UserSessionModule module;

  private final Provider<AndroidWebFormAuthenticator> authenticatorProvider;

  public UserSessionModule_ProvideWebFormAuthenticatorFactory(
      UserSessionModule module, Provider<AndroidWebFormAuthenticator> authenticatorProvider) {
    // Assertions are off by default on the JVM, so these checks only guard construction in runs
    // that enable them.
    assert module != null;
    this.module = module;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public WebFormAuthenticator get() {
    // Throws a NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        module.provideWebFormAuthenticator(authenticatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebFormAuthenticator> create(
      UserSessionModule module, Provider<AndroidWebFormAuthenticator> authenticatorProvider) {
    return new UserSessionModule_ProvideWebFormAuthenticatorFactory(module, authenticatorProvider);
  }
}
