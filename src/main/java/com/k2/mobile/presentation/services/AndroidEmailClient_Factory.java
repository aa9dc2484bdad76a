/*
 * Creates AndroidEmailClient for dependency injection. Each get() call asks the provider for a
 * Context and builds a new client.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidEmailClient_Factory implements Factory<AndroidEmailClient> {
  private final Provider<Context> contextProvider;

  public AndroidEmailClient_Factory(Provider<Context> contextProvider) {
    // The null check runs only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidEmailClient get() {
    AndroidEmailClient instance = new AndroidEmailClient(contextProvider.get());
    return instance;
  }

  public static Factory<AndroidEmailClient> create(Provider<Context> contextProvider) {
    return new AndroidEmailClient_Factory(contextProvider);
  }
}
