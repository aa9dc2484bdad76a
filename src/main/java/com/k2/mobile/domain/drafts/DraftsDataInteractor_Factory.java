/*
 * Dagger Factory that builds a DraftsDataInteractor from five providers: post-execution thread,
 * executor, drafts data store, header builder and event bus. Each get pulls fresh values from all
 * five and constructs a new interactor, so separate instances also have separate callback fields
 * and load runnables.
 */
package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DraftsDataInteractor_Factory implements Factory<DraftsDataInteractor> {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<DraftsDataStore> draftsDataStoreProvider;
  private final Provider<TaskListHeaderBuilder> headerBuilderProvider;
  private final Provider<EventBusProvider> eventBusProvider;

  public DraftsDataInteractor_Factory(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<DraftsDataStore> draftsDataStoreProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<EventBusProvider> eventBusProvider) {  
    // These null checks only run when Java assertions are enabled; a null provider otherwise fails
    // at the first get.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert draftsDataStoreProvider != null;
    this.draftsDataStoreProvider = draftsDataStoreProvider;
    assert headerBuilderProvider != null;
    this.headerBuilderProvider = headerBuilderProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override 
  public DraftsDataInteractor get() {  
    // Argument order follows the DraftsDataInteractor constructor: thread, executor, store, header
    // builder, event bus.
    return new DraftsDataInteractor(postExecutionThreadProvider.get(), executorProvider.get(), draftsDataStoreProvider.get(), headerBuilderProvider.get(), eventBusProvider.get());
  }

  public static Factory<DraftsDataInteractor> create(Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<DraftsDataStore> draftsDataStoreProvider,
      Provider<TaskListHeaderBuilder> headerBuilderProvider,
      Provider<EventBusProvider> eventBusProvider) {  
    // Static shorthand that wraps the given providers without calling any of them.
    return new DraftsDataInteractor_Factory(postExecutionThreadProvider, executorProvider, draftsDataStoreProvider, headerBuilderProvider, eventBusProvider);
  }
}
