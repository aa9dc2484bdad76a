/*
 * Dagger Factory that builds RootAppContentPresenter from one javax.inject Provider for each of
 * its ten constructor arguments. Each get() call asks every provider for a value and constructs a
 * new presenter, so whether dependencies are shared is decided by the providers, not here. create
 * is a static shortcut to the constructor.
 */
package com.k2.mobile.domain;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only; no presenter is cached, so two get() calls give two separate presenters.
 */
public final class RootAppContentPresenter_Factory implements Factory<RootAppContentPresenter> {
  /**
   * One provider field per presenter dependency, named after that dependency.
   */
  private final Provider<DeviceDetailsManager> deviceDetailsProvider;

  private final Provider<OutboxDetailContract.Wireframe> outboxWireframeProvider;

  private final Provider<AppFormsInteractor> formsInteractorProvider;

  private final Provider<InboxDetailContract.Wireframe> inboxWireframeProvider;

  /**
   * Unqualified here; the presenter constructor expects the "WorkflowService" binding, so the
   * caller of create must supply that one.
   */
  private final Provider<ServiceProvider> serviceProviderProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<TaskDataStore> taskDataStoreProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<DraftsListContract.Wireframe> draftsWireframeProvider;

  public RootAppContentPresenter_Factory(
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<OutboxDetailContract.Wireframe> outboxWireframeProvider,
      Provider<AppFormsInteractor> formsInteractorProvider,
      Provider<InboxDetailContract.Wireframe> inboxWireframeProvider,
      Provider<ServiceProvider> serviceProviderProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<DraftsListContract.Wireframe> draftsWireframeProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider goes
    // unnoticed until get() throws NullPointerException.
    assert deviceDetailsProvider != null;
    this.deviceDetailsProvider = deviceDetailsProvider;
    assert outboxWireframeProvider != null;
    this.outboxWireframeProvider = outboxWireframeProvider;
    assert formsInteractorProvider != null;
    this.formsInteractorProvider = formsInteractorProvider;
    assert inboxWireframeProvider != null;
    this.inboxWireframeProvider = inboxWireframeProvider;
    assert serviceProviderProvider != null;
    this.serviceProviderProvider = serviceProviderProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert draftsWireframeProvider != null;
    this.draftsWireframeProvider = draftsWireframeProvider;
  }

  /**
   * Every provider is called once per get(), even when it hands back the same instance each time.
   */
  @Override
  public RootAppContentPresenter get() {
    // Argument order must match the presenter constructor: device details, outbox wireframe, forms
    // interactor, inbox wireframe, service, network, task store, event bus, permission checker,
    // drafts wireframe.
    return new RootAppContentPresenter(
        deviceDetailsProvider.get(),
        outboxWireframeProvider.get(),
        formsInteractorProvider.get(),
        inboxWireframeProvider.get(),
        serviceProviderProvider.get(),
        networkAvailabilityProvider.get(),
        taskDataStoreProvider.get(),
        eventBusProvider.get(),
        permissionCheckerProvider.get(),
        draftsWireframeProvider.get());
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static Factory<RootAppContentPresenter> create(
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<OutboxDetailContract.Wireframe> outboxWireframeProvider,
      Provider<AppFormsInteractor> formsInteractorProvider,
      Provider<InboxDetailContract.Wireframe> inboxWireframeProvider,
      Provider<ServiceProvider> serviceProviderProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<DraftsListContract.Wireframe> draftsWireframeProvider) {
    return new RootAppContentPresenter_Factory(
        deviceDetailsProvider,
        outboxWireframeProvider,
        formsInteractorProvider,
        inboxWireframeProvider,
        serviceProviderProvider,
        networkAvailabilityProvider,
        taskDataStoreProvider,
        eventBusProvider,
        permissionCheckerProvider,
        draftsWireframeProvider);
  }
}
