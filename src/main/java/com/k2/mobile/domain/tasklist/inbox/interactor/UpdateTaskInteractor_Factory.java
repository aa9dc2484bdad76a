/*
 * Dagger factory that builds a new UpdateTaskInteractor on each get call. It takes one value from
 * each of its four providers and passes them to the constructor. It holds the providers, not their
 * values, and the static create method wraps them without calling any of them.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UpdateTaskInteractor_Factory implements Factory {
  private final Provider<K2ApiWebService> apiWebServiceProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaskDataStore> dataStoreProvider;

  public UpdateTaskInteractor_Factory(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskDataStore> dataStoreProvider) {
    // These assert statements run only when assertions are enabled; otherwise a null provider is
    // kept and newInstance throws a NullPointerException when it calls it.
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Object get() {
    // Returns Object because the raw Factory type is implemented; the value is always a fresh
    // interactor.
    return newInstance();
  }

  public static Factory<UpdateTaskInteractor> create(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskDataStore> dataStoreProvider) {
    return new UpdateTaskInteractor_Factory(apiWebServiceProvider, postExecutionThreadProvider, executorProvider, dataStoreProvider);
  }

  public UpdateTaskInteractor newInstance() {
    // The arguments must follow the constructor's order: web service, post-execution thread,
    // executor, data store.
    return new UpdateTaskInteractor(apiWebServiceProvider.get(), postExecutionThreadProvider.get(), executorProvider.get(), dataStoreProvider.get());
  }
}
