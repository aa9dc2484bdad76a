/*
 * Dagger factory for RemoteTaskSynchronizer. It holds providers for the task store, sync item
 * store and drafts interactor, and each get() call resolves all three. It passes them to the
 * synchronizer constructor in that order. The static create method wraps the constructor.
 */
package com.k2.mobile.domain.tasklist.sync;

import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteTaskSynchronizer_Factory implements Factory<RemoteTaskSynchronizer> {
  private final Provider<TaskDataStore> taskStoreProvider;
  private final Provider<SyncItemDataStore> syncItemStoreProvider;
  private final Provider<DraftsDataInteractor> draftsInteractorProvider;

  public RemoteTaskSynchronizer_Factory(
      Provider<TaskDataStore> taskStoreProvider,
      Provider<SyncItemDataStore> syncItemStoreProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider) {
    // Null checks apply only when JVM assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException in get().
    assert taskStoreProvider != null;
    this.taskStoreProvider = taskStoreProvider;
    assert syncItemStoreProvider != null;
    this.syncItemStoreProvider = syncItemStoreProvider;
    assert draftsInteractorProvider != null;
    this.draftsInteractorProvider = draftsInteractorProvider;
  }

  @Override
  public RemoteTaskSynchronizer get() {  
    // Values are resolved on every get() call, so scoping is left to the providers.
    return new RemoteTaskSynchronizer(
        taskStoreProvider.get(), 
        syncItemStoreProvider.get(), 
        draftsInteractorProvider.get());
  }

  public static Factory<RemoteTaskSynchronizer> create(
      Provider<TaskDataStore> taskStoreProvider,
      Provider<SyncItemDataStore> syncItemStoreProvider,
      Provider<DraftsDataInteractor> draftsInteractorProvider) {  
    return new RemoteTaskSynchronizer_Factory(
        taskStoreProvider,
        syncItemStoreProvider,
        draftsInteractorProvider);
  }
}
