/*
 * Builds ShareCommandInvoker instances for dependency injection. It holds the three providers, and
 * each get or createInvoker call asks every provider for its current value and constructs a new
 * invoker, so invokers are not shared between calls.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ShareCommandInvoker_Factory implements Factory {

    private final Provider<Executor> executorProvider;
    private final Provider<PostExecutionThread> postThreadProvider;
    private final Provider<SyncItemDataStore> syncItemStoreProvider;


    public ShareCommandInvoker_Factory(Provider<Executor> executor, Provider<PostExecutionThread> postThread, Provider<SyncItemDataStore> syncItemStore) {
        // These checks run only when the JVM has assertions enabled. Otherwise null providers are
        // accepted and throw a NullPointerException later, in createInvoker.
        assert executor != null;
        this.executorProvider = executor;
        assert postThread != null;
        this.postThreadProvider = postThread;
        assert syncItemStore != null;
        this.syncItemStoreProvider = syncItemStore;
    }

    /**
     * Static entry point that returns the factory typed as Factory<ShareCommandInvoker>.
     */
    public static Factory<ShareCommandInvoker> create(Provider<Executor> executor, Provider<PostExecutionThread> postThread, Provider<SyncItemDataStore> syncItemStore) {
        return new ShareCommandInvoker_Factory(executor, postThread, syncItemStore);
    }

    public ShareCommandInvoker createInvoker() {
        return new ShareCommandInvoker(executorProvider.get(), postThreadProvider.get(), syncItemStoreProvider.get());
    }

    @Override
    public Object get() {
        return createInvoker();
    }
}
