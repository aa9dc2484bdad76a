/*
 * Fills a TimeOutAuthenticationActivity's presenter, typeface builder and logger from three
 * providers stored at construction. Each injectMembers call asks every provider again. The
 * activity's onCreate relies on all three fields being set by its component's inject call before
 * it uses them.
 */
package com.k2.mobile.presentation.auth.timeout;

import com.k2.mobile.domain.auth.timeout.TimeOutPresenter;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter, typeface builder and logger into TimeOutAuthenticationActivity's fields.
 */
public final class TimeOutAuthenticationActivity_MembersInjector
    implements MembersInjector<TimeOutAuthenticationActivity> {
  private final Provider<TimeOutPresenter> presenterProvider;
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;
  private final Provider<Logger> loggerProvider;

  public TimeOutAuthenticationActivity_MembersInjector(
      Provider<TimeOutPresenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<Logger> loggerProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is kept and fails
    // later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<TimeOutAuthenticationActivity> create(
      Provider<TimeOutPresenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<Logger> loggerProvider) {
    return new TimeOutAuthenticationActivity_MembersInjector(
        presenterProvider, typefaceBuilderProvider, loggerProvider);
  }

  @Override
  public void injectMembers(TimeOutAuthenticationActivity instance) {
    // A null activity is rejected before any provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written in this order, so a provider that throws leaves the fields after it unset.
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.logger = loggerProvider.get();
  }
}
