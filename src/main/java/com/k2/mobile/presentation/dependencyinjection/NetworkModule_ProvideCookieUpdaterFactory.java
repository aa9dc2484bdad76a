/*
 * Supplies CookieUpdater by fetching an XsrfCookieBroker and returning it through
 * NetworkModule.provideCookieUpdater, which passes the argument straight back.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.networking.XsrfCookieBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieUpdaterFactory implements Factory<CookieUpdater> {
  private final NetworkModule module;

  /**
   * Same provider type as in the cookie-interactor factory; whether both receive one shared broker
   * depends on that provider.
   */
  private final Provider<XsrfCookieBroker> provider;

  public NetworkModule_ProvideCookieUpdaterFactory(
      NetworkModule module,
      Provider<XsrfCookieBroker> provider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public CookieUpdater get() {
    // A null broker from the provider ends here in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCookieUpdater(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieUpdater> create(
      NetworkModule module,
      Provider<XsrfCookieBroker> provider) {
    return new NetworkModule_ProvideCookieUpdaterFactory(module, provider);
  }

  /**
   * Same as get.
   */
  public CookieUpdater provideCookieUpdater() {
    return Preconditions.checkNotNull(
        module.provideCookieUpdater(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
