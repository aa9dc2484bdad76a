/*
 * Supplies the CacheSettingsService binding. get() pulls a DefaultCacheSettingsService from the
 * injected provider and hands it to UserSessionModule.provideCacheSettingsService, which returns
 * the same object as the interface. Both collaborators are set once at construction.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserSessionModule_ProvideCacheSettingsFactory
    implements Factory<CacheSettingsService> {
  private final UserSessionModule module;

  private final Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;

  public UserSessionModule_ProvideCacheSettingsFactory(
      UserSessionModule module,
      Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider) {
    // Null checks via assert apply only when assertions are enabled. With them off, the failure
    // appears at the first get().
    assert module != null;
    this.module = module;
    assert defaultCacheSettingsServiceProvider != null;
    this.defaultCacheSettingsServiceProvider = defaultCacheSettingsServiceProvider;
  }

  @Override
  public CacheSettingsService get() {
    // Because the module passes its argument straight through, a null here means the provider
    // returned null. That throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCacheSettingsService(defaultCacheSettingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheSettingsService> create(
      UserSessionModule module,
      Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider) {
    return new UserSessionModule_ProvideCacheSettingsFactory(
        module, defaultCacheSettingsServiceProvider);
  }
}
