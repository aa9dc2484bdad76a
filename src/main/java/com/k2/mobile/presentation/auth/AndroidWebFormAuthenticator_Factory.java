/*
 * Creates AndroidWebFormAuthenticator for Dagger, taking its Context from the stored provider at
 * each get().
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidWebFormAuthenticator_Factory implements Factory<AndroidWebFormAuthenticator> {
  private final Provider<Context> contextProvider;

  public AndroidWebFormAuthenticator_Factory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<AndroidWebFormAuthenticator> create(Provider<Context> contextProvider) {
    return new AndroidWebFormAuthenticator_Factory(contextProvider);
  }

  @Override
  public AndroidWebFormAuthenticator get() {
    return new AndroidWebFormAuthenticator(
        contextProvider.get()
    );
  }
}
