/*
 * Serves AttachmentDownloadInterface by taking an AttachmentDownloadService from the provider and
 * returning it through NetworkModule.provideAttachmentDownloadService, which hands the argument
 * back as is. The null check can therefore fail only if the provider itself yields null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.networking.AttachmentDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAttachmentDownloadServiceFactory implements Factory<AttachmentDownloadInterface> {
  private final NetworkModule module;

  /**
   * Read on every get; the factory stores no service instance.
   */
  private final Provider<AttachmentDownloadService> provider;

  public NetworkModule_ProvideAttachmentDownloadServiceFactory(
      NetworkModule module,
      Provider<AttachmentDownloadService> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AttachmentDownloadInterface get() {
    return Preconditions.checkNotNull(
        module.provideAttachmentDownloadService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a separate factory object.
   */
  public static Factory<AttachmentDownloadInterface> create(
      NetworkModule module,
      Provider<AttachmentDownloadService> provider) {
    return new NetworkModule_ProvideAttachmentDownloadServiceFactory(module, provider);
  }

  /**
   * Equivalent to get.
   */
  public AttachmentDownloadInterface provideService() {
    return Preconditions.checkNotNull(
        module.provideAttachmentDownloadService(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
