/*
 * Builds CacheServiceProvider instances for dependency injection from four providers, one per
 * constructor argument. get creates a new instance on each call and asks every provider for its
 * value at that moment, so the providers' own scoping decides whether the context, login service,
 * license interactor and settings service are shared between instances.
 */
package com.k2.mobile.presentation.webform.caching;

import android.content.Context;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.webform.CacheSettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheServiceProvider_Factory implements Factory<CacheServiceProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<LicenseInteractor> licenseInteractorProvider;

  private final Provider<CacheSettingsService> cacheSettingsServiceProvider;

  public CacheServiceProvider_Factory(
      Provider<Context> contextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<LicenseInteractor> licenseInteractorProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider) {
    // Each assert rejects a null provider only when Java assertions are enabled; with them off, a
    // null surfaces as an exception on the first get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert licenseInteractorProvider != null;
    this.licenseInteractorProvider = licenseInteractorProvider;
    assert cacheSettingsServiceProvider != null;
    this.cacheSettingsServiceProvider = cacheSettingsServiceProvider;
  }

  @Override
  public CacheServiceProvider get() {
    return new CacheServiceProvider(
        contextProvider.get(),
        loginServiceProvider.get(),
        licenseInteractorProvider.get(),
        cacheSettingsServiceProvider.get());
  }

  /**
   * Static entry point that wraps the same four providers in a factory, taking them in the
   * constructor's argument order.
   */
  public static Factory<CacheServiceProvider> create(
      Provider<Context> contextProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<LicenseInteractor> licenseInteractorProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider) {
    return new CacheServiceProvider_Factory(
        contextProvider,
        loginServiceProvider,
        licenseInteractorProvider,
        cacheSettingsServiceProvider);
  }
}
