/*
 * Dagger factory that binds PreferencesAtm to PreferencesBank: get takes a PreferencesBank from
 * its provider and returns it through ApplicationModule.providePreferencesBank.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesBankFactory
    implements Factory<PreferencesAtm> {
  private final ApplicationModule module;

  private final Provider<PreferencesBank> preferencesBankProvider;

  public ApplicationModule_ProvidePreferencesBankFactory(
      ApplicationModule module, Provider<PreferencesBank> preferencesBankProvider) {
    assert module != null;
    this.module = module;
    assert preferencesBankProvider != null;
    this.preferencesBankProvider = preferencesBankProvider;
  }

  @Override
  public PreferencesAtm get() {
    // The module returns its argument unchanged, so this yields the provider's own instance; a
    // null result throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.providePreferencesBank(preferencesBankProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesAtm> create(
      ApplicationModule module, Provider<PreferencesBank> preferencesBankProvider) {
    return new ApplicationModule_ProvidePreferencesBankFactory(module, preferencesBankProvider);
  }
}
