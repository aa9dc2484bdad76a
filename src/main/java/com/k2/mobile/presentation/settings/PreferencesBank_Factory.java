/*
 * Dagger factory for PreferencesBank. Each get() resolves both providers and passes the Context
 * and StringResourceAtm to a new instance, so nothing is cached between calls. The static create
 * method only wraps the constructor.
 */
package com.k2.mobile.presentation.settings;

import android.content.Context;

import com.k2.mobile.domain.common.StringResourceAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesBank_Factory implements Factory<PreferencesBank> {
  private final Provider<Context> contextProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  public PreferencesBank_Factory(
      Provider<Context> contextProvider, Provider<StringResourceAtm> stringResourceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, with a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public PreferencesBank get() {
    return new PreferencesBank(contextProvider.get(), stringResourceProvider.get());
  }

  public static Factory<PreferencesBank> create(
      Provider<Context> contextProvider, Provider<StringResourceAtm> stringResourceProvider) {
    return new PreferencesBank_Factory(contextProvider, stringResourceProvider);
  }
}
