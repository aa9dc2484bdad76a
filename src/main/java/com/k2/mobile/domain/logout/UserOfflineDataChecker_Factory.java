/*
 * Creates UserOfflineDataChecker instances for Dagger from seven providers, one per constructor
 * argument. Each get call asks every provider for a value at that moment and builds a new checker,
 * so the executor, stores and interactors it holds are whatever the providers return on that call.
 * Adding a dependency to the checker means adding a provider field, a constructor parameter, and
 * an argument in both get and create, all in the same position.
 */
package com.k2.mobile.domain.logout;

import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.caching.CacheInteractor;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UserOfflineDataChecker_Factory implements Factory<UserOfflineDataChecker> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<OutboxListInteractor> outboxListInteractorProvider;

  private final Provider<DraftsDataInteractor> draftsDataInteractorProvider;

  private final Provider<CacheInteractor> cacheInteractorProvider;

  private final Provider<AppFormsDataStore> appFormsDataStoreProvider;

  private final Provider<TaskDataStore> taskDataStoreProvider;

  public UserOfflineDataChecker_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<OutboxListInteractor> outboxListInteractorProvider,
      Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<AppFormsDataStore> appFormsDataStoreProvider,
      Provider<TaskDataStore> taskDataStoreProvider) {
    // These checks are Java assertions and run only when assertions are enabled; without them a
    // null provider is accepted here and fails with a NullPointerException on the first get.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert outboxListInteractorProvider != null;
    this.outboxListInteractorProvider = outboxListInteractorProvider;
    assert draftsDataInteractorProvider != null;
    this.draftsDataInteractorProvider = draftsDataInteractorProvider;
    assert cacheInteractorProvider != null;
    this.cacheInteractorProvider = cacheInteractorProvider;
    assert appFormsDataStoreProvider != null;
    this.appFormsDataStoreProvider = appFormsDataStoreProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
  }

  @Override
  public UserOfflineDataChecker get() {
    // Arguments follow the order of the checker's constructor: executor, post-execution thread,
    // outbox, drafts, cache, forms store, task store.
    return new UserOfflineDataChecker(
        executorProvider.get(),
        postExecutionThreadProvider.get(),
        outboxListInteractorProvider.get(),
        draftsDataInteractorProvider.get(),
        cacheInteractorProvider.get(),
        appFormsDataStoreProvider.get(),
        taskDataStoreProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface; it only wraps the
   * constructor and keeps nothing of its own.
   */
  public static Factory<UserOfflineDataChecker> create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<OutboxListInteractor> outboxListInteractorProvider,
      Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<CacheInteractor> cacheInteractorProvider,
      Provider<AppFormsDataStore> appFormsDataStoreProvider,
      Provider<TaskDataStore> taskDataStoreProvider) {
    return new UserOfflineDataChecker_Factory(
        executorProvider,
        postExecutionThreadProvider,
        outboxListInteractorProvider,
        draftsDataInteractorProvider,
        cacheInteractorProvider,
        appFormsDataStoreProvider,
        taskDataStoreProvider);
  }
}
