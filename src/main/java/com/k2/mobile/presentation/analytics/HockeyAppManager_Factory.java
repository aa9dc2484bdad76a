/*
 * Builds HockeyAppManager for Dagger through its two-argument constructor. On every get() it
 * fetches PreferencesBank and Context from the stored providers.
 */
package com.k2.mobile.presentation.analytics;

import android.content.Context;

import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HockeyAppManager_Factory implements Factory<HockeyAppManager> {
  private final Provider<PreferencesBank> preferencesBankProvider;
  private final Provider<Context> contextProvider;

  public HockeyAppManager_Factory(
      Provider<PreferencesBank> preferencesBankProvider, Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, in get().
    assert preferencesBankProvider != null;
    this.preferencesBankProvider = preferencesBankProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<HockeyAppManager> create(
      Provider<PreferencesBank> preferencesBankProvider, Provider<Context> contextProvider) {
    return new HockeyAppManager_Factory(preferencesBankProvider, contextProvider);
  }

  @Override
  public HockeyAppManager get() {
    // Returns a new manager on every call.
    return new HockeyAppManager(preferencesBankProvider.get(), contextProvider.get());
  }
}
