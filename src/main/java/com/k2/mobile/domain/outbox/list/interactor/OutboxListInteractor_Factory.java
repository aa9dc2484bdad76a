/*
 * Supplies OutboxListInteractor instances for Dagger. create wraps the three providers, and each
 * get builds an interactor from provider values in constructor order: post-execution thread,
 * executor, data store.
 */
package com.k2.mobile.domain.outbox.list.interactor;

import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class OutboxListInteractor_Factory implements Factory<OutboxListInteractor> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<SyncItemDataStore> syncItemDataStoreProvider;

  public OutboxListInteractor_Factory(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<SyncItemDataStore> syncItemDataStoreProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert syncItemDataStoreProvider != null;
    this.syncItemDataStoreProvider = syncItemDataStoreProvider;
  }

  @Override
  public OutboxListInteractor get() {
    // Each get returns a distinct interactor, so the callback that execute stores is not shared
    // between instances.
    return new OutboxListInteractor(postExecutionThreadProvider.get(), executorProvider.get(), syncItemDataStoreProvider.get());
  }

  public static Factory<OutboxListInteractor> create(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<SyncItemDataStore> syncItemDataStoreProvider) {  
    return new OutboxListInteractor_Factory(postExecutionThreadProvider, executorProvider, syncItemDataStoreProvider);
  }
}
