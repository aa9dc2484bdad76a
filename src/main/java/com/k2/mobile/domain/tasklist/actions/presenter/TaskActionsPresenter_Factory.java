/*
 * Builds TaskActionsPresenter instances for Dagger from six providers. The constructor keeps the
 * providers. get asks each provider for an instance at call time and passes them to the
 * presenter's constructor in its parameter order, and create is the static way to obtain such a
 * factory.
 */
package com.k2.mobile.domain.tasklist.actions.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskActionsPresenter_Factory implements Factory<TaskActionsPresenter> {
  private final Provider<SyncTaskDataInteractor> syncInteractorProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsProvider;
  private final Provider<StringResourceAtm> stringResourceProvider;
  private final Provider<BuildServices> buildServicesProvider;
  private final Provider<StateHandler> stateHandlerProvider;

  public TaskActionsPresenter_Factory(
      Provider<SyncTaskDataInteractor> syncInteractorProvider,
      Provider<Logger> loggerProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StateHandler> stateHandlerProvider) {
    // These asserts are checked only when JVM assertions are enabled. Otherwise a null provider is
    // stored and only fails when get first calls it.
    assert syncInteractorProvider != null;
    this.syncInteractorProvider = syncInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert deviceDetailsProvider != null;
    this.deviceDetailsProvider = deviceDetailsProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public TaskActionsPresenter get() {
    // Every call creates a new presenter with freshly obtained dependencies, and nothing is
    // cached. The argument order must match the presenter constructor's.
    return new TaskActionsPresenter(
        syncInteractorProvider.get(),
        loggerProvider.get(),
        deviceDetailsProvider.get(),
        stringResourceProvider.get(),
        buildServicesProvider.get(),
        stateHandlerProvider.get());
  }

  /**
   * Same as calling the constructor, but the result is typed as Factory.
   */
  public static Factory<TaskActionsPresenter> create(
      Provider<SyncTaskDataInteractor> syncInteractorProvider,
      Provider<Logger> loggerProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new TaskActionsPresenter_Factory(
        syncInteractorProvider,
        loggerProvider,
        deviceDetailsProvider,
        stringResourceProvider,
        buildServicesProvider,
        stateHandlerProvider);
  }
}
