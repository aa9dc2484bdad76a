/*
 * Builds RetrofitK2ApiWebService instances for Dagger from seven providers, one for each
 * constructor parameter. The static create and the constructor only store the providers; nothing
 * is resolved until get is called. Whether the dependencies are shared between instances depends
 * on how each provider is scoped, not on this class.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new web service and pulls every dependency from its provider
 * at that moment, with no caching here.
 */
public final class RetrofitK2ApiWebService_Factory implements Factory<RetrofitK2ApiWebService> {
    /**
     * Each field holds the provider for the constructor parameter in the same position, and get
     * passes them on in that order.
     */
    private final Provider<TokenFetcher> tokenFetcherProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LoginService> loginServiceProvider;
    private final Provider<ConnectionBuilder> connectionBuilderProvider;
    private final Provider<RequestExceptionExtractor> exceptionExtractorProvider;
    private final Provider<StateHandler> stateHandlerProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;

    public RetrofitK2ApiWebService_Factory(Provider<TokenFetcher> tokenFetcherProvider,
            Provider<Logger> loggerProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<ConnectionBuilder> connectionBuilderProvider,
            Provider<RequestExceptionExtractor> exceptionExtractorProvider,
            Provider<StateHandler> stateHandlerProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails with a NullPointerException at the first get().
        assert tokenFetcherProvider != null;
        this.tokenFetcherProvider = tokenFetcherProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
        assert connectionBuilderProvider != null;
        this.connectionBuilderProvider = connectionBuilderProvider;
        assert exceptionExtractorProvider != null;
        this.exceptionExtractorProvider = exceptionExtractorProvider;
        assert stateHandlerProvider != null;
        this.stateHandlerProvider = stateHandlerProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
    }

    /**
     * Each call returns a new web service, so services obtained here do not share any state of
     * their own.
     */
    public RetrofitK2ApiWebService get() {
        // Each parameter has a different type, so passing the providers' values in the wrong order
        // would not compile.
        return new RetrofitK2ApiWebService(this.tokenFetcherProvider.get(),
                this.loggerProvider.get(),
                this.loginServiceProvider.get(),
                this.connectionBuilderProvider.get(),
                this.exceptionExtractorProvider.get(),
                this.stateHandlerProvider.get(),
                this.eventBusProviderProvider.get());
    }

    /**
     * Does the same as the constructor, but exposes the result only through the Factory interface.
     */
    public static Factory<RetrofitK2ApiWebService> create(
            Provider<TokenFetcher> tokenFetcherProvider,
            Provider<Logger> loggerProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<ConnectionBuilder> connectionBuilderProvider,
            Provider<RequestExceptionExtractor> exceptionExtractorProvider,
            Provider<StateHandler> stateHandlerProvider,
            Provider<EventBusProvider> eventBusProviderProvider) {
        return new RetrofitK2ApiWebService_Factory(tokenFetcherProvider, loggerProvider, loginServiceProvider, connectionBuilderProvider, exceptionExtractorProvider, stateHandlerProvider, eventBusProviderProvider);
    }
}
