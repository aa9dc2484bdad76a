/*
 * Builds MenuEventListener instances from six providers. It pulls a value from each provider on
 * every get call and passes them in the constructor's order. create is a static shorthand for the
 * constructor. Null providers are caught by the asserts only when the runtime has assertions
 * enabled; otherwise a null provider surfaces as a NullPointerException in get.
 */
package com.k2.mobile.domain.menu;

import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class MenuEventListener_Factory implements Factory<MenuEventListener> {
  private final Provider<Executor> executorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<TaskDataStore> taskDataStoreProvider;

  private final Provider<SyncItemDataStore> syncItemDataStoreProvider;

  /**
   * A Provider of EventBusProvider, despite the name. get unwraps it once per listener.
   */
  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<DraftsDataStore> draftsDataStoreProvider;

  public MenuEventListener_Factory(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<DraftsDataStore> draftsDataStoreProvider) {
    // Each assert runs only with assertions enabled. Without them, each provider is stored
    // unchecked.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
    assert syncItemDataStoreProvider != null;
    this.syncItemDataStoreProvider = syncItemDataStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert draftsDataStoreProvider != null;
    this.draftsDataStoreProvider = draftsDataStoreProvider;
  }

  @Override
  public MenuEventListener get() {
    // Each call returns a new listener. Whether the listeners share stores, executor or bus
    // depends on what the providers return. Each listener must be registered and given a callback
    // separately.
    return new MenuEventListener(
        executorProvider.get(),
        postExecutionThreadProvider.get(),
        taskDataStoreProvider.get(),
        syncItemDataStoreProvider.get(),
        eventBusProvider.get(),
        draftsDataStoreProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It is returned as the Factory interface, so callers see
   * only get.
   */
  public static Factory<MenuEventListener> create(
      Provider<Executor> executorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<DraftsDataStore> draftsDataStoreProvider) {
    return new MenuEventListener_Factory(
        executorProvider,
        postExecutionThreadProvider,
        taskDataStoreProvider,
        syncItemDataStoreProvider,
        eventBusProvider,
        draftsDataStoreProvider);
  }
}
