/*
 * Provides CookieInteractor by taking an XsrfCookieBroker from the provider and passing it through
 * NetworkModule.provideCookieInteractor, which returns it unchanged. The cookie-updater factory
 * draws on the same XsrfCookieBroker type, so one class serves both roles.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.networking.XsrfCookieBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieInteractorFactory implements Factory<CookieInteractor> {
  private final NetworkModule module;

  /**
   * Asked once per get or provideCookieInteractor call.
   */
  private final Provider<XsrfCookieBroker> provider;

  public NetworkModule_ProvideCookieInteractorFactory(
      NetworkModule module,
      Provider<XsrfCookieBroker> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public CookieInteractor get() {
    // Throws NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(
        module.provideCookieInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieInteractor> create(
      NetworkModule module,
      Provider<XsrfCookieBroker> provider) {
    return new NetworkModule_ProvideCookieInteractorFactory(module, provider);
  }

  /**
   * Same as get.
   */
  public CookieInteractor provideCookieInteractor() {
    return Preconditions.checkNotNull(
        module.provideCookieInteractor(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
