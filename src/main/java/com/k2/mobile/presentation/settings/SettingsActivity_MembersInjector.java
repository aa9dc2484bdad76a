/*
 * Dagger members injector that fills the five @Inject fields of a SettingsActivity, each with a
 * value fetched from its own provider at injection time. It writes the fields directly, which
 * works because they are package-private and this class is in the same package. The static create
 * method only wraps the constructor.
 */
package com.k2.mobile.presentation.settings;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsContract.Presenter> presenterProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PreferencesBank> preferencesBankProvider;

  private final Provider<StringResourceBank> stringResourceProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesBank> preferencesBankProvider,
      Provider<StringResourceBank> stringResourceProvider) {
    // Each assert checks its provider only when Java assertions are enabled. With assertions off,
    // a null provider surfaces as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert preferencesBankProvider != null;
    this.preferencesBankProvider = preferencesBankProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected first, with a descriptive NullPointerException, before any
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called once per injection, in field order, so the activity receives
    // whatever instance each provider returns, whether shared or new.
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.logger = loggerProvider.get();
    instance.preferencesBank = preferencesBankProvider.get();
    instance.stringResources = stringResourceProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesBank> preferencesBankProvider,
      Provider<StringResourceBank> stringResourceProvider) {
    return new SettingsActivity_MembersInjector(
        presenterProvider,
        typefaceBuilderProvider,
        loggerProvider,
        preferencesBankProvider,
        stringResourceProvider);
  }
}
