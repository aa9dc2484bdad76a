/*
 * Builds OnlineWebViewClient instances for dependency injection. Each call to get pulls one value
 * from each of the nine providers and passes them to the client's constructor in its parameter
 * order. It then runs the members injector over the new client before returning it. The factory
 * holds only the injector and the providers, so its own state never changes after construction;
 * whether two clients share a dependency depends on how each provider supplies its value.
 */
package com.k2.mobile.presentation.webform.clients;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.custom_request_handling.UrlRequestPipeline;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.presentation.webform.AttachmentLocator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so a component can obtain a client through get without
 * knowing the constructor's parameters.
 */
public final class OnlineWebViewClient_Factory implements Factory<OnlineWebViewClient> {

    /**
     * Applied to each client after construction, so anything it injects runs only once the
     * constructor has finished.
     */
    private final MembersInjector<OnlineWebViewClient> membersInjector;
    /**
     * The providers are listed in the same order as the OnlineWebViewClient constructor
     * parameters, and createClient relies on that order when it builds the call.
     */
    private final Provider<WebFormClientHandler> webFormClientHandlerProvider;
    private final Provider<NetworkAvailability> networkAvailabilityProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<UrlRequestPipeline> urlRequestPipelineProvider;
    private final Provider<CookieUpdater> cookieUpdaterProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;
    private final Provider<AttachmentLocator> attachmentLocatorProvider;
    private final Provider<FormNameExtractor> formNameExtractorProvider;

    public OnlineWebViewClient_Factory(MembersInjector<OnlineWebViewClient> membersInjector,
                                       Provider<WebFormClientHandler> webFormClientHandlerProvider,
                                       Provider<NetworkAvailability> networkAvailabilityProvider,
                                       Provider<PostExecutionThread> postExecutionThreadProvider,
                                       Provider<Logger> loggerProvider,
                                       Provider<UrlRequestPipeline> urlRequestPipelineProvider,
                                       Provider<CookieUpdater> cookieUpdaterProvider,
                                       Provider<EventBusProvider> eventBusProviderProvider,
                                       Provider<AttachmentLocator> attachmentLocatorProvider,
                                       Provider<FormNameExtractor> formNameExtractorProvider) {
        // These checks only run when the JVM has assertions enabled; otherwise a null provider is
        // stored here and only fails once createClient calls get on it.
        assert (membersInjector != null);
        this.membersInjector = membersInjector;
        assert (webFormClientHandlerProvider != null);
        this.webFormClientHandlerProvider = webFormClientHandlerProvider;
        assert (networkAvailabilityProvider != null);
        this.networkAvailabilityProvider = networkAvailabilityProvider;
        assert (postExecutionThreadProvider != null);
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        assert (loggerProvider != null);
        this.loggerProvider = loggerProvider;
        assert (urlRequestPipelineProvider != null);
        this.urlRequestPipelineProvider = urlRequestPipelineProvider;
        assert (cookieUpdaterProvider != null);
        this.cookieUpdaterProvider = cookieUpdaterProvider;
        assert (eventBusProviderProvider != null);
        this.eventBusProviderProvider = eventBusProviderProvider;
        assert (attachmentLocatorProvider != null);
        this.attachmentLocatorProvider = attachmentLocatorProvider;
        assert (formNameExtractorProvider != null);
        this.formNameExtractorProvider = formNameExtractorProvider;
    }

    /**
     * Static entry point with the same arguments as the constructor; its Factory return type keeps
     * callers tied to the interface rather than this class.
     */
    public static Factory<OnlineWebViewClient> create(MembersInjector<OnlineWebViewClient> membersInjector,
                                                      Provider<WebFormClientHandler> webFormClientHandlerProvider,
                                                      Provider<NetworkAvailability> networkAvailabilityProvider,
                                                      Provider<PostExecutionThread> postExecutionThreadProvider,
                                                      Provider<Logger> loggerProvider,
                                                      Provider<UrlRequestPipeline> urlRequestPipelineProvider,
                                                      Provider<CookieUpdater> cookieUpdaterProvider,
                                                      Provider<EventBusProvider> eventBusProviderProvider,
                                                      Provider<AttachmentLocator> attachmentLocatorProvider,
                                                      Provider<FormNameExtractor> formNameExtractorProvider) {
        return new OnlineWebViewClient_Factory(membersInjector, webFormClientHandlerProvider, networkAvailabilityProvider, postExecutionThreadProvider, loggerProvider, urlRequestPipelineProvider, cookieUpdaterProvider, eventBusProviderProvider, attachmentLocatorProvider, formNameExtractorProvider);
    }

    @Override
    public OnlineWebViewClient get() {
        // Delegates to createClient, so both names take the same construction path.
        return createClient();
    }

    /**
     * Nothing is cached, so each call returns a separate client with its own page, touch and
     * pending-request state.
     */
    public OnlineWebViewClient createClient() {
        // The constructor arguments are evaluated left to right, so each provider is asked once
        // per client in that order. The OnlineWebViewClient constructor registers the new client
        // as the handler's JavaScript client, so this happens before members injection runs.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OnlineWebViewClient(
                        webFormClientHandlerProvider.get(),
                        networkAvailabilityProvider.get(),
                        postExecutionThreadProvider.get(),
                        loggerProvider.get(),
                        urlRequestPipelineProvider.get(),
                        cookieUpdaterProvider.get(),
                        eventBusProviderProvider.get(),
                        attachmentLocatorProvider.get(),
                        formNameExtractorProvider.get()));
    }

}
