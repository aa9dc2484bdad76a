/*
 * Dagger factory that builds an InboxTaskListPresenter from seven providers. The constructor
 * stores the providers. Each get() call asks every provider for a value and passes the values to
 * the presenter constructor in its parameter order. The static create method wraps the constructor
 * and returns it typed as Factory. Whether get() hands out shared dependencies or fresh ones
 * depends on how each provider is scoped, not on this class.
 */
package com.k2.mobile.domain.tasklist.inbox.presenters;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilteringInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListReadFromDBInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListUpdateDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxTaskListPresenter_Factory implements Factory<InboxTaskListPresenter> {
  private final Provider<TaskListUpdateDataInteractor> updateInteractorProvider;
  private final Provider<TaskListReadFromDBInteractor> readFromDbInteractorProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsProvider;
  private final Provider<ServiceProvider> serviceProvider;
  private final Provider<TaskListFilteringInteractor> filteringInteractorProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<EventBusProvider> eventBusProvider;

  public InboxTaskListPresenter_Factory(
      Provider<TaskListUpdateDataInteractor> updateInteractorProvider,
      Provider<TaskListReadFromDBInteractor> readFromDbInteractorProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<ServiceProvider> serviceProvider,
      Provider<TaskListFilteringInteractor> filteringInteractorProvider,
      Provider<Logger> loggerProvider, Provider<EventBusProvider> eventBusProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later with a NullPointerException in get().
    assert updateInteractorProvider != null;
    this.updateInteractorProvider = updateInteractorProvider;
    assert readFromDbInteractorProvider != null;
    this.readFromDbInteractorProvider = readFromDbInteractorProvider;
    assert deviceDetailsProvider != null;
    this.deviceDetailsProvider = deviceDetailsProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert filteringInteractorProvider != null;
    this.filteringInteractorProvider = filteringInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public InboxTaskListPresenter get() {  
    // Argument order must match the presenter constructor: update interactor, database interactor,
    // device details, service, filtering interactor, logger, event bus.
    return new InboxTaskListPresenter(
        updateInteractorProvider.get(), 
        readFromDbInteractorProvider.get(), 
        deviceDetailsProvider.get(), 
        serviceProvider.get(), 
        filteringInteractorProvider.get(), 
        loggerProvider.get(), 
        eventBusProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; it returns the factory under its
   * Factory interface type.
   */
  public static Factory<InboxTaskListPresenter> create(
      Provider<TaskListUpdateDataInteractor> updateInteractorProvider,
      Provider<TaskListReadFromDBInteractor> readFromDbInteractorProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<ServiceProvider> serviceProvider,
      Provider<TaskListFilteringInteractor> filteringInteractorProvider,
      Provider<Logger> loggerProvider, Provider<EventBusProvider> eventBusProvider) {  
    return new InboxTaskListPresenter_Factory(
        updateInteractorProvider,
        readFromDbInteractorProvider,
        deviceDetailsProvider,
        serviceProvider,
        filteringInteractorProvider,
        loggerProvider,
        eventBusProvider);
  }
}
