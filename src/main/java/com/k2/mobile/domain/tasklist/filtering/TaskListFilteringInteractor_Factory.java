/*
 * Supplies TaskListFilteringInteractor instances through the Dagger Factory interface. The
 * constructor keeps four providers, and each get call asks every provider for a value. It passes
 * the values to the interactor constructor in the order executor, post-execution thread, data
 * store, header builder.
 */
package com.k2.mobile.domain.tasklist.filtering;

import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TaskListFilteringInteractor_Factory implements Factory<TaskListFilteringInteractor> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<TaskDataStore> dataStoreProvider;

  private final Provider<TaskListHeaderBuilder> headerBuilderProvider;

  public TaskListFilteringInteractor_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until get dereferences it.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert headerBuilderProvider != null;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public TaskListFilteringInteractor get() {
    // Creates a new interactor on every call; nothing is cached here, so any sharing depends on
    // what the providers return.
    return new TaskListFilteringInteractor(
        executorProvider.get(),
        postExecutionThreadProvider.get(),
        dataStoreProvider.get(),
        headerBuilderProvider.get());
  }

  /**
   * Static shortcut that builds the same factory as the constructor.
   */
  public static Factory<TaskListFilteringInteractor> create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaskDataStore> dataStoreProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider) {
    return new TaskListFilteringInteractor_Factory(
        executorProvider, postExecutionThreadProvider, dataStoreProvider, headerBuilderProvider);
  }
}
