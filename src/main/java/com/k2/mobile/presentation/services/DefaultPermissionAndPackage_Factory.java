/*
 * Dagger factory that holds one Context provider and calls it on each get(), so each checker wraps
 * whatever Context the provider returns at that moment. create() only wraps the constructor, and
 * the assert is checked only when assertions are enabled.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a separate DefaultPermissionAndPackage.
 */
public final class DefaultPermissionAndPackage_Factory implements Factory<DefaultPermissionAndPackage> {
  private final Provider<Context> contextProvider;

  public DefaultPermissionAndPackage_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPermissionAndPackage get() {
    return new DefaultPermissionAndPackage(contextProvider.get());
  }

  public static Factory<DefaultPermissionAndPackage> create(Provider<Context> contextProvider) {
    return new DefaultPermissionAndPackage_Factory(contextProvider);
  }
}
