/*
 * Dagger factory that keeps a PreferenceManager provider and calls it once per get(). Whether
 * services built at different times share one manager depends on that provider. create() only
 * wraps the constructor, and the null check on the provider runs only when assertions are enabled.
 */
package com.k2.mobile.presentation.services;

import com.k2.mobile.domain.services.PreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new DefaultPreferenceService around the provided manager.
 */
public final class DefaultPreferenceService_Factory implements Factory<DefaultPreferenceService> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DefaultPreferenceService_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public DefaultPreferenceService get() {
    return new DefaultPreferenceService(preferenceManagerProvider.get());
  }

  public static Factory<DefaultPreferenceService> create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new DefaultPreferenceService_Factory(preferenceManagerProvider);
  }
}
