/*
 * Dagger factory that builds a new TimeOutService from the supplied store provider on each get or
 * newInstance call, with no caching of its own.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.common.KeyValueStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOutService_Factory implements Factory {
    private final Provider<KeyValueStore> storeProvider;

    public TimeOutService_Factory(Provider<KeyValueStore> storeProvider) {
        // This null check runs only when Java assertions are enabled.
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public TimeOutService newInstance() {
        return new TimeOutService(storeProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }

    public static Factory<TimeOutService> create(Provider<KeyValueStore> storeProvider) {
        return new TimeOutService_Factory(storeProvider);
    }
}
