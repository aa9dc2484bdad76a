/*
 * Dagger factory for BackgroundFetchingInteractor. It holds one provider per constructor argument,
 * and on each get or newInstance call it asks every provider for a value and builds a new
 * interactor, with no caching of its own. create is the static entry point that wraps the six
 * providers.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object rather than the interactor type.
 */
public final class BackgroundFetchingInteractor_Factory implements Factory {
  private final Provider<K2ApiWebService> apiServiceProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<RemoteTaskSynchronizer> synchronizerProvider;
  private final Provider<TaskDataStore> dataStoreProvider;
  private final Provider<PostExecutionThread> executionThreadProvider;
  private final Provider<Logger> loggerProvider;

  public BackgroundFetchingInteractor_Factory(
      Provider<K2ApiWebService> apiServiceProvider,
      Provider<Executor> executorProvider,
      Provider<RemoteTaskSynchronizer> synchronizerProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<PostExecutionThread> executionThreadProvider,
      Provider<Logger> loggerProvider) {
    // These assert checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored here and throws later, when newInstance calls get on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert synchronizerProvider != null;
    this.synchronizerProvider = synchronizerProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert executionThreadProvider != null;
    this.executionThreadProvider = executionThreadProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  public BackgroundFetchingInteractor newInstance() {
    // Arguments follow the interactor constructor's parameter order; because each has a distinct
    // type, a wrong order fails to compile.
    return new BackgroundFetchingInteractor(
        apiServiceProvider.get(),
        executorProvider.get(),
        synchronizerProvider.get(),
        dataStoreProvider.get(),
        executionThreadProvider.get(),
        loggerProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }

  /**
   * Returns the factory typed as Factory<BackgroundFetchingInteractor> for callers that want the
   * generic view.
   */
  public static Factory<BackgroundFetchingInteractor> create(
      Provider<K2ApiWebService> apiServiceProvider,
      Provider<Executor> executorProvider,
      Provider<RemoteTaskSynchronizer> synchronizerProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<PostExecutionThread> executionThreadProvider,
      Provider<Logger> loggerProvider) {
    return new BackgroundFetchingInteractor_Factory(
        apiServiceProvider,
        executorProvider,
        synchronizerProvider,
        dataStoreProvider,
        executionThreadProvider,
        loggerProvider);
  }
}
