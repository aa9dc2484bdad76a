/*
 * Dagger factory that builds a new ApplicationSettings on each get() call, taking the Context from
 * the supplied provider at that moment.
 */
package com.k2.mobile.presentation.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationSettings_Factory implements Factory<ApplicationSettings> {
  private final Provider<Context> contextProvider;

  public ApplicationSettings_Factory(Provider<Context> contextProvider) {
    // This null check runs only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationSettings get() {
    return new ApplicationSettings(
        contextProvider.get());
  }

  public static Factory<ApplicationSettings> create(Provider<Context> contextProvider) {
    return new ApplicationSettings_Factory(contextProvider);
  }
}
