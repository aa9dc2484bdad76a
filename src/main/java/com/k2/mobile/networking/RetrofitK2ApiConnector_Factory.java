/*
 * Dagger factory that builds a RetrofitK2ApiConnector from seven providers, one for each
 * constructor argument. create wraps the providers in a new factory. Each get() call asks every
 * provider for its value and constructs a fresh connector, so whether dependencies are shared
 * depends on the providers themselves.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitK2ApiConnector_Factory implements Factory<RetrofitK2ApiConnector> {
    /**
     * Providers are kept rather than values, so each dependency is resolved when get() builds a
     * connector, not when the factory is created.
     */
    private final Provider<ConnectionBuilder> connectionBuilderProvider;
    private final Provider<RequestExceptionExtractor> exceptionExtractorProvider;
    private final Provider<TokenFetcher> tokenFetcherProvider;
    private final Provider<LoginService> loginServiceProvider;
    private final Provider<StateHandler> stateHandlerProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;
    private final Provider<BuildServices> buildServicesProvider;

    /**
     * Stores the providers in constructor-argument order. The asserts reject a null provider only
     * when the JVM runs with assertions enabled; otherwise a null provider fails later with a
     * NullPointerException inside get().
     */
    public RetrofitK2ApiConnector_Factory(Provider<ConnectionBuilder> connectionBuilderProvider,
            Provider<RequestExceptionExtractor> exceptionExtractorProvider,
            Provider<TokenFetcher> tokenFetcherProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<StateHandler> stateHandlerProvider,
            Provider<EventBusProvider> eventBusProviderProvider,
            Provider<BuildServices> buildServicesProvider) {
        assert connectionBuilderProvider != null;
        this.connectionBuilderProvider = connectionBuilderProvider;
        assert exceptionExtractorProvider != null;
        this.exceptionExtractorProvider = exceptionExtractorProvider;
        assert tokenFetcherProvider != null;
        this.tokenFetcherProvider = tokenFetcherProvider;
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
        assert stateHandlerProvider != null;
        this.stateHandlerProvider = stateHandlerProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
        assert buildServicesProvider != null;
        this.buildServicesProvider = buildServicesProvider;
    }

    /**
     * Arguments are passed by position, so their order must match the RetrofitK2ApiConnector
     * constructor. Calling get twice yields two separate connectors, each with its own
     * currentCall.
     */
    public RetrofitK2ApiConnector get() {
        return new RetrofitK2ApiConnector(this.connectionBuilderProvider.get(),
                this.exceptionExtractorProvider.get(),
                this.tokenFetcherProvider.get(),
                this.loginServiceProvider.get(),
                this.stateHandlerProvider.get(),
                eventBusProviderProvider.get(),
                this.buildServicesProvider.get());
    }

    /**
     * Static entry point that does the same as the constructor but returns the result typed as
     * Factory.
     */
    public static Factory<RetrofitK2ApiConnector> create(
            Provider<ConnectionBuilder> connectionBuilderProvider,
            Provider<RequestExceptionExtractor> exceptionExtractorProvider,
            Provider<TokenFetcher> tokenFetcherProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<StateHandler> stateHandlerProvider,
            Provider<EventBusProvider> eventBusProviderProvider,
            Provider<BuildServices> buildServicesProvider) {
        return new RetrofitK2ApiConnector_Factory(connectionBuilderProvider, exceptionExtractorProvider, tokenFetcherProvider, loginServiceProvider, stateHandlerProvider, eventBusProviderProvider, buildServicesProvider);
    }
}
