/*
 * Supplies OkhttpFormResponseExtractor instances to Dagger from four providers. Each get() call
 * fetches fresh values from every provider and constructs a new extractor, which in turn builds
 * its own OkHttp client, so login state is read at that moment. create is a static shortcut to the
 * constructor.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkhttpFormResponseExtractor_Factory
    implements Factory<OkhttpFormResponseExtractor> {
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<CookieInteractor> cookieInteractorProvider;

  public OkhttpFormResponseExtractor_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<CookieInteractor> cookieInteractorProvider) {
    // Assertions only run when enabled in the JVM; with them off, null providers are accepted
    // here.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert cookieInteractorProvider != null;
    this.cookieInteractorProvider = cookieInteractorProvider;
  }

  @Override
  public OkhttpFormResponseExtractor get() {
    // Arguments follow the extractor's constructor order: login service, logger, preferences,
    // cookie interactor.
    return new OkhttpFormResponseExtractor(
        loginServiceProvider.get(),
        loggerProvider.get(),
        preferencesProvider.get(),
        cookieInteractorProvider.get());
  }

  public static Factory<OkhttpFormResponseExtractor> create(
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<CookieInteractor> cookieInteractorProvider) {
    return new OkhttpFormResponseExtractor_Factory(
        loginServiceProvider, loggerProvider, preferencesProvider, cookieInteractorProvider);
  }
}
