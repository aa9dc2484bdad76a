/*
 * Supplies CacheInteractor objects through Dagger's Factory interface. It keeps one javax.inject
 * Provider per constructor parameter. Each call to get asks every provider for a value and builds
 * a new CacheInteractor from them, so whether dependencies are shared is decided by the providers.
 * create is a static shortcut to the constructor.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CacheInteractor_Factory implements Factory<CacheInteractor> {
  /**
   * Providers are held rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaskDataStore> taskDataStoreProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<FormNameExtractor> formNameExtractorProvider;

  private final Provider<AppFormsDataStore> appFormsDataStoreProvider;

  private final Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider;

  private final Provider<CacheSettingsService> cacheSettingsServiceProvider;

  private final Provider<FormDetailsInteractor> formDetailsInteractorProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Takes the providers in the same order as the CacheInteractor constructor's parameters.
   */
  public CacheInteractor_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<AppFormsDataStore> appFormsDataStoreProvider,
      Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider,
      Provider<FormDetailsInteractor> formDetailsInteractorProvider,
      Provider<Logger> loggerProvider) {
    // These asserts reject a null provider only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, inside get.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
    assert appFormsDataStoreProvider != null;
    this.appFormsDataStoreProvider = appFormsDataStoreProvider;
    assert highPriorityUrlDataStoreProvider != null;
    this.highPriorityUrlDataStoreProvider = highPriorityUrlDataStoreProvider;
    assert cacheSettingsServiceProvider != null;
    this.cacheSettingsServiceProvider = cacheSettingsServiceProvider;
    assert formDetailsInteractorProvider != null;
    this.formDetailsInteractorProvider = formDetailsInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Calls every provider's get once per call, in parameter order.
   */
  @Override
  public CacheInteractor get() {
    // Each call builds a separate CacheInteractor with its own checkedUrls, callbacks and pending
    // queue, so that state is never shared between instances from separate get calls.
    return new CacheInteractor(
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        taskDataStoreProvider.get(),
        offlineFormsDataStoreProvider.get(),
        formNameExtractorProvider.get(),
        appFormsDataStoreProvider.get(),
        highPriorityUrlDataStoreProvider.get(),
        cacheSettingsServiceProvider.get(),
        formDetailsInteractorProvider.get(),
        loggerProvider.get());
  }

  /**
   * Same as calling the constructor, but returned as the Factory interface type.
   */
  public static Factory<CacheInteractor> create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<FormNameExtractor> formNameExtractorProvider,
      Provider<AppFormsDataStore> appFormsDataStoreProvider,
      Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider,
      Provider<CacheSettingsService> cacheSettingsServiceProvider,
      Provider<FormDetailsInteractor> formDetailsInteractorProvider,
      Provider<Logger> loggerProvider) {
    return new CacheInteractor_Factory(
        postExecutionThreadProvider,
        executorProvider,
        taskDataStoreProvider,
        offlineFormsDataStoreProvider,
        formNameExtractorProvider,
        appFormsDataStoreProvider,
        highPriorityUrlDataStoreProvider,
        cacheSettingsServiceProvider,
        formDetailsInteractorProvider,
        loggerProvider);
  }
}
