/*
 * Dagger factory for the StringResourceAtm binding: each get obtains a StringResourceBank from its
 * provider and returns it, via ApplicationModule, as the interface type.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.presentation.StringResourceBank;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideStringResourceBankFactory
    implements Factory<StringResourceAtm> {
  private final ApplicationModule module;

  private final Provider<StringResourceBank> stringResourceBankProvider;

  public ApplicationModule_ProvideStringResourceBankFactory(
      ApplicationModule module, Provider<StringResourceBank> stringResourceBankProvider) {
    assert module != null;
    this.module = module;
    assert stringResourceBankProvider != null;
    this.stringResourceBankProvider = stringResourceBankProvider;
  }

  @Override
  public StringResourceAtm get() {
    // Null from the provider is not passed on; this check throws a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideStringResourceBank(stringResourceBankProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringResourceAtm> create(
      ApplicationModule module, Provider<StringResourceBank> stringResourceBankProvider) {
    return new ApplicationModule_ProvideStringResourceBankFactory(
        module, stringResourceBankProvider);
  }
}
