/*
 * Builds TaskSynchronizer instances for Dagger by holding one Provider for each constructor
 * dependency. create wraps the eight providers. Each get or newInstance call pulls a value from
 * every provider and passes them to the TaskSynchronizer constructor in its parameter order.
 * Whether two instances share a dependency depends only on what each Provider returns.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object; the typed result comes from newInstance.
 */
public final class TaskSynchronizer_Factory implements Factory {
	private final Provider<PostExecutionThread> postExecutionThreadProvider;
	private final Provider<Executor> executorProvider;
	private final Provider<K2ApiWebService> apiServiceProvider;
	private final Provider<SyncItemDataStore> itemDataStoreProvider;
	private final Provider<EventBusProvider> eventBusProvider;
	private final Provider<DefaultLoginService> loginServiceProvider;
	private final Provider<Logger> loggerProvider;
	private final Provider<DraftsDataInteractor> draftsInteractorProvider;

	public TaskSynchronizer_Factory(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<K2ApiWebService> apiServiceProvider, Provider<SyncItemDataStore> itemDataStoreProvider, Provider<EventBusProvider> eventBusProvider, Provider<DefaultLoginService> loginServiceProvider, Provider<Logger> loggerProvider, Provider<DraftsDataInteractor> draftsInteractorProvider) {
		// These null checks run only when the JVM has assertions enabled; otherwise a null
		// provider shows up later as a NullPointerException in newInstance.
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		assert executorProvider != null;
		this.executorProvider = executorProvider;
		assert apiServiceProvider != null;
		this.apiServiceProvider = apiServiceProvider;
		assert itemDataStoreProvider != null;
		this.itemDataStoreProvider = itemDataStoreProvider;
		assert eventBusProvider != null;
		this.eventBusProvider = eventBusProvider;
		assert loginServiceProvider != null;
		this.loginServiceProvider = loginServiceProvider;
		assert loggerProvider != null;
		this.loggerProvider = loggerProvider;
		assert draftsInteractorProvider != null;
		this.draftsInteractorProvider = draftsInteractorProvider;
	}

	/**
	 * Static entry point that returns the typed Factory view of a new instance; it adds nothing
	 * beyond the constructor.
	 */
	public static Factory<TaskSynchronizer> create(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<K2ApiWebService> apiServiceProvider, Provider<SyncItemDataStore> itemDataStoreProvider, Provider<EventBusProvider> eventBusProvider, Provider<DefaultLoginService> loginServiceProvider, Provider<Logger> loggerProvider, Provider<DraftsDataInteractor> draftsInteractorProvider) {
		return new TaskSynchronizer_Factory(postExecutionThreadProvider, executorProvider, apiServiceProvider, itemDataStoreProvider, eventBusProvider, loginServiceProvider, loggerProvider, draftsInteractorProvider);
	}

	/**
	 * The argument order must match the TaskSynchronizer constructor, where logger comes before
	 * draftsInteractor. A new synchronizer is built on every call and never cached.
	 */
	public TaskSynchronizer newInstance() {
		return new TaskSynchronizer(postExecutionThreadProvider.get(), executorProvider.get(), apiServiceProvider
				.get(), itemDataStoreProvider.get(), eventBusProvider.get(), loginServiceProvider.get(), loggerProvider.get(), draftsInteractorProvider.get());
	}

	@Override
	public Object get() {
		return newInstance();
	}
}
