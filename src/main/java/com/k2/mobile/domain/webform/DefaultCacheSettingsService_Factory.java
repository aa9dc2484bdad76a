/*
 * Dagger factory for DefaultCacheSettingsService that keeps five providers and resolves them again
 * on every get(). Each call therefore yields a fresh service built from whatever instances the
 * providers return at that moment. create() returns a new factory each time.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultCacheSettingsService_Factory implements Factory<DefaultCacheSettingsService> {
  /**
   * One provider per constructor parameter; none is resolved until get() runs.
   */
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<PreferencesAtm> preferencesProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<StringResourceAtm> stringResourcesProvider;

  public DefaultCacheSettingsService_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    // These checks apply only with assertions enabled. Otherwise a null provider is stored and
    // fails with NullPointerException when get() runs.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public DefaultCacheSettingsService get() {
    // Arguments follow the constructor's order: login, network, preferences, build services,
    // string resources. All five types differ, so a misordering fails to compile, but this call
    // must track any change to that constructor.
    return new DefaultCacheSettingsService(
        loginServiceProvider.get(),
        networkAvailabilityProvider.get(),
        preferencesProvider.get(),
        buildServicesProvider.get(),
        stringResourcesProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor.
   */
  public static Factory<DefaultCacheSettingsService> create(
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    return new DefaultCacheSettingsService_Factory(
        loginServiceProvider,
        networkAvailabilityProvider,
        preferencesProvider,
        buildServicesProvider,
        stringResourcesProvider);
  }
}
