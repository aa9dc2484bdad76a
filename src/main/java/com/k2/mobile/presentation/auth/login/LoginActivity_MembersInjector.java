/*
 * Fills a LoginActivity's presenter, settings and logger fields from three providers that the
 * constructor or the static create method stores. Each injectMembers call asks every provider
 * again, so whether two activities share an object depends on how each provider is scoped.
 */
package com.k2.mobile.presentation.auth.login;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter, settings and logger into LoginActivity's fields. Each injection asks the
 * providers again.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;
  private final Provider<ApplicationSettings> applicationSettingsProvider;
  private final Provider<Logger> loggerProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<Logger> loggerProvider) {
    // These assertions run only when assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert applicationSettingsProvider != null;
    this.applicationSettingsProvider = applicationSettingsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<Logger> loggerProvider) {
    return new LoginActivity_MembersInjector(
        presenterProvider, applicationSettingsProvider, loggerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null target is rejected before any provider is asked, so no object is built only to be
    // thrown away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order, so if a provider throws, the fields after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.applicationSettings = applicationSettingsProvider.get();
    instance.logger = loggerProvider.get();
  }
}
