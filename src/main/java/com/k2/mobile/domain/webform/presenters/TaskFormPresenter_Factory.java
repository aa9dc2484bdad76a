/*
 * Builds TaskFormPresenter instances for dependency injection from fifteen providers, one for each
 * presenter dependency. The constructor stores the providers. Each get() call asks every provider
 * for a value and passes the values to the presenter constructor in a fixed order, so every call
 * yields a new presenter. Whether the interactors, data stores and other collaborators are shared
 * between presenters depends on how each provider is bound, not on this class. create() is a
 * static alternative to the constructor.
 */
package com.k2.mobile.domain.webform.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.webform.WebFormContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the Dagger Factory interface, which extends Provider, so callers can treat it as a
 * Provider of TaskFormPresenter.
 */
public final class TaskFormPresenter_Factory implements Factory<TaskFormPresenter> {
  /**
   * Each provider field below is final and set once in the constructor, and get() reads every one
   * of them on each call.
   */
  private final Provider<UpdateTaskInteractor> updateTaskInteractorProvider;

  private final Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;

  private final Provider<TaskDataStore> taskDataStoreProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private final Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider;

  private final Provider<WebFormContract.Wireframe> wireframeProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

  private final Provider<DraftsDataInteractor> draftsDataInteractorProvider;

  private final Provider<PreferencesAtm> preferencesProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  private final Provider<DraftsManager> draftsManagerProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  /**
   * To add or remove a presenter dependency, change four places in matching positions: the field,
   * this parameter list, the create() parameters and the get() arguments.
   */
  public TaskFormPresenter_Factory(
      Provider<UpdateTaskInteractor> updateTaskInteractorProvider,
      Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider,
      Provider<WebFormContract.Wireframe> wireframeProvider,
      Provider<Logger> loggerProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DraftsManager> draftsManagerProvider,
      Provider<StateHandler> stateHandlerProvider) {
    // These assert checks run only when assertions are enabled. With assertions off, a null
    // provider is stored and fails with a NullPointerException at the first get().
    assert updateTaskInteractorProvider != null;
    this.updateTaskInteractorProvider = updateTaskInteractorProvider;
    assert syncTaskDataInteractorProvider != null;
    this.syncTaskDataInteractorProvider = syncTaskDataInteractorProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert highPriorityUrlDataStoreProvider != null;
    this.highPriorityUrlDataStoreProvider = highPriorityUrlDataStoreProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert draftsDataInteractorProvider != null;
    this.draftsDataInteractorProvider = draftsDataInteractorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert draftsManagerProvider != null;
    this.draftsManagerProvider = draftsManagerProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  /**
   * Creates a fresh presenter on every call. If any provider throws, its exception propagates and
   * no presenter is returned.
   */
  @Override
  public TaskFormPresenter get() {
    // Values are passed by position, so this order must match the parameter order of the
    // TaskFormPresenter constructor.
    return new TaskFormPresenter(
        updateTaskInteractorProvider.get(),
        syncTaskDataInteractorProvider.get(),
        taskDataStoreProvider.get(),
        loginServiceProvider.get(),
        networkAvailabilityProvider.get(),
        offlineFormsDataStoreProvider.get(),
        highPriorityUrlDataStoreProvider.get(),
        wireframeProvider.get(),
        loggerProvider.get(),
        permissionCheckerProvider.get(),
        draftsDataInteractorProvider.get(),
        preferencesProvider.get(),
        stringResourceProvider.get(),
        draftsManagerProvider.get(),
        stateHandlerProvider.get());
  }

  /**
   * Has the same effect as the public constructor, and returns the result typed as the Factory
   * interface.
   */
  public static Factory<TaskFormPresenter> create(
      Provider<UpdateTaskInteractor> updateTaskInteractorProvider,
      Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider,
      Provider<TaskDataStore> taskDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider,
      Provider<WebFormContract.Wireframe> wireframeProvider,
      Provider<Logger> loggerProvider,
      Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider,
      Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DraftsManager> draftsManagerProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new TaskFormPresenter_Factory(
        updateTaskInteractorProvider,
        syncTaskDataInteractorProvider,
        taskDataStoreProvider,
        loginServiceProvider,
        networkAvailabilityProvider,
        offlineFormsDataStoreProvider,
        highPriorityUrlDataStoreProvider,
        wireframeProvider,
        loggerProvider,
        permissionCheckerProvider,
        draftsDataInteractorProvider,
        preferencesProvider,
        stringResourceProvider,
        draftsManagerProvider,
        stateHandlerProvider);
  }
}
