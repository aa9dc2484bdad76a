/*
 * Builds WorkspaceInteractor instances from three providers, taking a value from each on every get
 * call. create is a static shorthand for the constructor. Asserts reject null providers only when
 * assertions are enabled.
 */
package com.k2.mobile.domain.menu.interactors.workspace;

import com.k2.mobile.domain.common.WorkspaceDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class WorkspaceInteractor_Factory implements Factory<WorkspaceInteractor> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<WorkspaceDataStore> workspaceDataStoreProvider;

  /**
   * Arguments keep the interactor constructor's order: post thread, executor, then data store.
   */
  public WorkspaceInteractor_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<WorkspaceDataStore> workspaceDataStoreProvider) {
    // Each assert runs only with assertions enabled. Otherwise a null provider is stored and fails
    // in get.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert workspaceDataStoreProvider != null;
    this.workspaceDataStoreProvider = workspaceDataStoreProvider;
  }

  @Override
  public WorkspaceInteractor get() {
    // Each call yields a new interactor with its own callback field, so concurrent loads on
    // separate instances do not overwrite each other's callback.
    return new WorkspaceInteractor(
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        workspaceDataStoreProvider.get());
  }

  /**
   * Equivalent to the constructor, typed as Factory so callers use only get.
   */
  public static Factory<WorkspaceInteractor> create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<WorkspaceDataStore> workspaceDataStoreProvider) {
    return new WorkspaceInteractor_Factory(
        postExecutionThreadProvider, executorProvider, workspaceDataStoreProvider);
  }
}
