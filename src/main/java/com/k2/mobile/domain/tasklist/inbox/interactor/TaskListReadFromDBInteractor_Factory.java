/*
 * Dagger factory that builds a new TaskListReadFromDBInteractor on each get call. It takes one
 * value from each of its five providers and passes them to the interactor's constructor. It holds
 * the providers and not their values, so each call receives whatever the providers return at that
 * moment. The static create method wraps the five providers in a factory without calling any of
 * them.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TaskListReadFromDBInteractor_Factory implements Factory {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaskListHeaderBuilder> headerBuilderProvider;

  private final Provider<TaskDataStore> dataStoreProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  public TaskListReadFromDBInteractor_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<EventBusProvider> eventBusProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and its get call in newInstance throws a
    // NullPointerException.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert headerBuilderProvider != null;
    this.headerBuilderProvider = headerBuilderProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public Object get() {
    // Declared to return Object because the class implements the raw Factory type; the value is
    // always a new interactor from newInstance.
    return newInstance();
  }

  public static Factory<TaskListReadFromDBInteractor> create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<EventBusProvider> eventBusProvider) {
    return new TaskListReadFromDBInteractor_Factory(postExecutionThreadProvider, executorProvider, headerBuilderProvider, dataStoreProvider, eventBusProvider);
  }

  public TaskListReadFromDBInteractor newInstance() {
    // The arguments must follow the constructor's order: post-execution thread, executor, header
    // builder, data store, event bus.
    return new TaskListReadFromDBInteractor(postExecutionThreadProvider.get(), executorProvider.get(), headerBuilderProvider.get(), dataStoreProvider.get(), eventBusProvider.get());
  }
}
