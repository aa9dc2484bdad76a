/*
 * Builds AppFormsInteractor instances from five injection providers. get delegates to newInstance,
 * which asks every provider for a value on each call and constructs a fresh interactor, so nothing
 * here reuses an instance. create is a static shortcut for the constructor and takes the providers
 * in the same order.
 */
package com.k2.mobile.domain.forms.interactors;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.services.ApplicationFormFilterService;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AppFormsInteractor_Factory implements Factory<AppFormsInteractor>
{
    private final Provider<Executor> executorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<K2ApiWebService> apiServiceProvider;
    private final Provider<AppFormsDataStore> dataStoreProvider;
    private final Provider<ApplicationFormFilterService> filterServiceProvider;

    public AppFormsInteractor_Factory(Provider<Executor> executorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<K2ApiWebService> apiServiceProvider, Provider<AppFormsDataStore> dataStoreProvider, Provider<ApplicationFormFilterService> filterServiceProvider)
    {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, when get calls it.
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert filterServiceProvider != null;
        this.filterServiceProvider = filterServiceProvider;
    }

    /**
     * Each call yields a new interactor, so the interactor's callback field is never shared
     * between results of separate calls.
     */
    @Override
    public AppFormsInteractor get()
    {
        return newInstance();
    }

    public static Factory<AppFormsInteractor> create(Provider<Executor> executorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<K2ApiWebService> apiServiceProvider, Provider<AppFormsDataStore> dataStoreProvider, Provider<ApplicationFormFilterService> filterServiceProvider)
    {
        return new AppFormsInteractor_Factory(executorProvider, postExecutionThreadProvider, apiServiceProvider, dataStoreProvider, filterServiceProvider);
    }

    public AppFormsInteractor newInstance()
    {
        // Argument order must match the AppFormsInteractor constructor: executor, post thread, API
        // service, data store, filter service.
        return new AppFormsInteractor(executorProvider.get(), postExecutionThreadProvider.get(), apiServiceProvider.get(), dataStoreProvider.get(), filterServiceProvider.get());
    }
}
