/*
 * Supplies AttachmentDownloadService instances for dependency injection, holding one Provider for
 * each constructor argument. get() takes a value from every provider and calls the constructor, so
 * each call builds a new service, and each new service registers its own completion receiver.
 * Whether the injected dependencies are shared depends on each provider's binding, not on this
 * class. create() is a static alternative to the constructor.
 */
package com.k2.mobile.networking;

import android.content.Context;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.BackgroundExecutor;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FileDownloadDetailExtractor;
import com.k2.mobile.domain.webform.FormNameExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentDownloadService_Factory implements Factory<AttachmentDownloadService> {
  private final Provider<Context> contextProvider;

  private final Provider<BackgroundExecutor> backgroundExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FileDownloadDetailExtractor> fileDetailExtractorProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  public AttachmentDownloadService_Factory(
      Provider<Context> contextProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Logger> loggerProvider,
      Provider<FileDownloadDetailExtractor> fileDetailExtractorProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {
    // These assert checks run only when assertions are enabled. With assertions off, a null
    // provider is stored and fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert backgroundExecutorProvider != null;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert fileDetailExtractorProvider != null;
    this.fileDetailExtractorProvider = fileDetailExtractorProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  /**
   * Builds a new service on every call. If any provider throws, its exception propagates and no
   * service is created.
   */
  @Override
  public AttachmentDownloadService get() {
    // Values are passed by position, so this order must match the service constructor: context,
    // background executor, post-execution thread, logger, detail extractor, form name extractor,
    // build services, permission checker.
    return new AttachmentDownloadService(
        contextProvider.get(),
        backgroundExecutorProvider.get(),
        postExecutionThreadProvider.get(),
        loggerProvider.get(),
        fileDetailExtractorProvider.get(),
        formNameExtractorProvider.get(),
        buildServicesProvider.get(),
        permissionCheckerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers, returned as the Factory
   * interface type.
   */
  public static Factory<AttachmentDownloadService> create(
      Provider<Context> contextProvider,
      Provider<BackgroundExecutor> backgroundExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Logger> loggerProvider,
      Provider<FileDownloadDetailExtractor> fileDetailExtractorProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {
    return new AttachmentDownloadService_Factory(
        contextProvider,
        backgroundExecutorProvider,
        postExecutionThreadProvider,
        loggerProvider,
        fileDetailExtractorProvider,
        formNameExtractorProvider,
        buildServicesProvider,
        permissionCheckerProvider);
  }
}
