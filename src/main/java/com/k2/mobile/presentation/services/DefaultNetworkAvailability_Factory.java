/*
 * Dagger factory that holds one Context provider and asks it again on each get(). Each
 * DefaultNetworkAvailability therefore gets whatever Context the provider returns at that time.
 * create() is a plain wrapper around the constructor.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a separate DefaultNetworkAvailability.
 */
public final class DefaultNetworkAvailability_Factory implements Factory<DefaultNetworkAvailability> {
  private final Provider<Context> contextProvider;

  public DefaultNetworkAvailability_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultNetworkAvailability get() {
    return new DefaultNetworkAvailability(contextProvider.get());
  }

  public static Factory<DefaultNetworkAvailability> create(Provider<Context> contextProvider) {
    return new DefaultNetworkAvailability_Factory(contextProvider);
  }
}
