/*
 * Dagger Factory that builds a DefaultDraftsManager from five providers: drafts data interactor,
 * server features, network availability, task update interactor and task data store. Each get asks
 * all five providers for a value at that moment and passes them to the constructor, so each call
 * yields a separate manager with its own draft session state. create is a static shorthand for the
 * constructor.
 */
package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDraftsManager_Factory implements Factory<DefaultDraftsManager> {
  private final Provider<DraftsDataInteractor> draftsDataInteractorProvider;
  private final Provider<ServerFeaturesManager> serverFeaturesProvider;
  private final Provider<NetworkAvailability> networkAvailabilityProvider;
  private final Provider<UpdateTaskInteractor> updateTaskInteractorProvider;
  private final Provider<TaskDataStore> taskDataStoreProvider;

  public DefaultDraftsManager_Factory(Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<ServerFeaturesManager> serverFeaturesProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<UpdateTaskInteractor> updateTaskInteractorProvider,
      Provider<TaskDataStore> taskDataStoreProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, at the first get.
    assert draftsDataInteractorProvider != null;
    this.draftsDataInteractorProvider = draftsDataInteractorProvider;
    assert serverFeaturesProvider != null;
    this.serverFeaturesProvider = serverFeaturesProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert updateTaskInteractorProvider != null;
    this.updateTaskInteractorProvider = updateTaskInteractorProvider;
    assert taskDataStoreProvider != null;
    this.taskDataStoreProvider = taskDataStoreProvider;
  }

  @Override 
  public DefaultDraftsManager get() {  
    // Argument order must match the DefaultDraftsManager constructor: data interactor, server
    // features, network availability, update interactor, then task store.
    return new DefaultDraftsManager(draftsDataInteractorProvider.get(), serverFeaturesProvider.get(), networkAvailabilityProvider.get(), updateTaskInteractorProvider.get(), taskDataStoreProvider.get());
  }

  public static Factory<DefaultDraftsManager> create(Provider<DraftsDataInteractor> draftsDataInteractorProvider,
      Provider<ServerFeaturesManager> serverFeaturesProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<UpdateTaskInteractor> updateTaskInteractorProvider,
      Provider<TaskDataStore> taskDataStoreProvider) {  
    // Wraps the given providers without calling any of them, so no dependency is created until
    // get.
    return new DefaultDraftsManager_Factory(draftsDataInteractorProvider, serverFeaturesProvider, networkAvailabilityProvider, updateTaskInteractorProvider, taskDataStoreProvider);
  }
}
