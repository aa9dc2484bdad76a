/*
 * Fills SplashActivity's applicationSettings field from a Provider, calling the provider's get on
 * each injectMembers call; create builds the injector. The constructor's non-null assert only
 * takes effect when Java assertions are enabled, and a null activity throws NullPointerException.
 */
package com.k2.mobile.presentation.splash;

import com.k2.mobile.presentation.settings.ApplicationSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public SplashActivity_MembersInjector(Provider<ApplicationSettings> applicationSettingsProvider) {
    assert applicationSettingsProvider != null;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ApplicationSettings> applicationSettingsProvider) {
    return new SplashActivity_MembersInjector(applicationSettingsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applicationSettings = applicationSettingsProvider.get();
  }
}
