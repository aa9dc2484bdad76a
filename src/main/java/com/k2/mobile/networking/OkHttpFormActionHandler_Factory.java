/*
 * Creates OkHttpFormActionHandler instances for Dagger's dependency graph from four providers. The
 * constructor keeps the providers, and each get() call asks every provider for its current value
 * and builds a new handler, so no handler is cached here. The static create method only wraps the
 * constructor.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpFormActionHandler_Factory implements Factory<OkHttpFormActionHandler> {
  private final Provider<RequestExceptionExtractor> extractorProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<CookieInteractor> cookieInteractorProvider;

  public OkHttpFormActionHandler_Factory(Provider<RequestExceptionExtractor> extractorProvider,
                                         Provider<Logger> loggerProvider,
                                         Provider<LoginService> loginServiceProvider,
                                         Provider<CookieInteractor> cookieInteractorProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert extractorProvider != null;
    this.extractorProvider = extractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert cookieInteractorProvider != null;
    this.cookieInteractorProvider = cookieInteractorProvider;
  }

  @Override
  public OkHttpFormActionHandler get() {
    // Arguments follow the handler's constructor order: extractor, logger, login service, cookie
    // interactor.
    return new OkHttpFormActionHandler(
        extractorProvider.get(),
        loggerProvider.get(),
        loginServiceProvider.get(),
        cookieInteractorProvider.get());
  }

  public static Factory<OkHttpFormActionHandler> create(
      Provider<RequestExceptionExtractor> extractorProvider,
      Provider<Logger> loggerProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<CookieInteractor> cookieInteractorProvider) {
    return new OkHttpFormActionHandler_Factory(
        extractorProvider, loggerProvider, loginServiceProvider, cookieInteractorProvider);
  }
}
