/*
 * Supplies the PreferencesAtm binding for the user session graph. The module's
 * providePreferencesAtm builds it from a PreferencesBank taken from bankProvider on each get()
 * call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionModule_ProvidePreferencesBankFactory
    implements Factory<PreferencesAtm> {
  private final UserSessionModule module;

  private final Provider<PreferencesBank> bankProvider;

  public UserSessionModule_ProvidePreferencesBankFactory(
      UserSessionModule module, Provider<PreferencesBank> bankProvider) {
    assert module != null;
    this.module = module;
    assert bankProvider != null;
    this.bankProvider = bankProvider;
  }

  @Override
  public PreferencesAtm get() {
    // A null from the module becomes a NullPointerException here, so get() either returns a
    // non-null PreferencesAtm or throws.
    return Preconditions.checkNotNull(
        module.providePreferencesAtm(bankProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesAtm> create(
      UserSessionModule module, Provider<PreferencesBank> bankProvider) {
    return new UserSessionModule_ProvidePreferencesBankFactory(module, bankProvider);
  }
}
