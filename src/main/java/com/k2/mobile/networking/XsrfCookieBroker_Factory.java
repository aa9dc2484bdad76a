/*
 * Builds XsrfCookieBroker for Dagger from three providers. Each broker registers itself with the
 * event bus in its constructor, so every get() adds another subscriber for XSRF events.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.services.BuildServices;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new broker; the broker keeps its state in the KeyValueStore.
 */
public final class XsrfCookieBroker_Factory implements Factory<XsrfCookieBroker> {
    private final Provider<KeyValueStore> keyValueStoreProvider;
    private final Provider<BuildServices> buildServicesProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;

    public XsrfCookieBroker_Factory(Provider<KeyValueStore> keyValueStoreProvider,
            Provider<BuildServices> buildServicesProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails at
        // get().
        assert keyValueStoreProvider != null;
        this.keyValueStoreProvider = keyValueStoreProvider;
        assert buildServicesProvider != null;
        this.buildServicesProvider = buildServicesProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
    }

    public XsrfCookieBroker get() {
        // Each call constructs a new broker and registers it with the event bus supplied by the
        // provider at that moment.
        return new XsrfCookieBroker(this.keyValueStoreProvider.get(),
                this.buildServicesProvider.get(),
                this.eventBusProviderProvider.get());
    }

    public static Factory<XsrfCookieBroker> create(
            Provider<KeyValueStore> keyValueStoreProvider,
            Provider<BuildServices> buildServicesProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        return new XsrfCookieBroker_Factory(keyValueStoreProvider, buildServicesProvider, eventBusProviderProvider);
    }
}
