/*
 * Dagger factory for FormActionManager that holds seven providers and resolves all of them on each
 * get(). Every call returns a new manager with no callback, no target and the default screen name.
 * The type parameter only passes through to the manager; nothing in this factory depends on it.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormActionManager_Factory<T> implements Factory<FormActionManager<T>> {
  /**
   * Each provider matches one constructor parameter and is stored unresolved until get().
   */
  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;

  private final Provider<FileDownloadDetailExtractor> fileDownloadDetailExtractorProvider;

  private final Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  public FormActionManager_Factory(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider,
      Provider<FileDownloadDetailExtractor> fileDownloadDetailExtractorProvider,
      Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider,
      Provider<Logger> loggerProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {
    // Active only with assertions enabled; otherwise a null provider is kept and fails with
    // NullPointerException in get().
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert syncTaskDataInteractorProvider != null;
    this.syncTaskDataInteractorProvider = syncTaskDataInteractorProvider;
    assert fileDownloadDetailExtractorProvider != null;
    this.fileDownloadDetailExtractorProvider = fileDownloadDetailExtractorProvider;
    assert attachmentDownloadInterfaceProvider != null;
    this.attachmentDownloadInterfaceProvider = attachmentDownloadInterfaceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
  }

  @Override
  public FormActionManager<T> get() {
    // Order follows the manager's constructor: network, offline store, sync interactor, detail
    // extractor, downloader, logger, form name extractor. The call must track any change to that
    // constructor.
    return new FormActionManager<T>(
        networkAvailabilityProvider.get(),
        offlineFormsDataStoreProvider.get(),
        syncTaskDataInteractorProvider.get(),
        fileDownloadDetailExtractorProvider.get(),
        attachmentDownloadInterfaceProvider.get(),
        loggerProvider.get(),
        formNameExtractorProvider.get());
  }

  /**
   * Generic static entry point. Each call returns a new factory instance, unlike the shared
   * instance handed out by the factories that take no providers.
   */
  public static <T> Factory<FormActionManager<T>> create(
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider,
      Provider<FileDownloadDetailExtractor> fileDownloadDetailExtractorProvider,
      Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider,
      Provider<Logger> loggerProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {
    return new FormActionManager_Factory<T>(
        networkAvailabilityProvider,
        offlineFormsDataStoreProvider,
        syncTaskDataInteractorProvider,
        fileDownloadDetailExtractorProvider,
        attachmentDownloadInterfaceProvider,
        loggerProvider,
        formNameExtractorProvider);
  }
}
