/*
 * Builds SyncTaskDataInteractor instances for Dagger from six Providers, one for each constructor
 * parameter. Each get or newInstance call draws a value from every provider and constructs a new
 * interactor; nothing is cached here.
 */
package com.k2.mobile.domain.tasklist.actions;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.synchronisation.ServiceProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and newInstance gives the typed result.
 */
public final class SyncTaskDataInteractor_Factory implements Factory {
	private final Provider<Executor> executorProvider;
	private final Provider<SyncItemDataStore> itemDataStoreProvider;
	private final Provider<TaskDataStore> taskDataStoreProvider;
	private final Provider<ServiceProvider> serviceProvider;
	private final Provider<EventBusProvider> eventBusProvider;
	private final Provider<DraftsDataInteractor> draftsInteractorProvider;

	public SyncTaskDataInteractor_Factory(Provider<Executor> executorProvider, Provider<SyncItemDataStore> itemDataStoreProvider, Provider<TaskDataStore> taskDataStoreProvider, Provider<ServiceProvider> serviceProvider, Provider<EventBusProvider> eventBusProvider, Provider<DraftsDataInteractor> draftsInteractorProvider) {
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider fails later inside newInstance.
		assert executorProvider != null;
		this.executorProvider = executorProvider;
		assert itemDataStoreProvider != null;
		this.itemDataStoreProvider = itemDataStoreProvider;
		assert taskDataStoreProvider != null;
		this.taskDataStoreProvider = taskDataStoreProvider;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert draftsInteractorProvider != null;
		this.draftsInteractorProvider = draftsInteractorProvider;
	}

	public static Factory<SyncTaskDataInteractor> create(Provider<Executor> executorProvider, Provider<SyncItemDataStore> itemDataStoreProvider, Provider<TaskDataStore> taskDataStoreProvider, Provider<ServiceProvider> serviceProvider, Provider<EventBusProvider> eventBusProvider, Provider<DraftsDataInteractor> draftsInteractorProvider) {
		return new SyncTaskDataInteractor_Factory(executorProvider, itemDataStoreProvider, taskDataStoreProvider, serviceProvider, eventBusProvider, draftsInteractorProvider);
	}

	/**
	 * The argument order matches the SyncTaskDataInteractor constructor: executor, item store,
	 * task store, service provider, event bus, drafts interactor.
	 */
	public SyncTaskDataInteractor newInstance() {
		return new SyncTaskDataInteractor(executorProvider.get(), itemDataStoreProvider.get(), taskDataStoreProvider.get(), serviceProvider.get(), eventBusProvider.get(), draftsInteractorProvider.get());
	}

	@Override
	public Object get() {
		return newInstance();
	}
}
