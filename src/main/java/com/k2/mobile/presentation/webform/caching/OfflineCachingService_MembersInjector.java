/*
 * Fills the @Inject fields of OfflineCachingService from a set of Provider objects, one per field.
 * The providers arrive through create or the constructor and are kept for the injector's lifetime.
 * Each call to injectMembers asks every provider for a value and writes it straight into the
 * service's package-private field. Whether get returns a shared instance or a new one is decided
 * by each provider, not here. The service reaches this code through its component in
 * injectDependencies, which must run before any injected field is read.
 */
package com.k2.mobile.presentation.webform.caching;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.caching.CacheManager;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.presentation.webform.AttachmentLocator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineCachingService_MembersInjector implements MembersInjector<OfflineCachingService> {
    /**
     * Final and set once in the constructor; each provider feeds exactly one service field and
     * follows the order of the service's field declarations.
     */
    private final Provider<OfflineCacheClientHandler> offlineCacheClientHandlerProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<CacheManager> cacheManagerProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;
    private final Provider<NetworkAvailability> networkAvailabilityProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AttachmentCacheSettingsService> attachmentCacheSettingsServiceProvider;
    private final Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider;
    private final Provider<PreferencesAtm> preferencesProvider;
    private final Provider<CookieUpdater> cookieUpdaterProvider;
    private final Provider<AttachmentLocator> attachmentLocatorProvider;
    private final Provider<BuildServices> buildServicesProvider;

    /**
     * The assert checks run only when assertions are enabled in the runtime; otherwise each
     * provider is stored without a check.
     */
    public OfflineCachingService_MembersInjector(
            Provider<OfflineCacheClientHandler> offlineCacheClientHandlerProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<EventBusProvider> eventBusProviderProvider,
            Provider<NetworkAvailability> networkAvailabilityProvider,
            Provider<Logger> loggerProvider,
            Provider<AttachmentCacheSettingsService> attachmentCacheSettingsServiceProvider,
            Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider,
            Provider<PreferencesAtm> preferencesProvider,
            Provider<CookieUpdater> cookieUpdaterProvider,
            Provider<AttachmentLocator> attachmentLocatorProvider,
            Provider<BuildServices> buildServicesProvider) {
        assert offlineCacheClientHandlerProvider != null;
        this.offlineCacheClientHandlerProvider = offlineCacheClientHandlerProvider;
        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        assert cacheManagerProvider != null;
        this.cacheManagerProvider = cacheManagerProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
        assert networkAvailabilityProvider != null;
        this.networkAvailabilityProvider = networkAvailabilityProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert attachmentCacheSettingsServiceProvider != null;
        this.attachmentCacheSettingsServiceProvider = attachmentCacheSettingsServiceProvider;
        assert attachmentDownloadInterfaceProvider != null;
        this.attachmentDownloadInterfaceProvider = attachmentDownloadInterfaceProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert cookieUpdaterProvider != null;
        this.cookieUpdaterProvider = cookieUpdaterProvider;
        assert attachmentLocatorProvider != null;
        this.attachmentLocatorProvider = attachmentLocatorProvider;
        assert buildServicesProvider != null;
        this.buildServicesProvider = buildServicesProvider;
    }

    /**
     * Static factory that returns the injector through the MembersInjector interface. Arguments
     * follow the constructor order, and because each provider has a distinct type parameter, a
     * misordered call fails to compile.
     */
    public static MembersInjector<OfflineCachingService> create(
            Provider<OfflineCacheClientHandler> offlineCacheClientHandlerProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<EventBusProvider> eventBusProviderProvider,
            Provider<NetworkAvailability> networkAvailabilityProvider,
            Provider<Logger> loggerProvider,
            Provider<AttachmentCacheSettingsService> attachmentCacheSettingsServiceProvider,
            Provider<AttachmentDownloadInterface> attachmentDownloadInterfaceProvider,
            Provider<PreferencesAtm> preferencesProvider,
            Provider<CookieUpdater> cookieUpdaterProvider,
            Provider<AttachmentLocator> attachmentLocatorProvider,
            Provider<BuildServices> buildServicesProvider) {
        return new OfflineCachingService_MembersInjector(
                offlineCacheClientHandlerProvider,
                postExecutionThreadProvider,
                cacheManagerProvider,
                eventBusProviderProvider,
                networkAvailabilityProvider,
                loggerProvider,
                attachmentCacheSettingsServiceProvider,
                attachmentDownloadInterfaceProvider,
                preferencesProvider,
                cookieUpdaterProvider,
                attachmentLocatorProvider,
                buildServicesProvider);
    }

    /**
     * Rejects a null target with NullPointerException before any provider is asked for a value.
     */
    @Override
    public void injectMembers(OfflineCachingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written directly, so each must stay non-private in the service. Every call
        // overwrites all twelve, so injecting the same service twice replaces each reference with
        // whatever the providers return the second time.
        instance.offlineCacheClientHandler = offlineCacheClientHandlerProvider.get();
        instance.postExecutionThread = postExecutionThreadProvider.get();
        instance.cacheManager = cacheManagerProvider.get();
        instance.eventBusProvider = eventBusProviderProvider.get();
        instance.networkAvailability = networkAvailabilityProvider.get();
        instance.logger = loggerProvider.get();
        instance.attachmentCacheSettingsService = attachmentCacheSettingsServiceProvider.get();
        instance.attachmentDownloadInterface = attachmentDownloadInterfaceProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.cookieUpdater = cookieUpdaterProvider.get();
        instance.attachmentLocator = attachmentLocatorProvider.get();
        instance.buildServices = buildServicesProvider.get();
    }
}
