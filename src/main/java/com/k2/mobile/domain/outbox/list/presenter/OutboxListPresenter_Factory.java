/*
 * Supplies OutboxListPresenter instances for Dagger. create stores four providers, and each get
 * builds a new presenter from their current values. Each presenter keeps the interactor that
 * interactorProvider returns, so presenters share that interactor's single callback field only if
 * the provider hands out the same instance.
 */
package com.k2.mobile.domain.outbox.list.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxListPresenter_Factory implements Factory<OutboxListPresenter> {
  private final Provider<OutboxListInteractor> interactorProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;
  private final Provider<Logger> loggerProvider;

  public OutboxListPresenter_Factory(Provider<OutboxListInteractor> interactorProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<Logger> loggerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up later as a NullPointerException inside get.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert syncTaskDataInteractorProvider != null;
    this.syncTaskDataInteractorProvider = syncTaskDataInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OutboxListPresenter get() {
    // The argument order follows the presenter constructor: interactor, device details, sync
    // interactor, logger.
    return new OutboxListPresenter(interactorProvider.get(), deviceDetailsManagerProvider.get(), syncTaskDataInteractorProvider.get(), loggerProvider.get());
  }

  public static Factory<OutboxListPresenter> create(Provider<OutboxListInteractor> interactorProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<Logger> loggerProvider) {  
    return new OutboxListPresenter_Factory(interactorProvider, deviceDetailsManagerProvider, syncTaskDataInteractorProvider, loggerProvider);
  }
}
