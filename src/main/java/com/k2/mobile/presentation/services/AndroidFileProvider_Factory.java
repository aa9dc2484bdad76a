/*
 * Creates AndroidFileProvider for dependency injection. Each get() call builds a new provider from
 * a Context freshly obtained from contextProvider.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidFileProvider_Factory implements Factory<AndroidFileProvider> {
  private final Provider<Context> contextProvider;

  public AndroidFileProvider_Factory(Provider<Context> contextProvider) {
    // The null check runs only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidFileProvider get() {
    // No instance is cached, so repeated get() calls return distinct objects.
    AndroidFileProvider instance = new AndroidFileProvider(contextProvider.get());
    return instance;
  }

  public static Factory<AndroidFileProvider> create(Provider<Context> contextProvider) {
    return new AndroidFileProvider_Factory(contextProvider);
  }
}
