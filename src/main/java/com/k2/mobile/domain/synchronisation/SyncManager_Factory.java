/*
 * Builds a new SyncManager for Dagger on each get call, pulling the executor, post-execution
 * thread, data provider and synchronizer provider from their providers in constructor order.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class SyncManager_Factory implements Factory<SyncManager> {
  private final Provider<Executor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;
  private final Provider<SyncDataProvider> dataProviderProvider;
  private final Provider<SynchronizerProvider> synchronizerProviderProvider;

  public SyncManager_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> threadProvider,
      Provider<SyncDataProvider> dataProviderProvider,
      Provider<SynchronizerProvider> synchronizerProviderProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails with
    // NullPointerException at get.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
    assert dataProviderProvider != null;
    this.dataProviderProvider = dataProviderProvider;
    assert synchronizerProviderProvider != null;
    this.synchronizerProviderProvider = synchronizerProviderProvider;
  }

  /**
   * Each call gets fresh values from all four providers, so two calls may share dependencies only
   * if the providers return shared instances.
   */
  @Override public SyncManager get() {
    return new SyncManager(
        executorProvider.get(),
        threadProvider.get(),
        dataProviderProvider.get(),
        synchronizerProviderProvider.get());
  }

  /**
   * Same as calling the constructor, but typed as Factory.
   */
  public static Factory<SyncManager> create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> threadProvider,
      Provider<SyncDataProvider> dataProviderProvider,
      Provider<SynchronizerProvider> synchronizerProviderProvider) {
    return new SyncManager_Factory(
        executorProvider, threadProvider, dataProviderProvider, synchronizerProviderProvider);
  }
}
