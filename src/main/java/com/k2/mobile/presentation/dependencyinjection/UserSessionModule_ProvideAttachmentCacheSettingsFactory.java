/*
 * Supplies the AttachmentCacheSettingsService binding. get() takes a
 * DefaultAttachmentCacheSettingsService from the injected provider, passes it to
 * UserSessionModule.provideAttachmentCacheSettingsService and returns the same object. The module
 * and the provider are fixed once, by the constructor or by create().
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultAttachmentCacheSettingsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserSessionModule_ProvideAttachmentCacheSettingsFactory
    implements Factory<AttachmentCacheSettingsService> {
  private final UserSessionModule module;

  private final Provider<DefaultAttachmentCacheSettingsService>
      defaultAttachmentCacheSettingsServiceProvider;

  public UserSessionModule_ProvideAttachmentCacheSettingsFactory(
      UserSessionModule module,
      Provider<DefaultAttachmentCacheSettingsService> defaultAttachmentCacheSettingsServiceProvider) {
    // These asserts run only with assertions enabled. Otherwise a null is stored here and fails
    // inside get().
    assert module != null;
    this.module = module;
    assert defaultAttachmentCacheSettingsServiceProvider != null;
    this.defaultAttachmentCacheSettingsServiceProvider =
        defaultAttachmentCacheSettingsServiceProvider;
  }

  @Override
  public AttachmentCacheSettingsService get() {
    // The module method returns its argument unchanged, so the null check here can only fail when
    // the provider itself yields null. That case throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideAttachmentCacheSettingsService(
            defaultAttachmentCacheSettingsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttachmentCacheSettingsService> create(
      UserSessionModule module,
      Provider<DefaultAttachmentCacheSettingsService> defaultAttachmentCacheSettingsServiceProvider) {
    return new UserSessionModule_ProvideAttachmentCacheSettingsFactory(
        module, defaultAttachmentCacheSettingsServiceProvider);
  }
}
