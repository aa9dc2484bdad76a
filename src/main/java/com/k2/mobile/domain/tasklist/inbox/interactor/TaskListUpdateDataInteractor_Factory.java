/*
 * Dagger factory that builds a new TaskListUpdateDataInteractor on each get call. It takes one
 * value from each of its six providers and passes them to the interactor's constructor. Because it
 * holds the providers and not their values, each new interactor receives whatever the providers
 * return at that call. The static create method wraps the six providers in a factory without
 * calling any of them.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TaskListUpdateDataInteractor_Factory implements Factory {
  private final Provider<K2ApiWebService> apiWebServiceProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<RemoteTaskSynchronizer> remoteSynchronizerProvider;

  private final Provider<TaskListHeaderBuilder> headerBuilderProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  public TaskListUpdateDataInteractor_Factory(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<RemoteTaskSynchronizer> remoteSynchronizerProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<EventBusProvider> eventBusProvider) {
    // These are assert statements, so they check for null only when assertions are enabled at
    // runtime; otherwise a null provider is stored and newInstance throws a NullPointerException
    // when it calls get on it.
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert remoteSynchronizerProvider != null;
    this.remoteSynchronizerProvider = remoteSynchronizerProvider;
    assert headerBuilderProvider != null;
    this.headerBuilderProvider = headerBuilderProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Object get() {
    // Declared to return Object because the class implements the raw Factory type; each call
    // delegates to newInstance and so returns a distinct interactor.
    return newInstance();
  }

  public static Factory<TaskListUpdateDataInteractor> create(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<RemoteTaskSynchronizer> remoteSynchronizerProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<EventBusProvider> eventBusProvider) {
    // Only stores the providers; no provider is called until newInstance runs.
    return new TaskListUpdateDataInteractor_Factory(apiWebServiceProvider, postExecutionThreadProvider, executorProvider, remoteSynchronizerProvider, headerBuilderProvider, eventBusProvider);
  }

  public TaskListUpdateDataInteractor newInstance() {
    // The arguments must match the constructor's order: web service, post-execution thread,
    // executor, remote synchronizer, header builder, event bus.
    return new TaskListUpdateDataInteractor(apiWebServiceProvider.get(), postExecutionThreadProvider.get(), executorProvider.get(), remoteSynchronizerProvider.get(), headerBuilderProvider.get(), eventBusProvider.get());
  }
}
