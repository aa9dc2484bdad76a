/*
 * Dagger factory that builds a new DefaultAttachmentCacheSettingsService on each get(). It pulls a
 * PreferencesAtm and a StringResourceAtm from its providers at that moment, not at construction.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultAttachmentCacheSettingsService_Factory implements Factory<DefaultAttachmentCacheSettingsService> {
  private final Provider<PreferencesAtm> preferencesProvider;

  private final Provider<StringResourceAtm> stringResourcesProvider;

  public DefaultAttachmentCacheSettingsService_Factory(
      Provider<PreferencesAtm> preferencesProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, in get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public DefaultAttachmentCacheSettingsService get() {
    // Argument order must match the constructor: preferences first, string resources second.
    return new DefaultAttachmentCacheSettingsService(
        preferencesProvider.get(), stringResourcesProvider.get());
  }

  public static Factory<DefaultAttachmentCacheSettingsService> create(
      Provider<PreferencesAtm> preferencesProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    return new DefaultAttachmentCacheSettingsService_Factory(
        preferencesProvider, stringResourcesProvider);
  }
}
