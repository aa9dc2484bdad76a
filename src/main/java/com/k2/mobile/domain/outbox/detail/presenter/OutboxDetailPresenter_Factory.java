/*
 * Builds OutboxDetailPresenter instances for Dagger from four javax.inject Providers. create wraps
 * the providers in a factory, and each get pulls a value from every provider and passes them to
 * the presenter constructor in its declared order. The factory keeps only the providers, so
 * whether presenters share a wireframe, logger or interactor depends on how those providers are
 * scoped.
 */
package com.k2.mobile.domain.outbox.detail.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxDetailPresenter_Factory implements Factory<OutboxDetailPresenter> {
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<OutboxDetailContract.Wireframe> wireframeProvider;
  private final Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;
  private final Provider<Logger> loggerProvider;

  public OutboxDetailPresenter_Factory(Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<OutboxDetailContract.Wireframe> wireframeProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<Logger> loggerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside get.
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert syncTaskDataInteractorProvider != null;
    this.syncTaskDataInteractorProvider = syncTaskDataInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OutboxDetailPresenter get() {
    // The argument order must match the presenter constructor: device details, wireframe, sync
    // interactor, logger.
    return new OutboxDetailPresenter(deviceDetailsManagerProvider.get(), wireframeProvider.get(), syncTaskDataInteractorProvider.get(), loggerProvider.get());
  }

  public static Factory<OutboxDetailPresenter> create(Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<OutboxDetailContract.Wireframe> wireframeProvider, Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider, Provider<Logger> loggerProvider) {  
    return new OutboxDetailPresenter_Factory(deviceDetailsManagerProvider, wireframeProvider, syncTaskDataInteractorProvider, loggerProvider);
  }
}
