/*
 * Builds the dependency graph that fills the injected members of an OfflineCachingService. The
 * Builder collects a required ApplicationComponent and default DataStoreModule, NetworkModule and
 * UserSessionModule instances. The constructor then runs initialize once, which creates a chain of
 * Provider objects, each factory receiving the providers for its own dependencies. Values owned by
 * the application-wide component, such as the database, logger, context, executors and event bus,
 * are reached through small adapter classes that ask that component on every get.
 * injectOfflineCachingService hands a service instance to the final members injector, which pulls
 * every dependency from those providers.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.datastore.SnappyDBAppFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultAttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultAttachmentCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.FileDownloadDetailExtractor_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.k2.mobile.domain.webform.caching.CacheInteractor_Factory;
import com.k2.mobile.domain.webform.caching.CacheManager;
import com.k2.mobile.domain.webform.caching.CacheManager_Factory;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler_Factory;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor_Factory;
import com.k2.mobile.networking.AttachmentDownloadService;
import com.k2.mobile.networking.AttachmentDownloadService_Factory;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.networking.OkhttpFormResponseExtractor;
import com.k2.mobile.networking.OkhttpFormResponseExtractor_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.XsrfCookieBroker;
import com.k2.mobile.networking.XsrfCookieBroker_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.webform.AttachmentLocator;
import com.k2.mobile.presentation.webform.AttachmentLocator_Factory;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService_MembersInjector;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Generated Component
 */
public final class DaggerOfflineFormComponent implements OfflineFormComponent {

    /**
     * Created last in initialize from twelve providers. It is the only field that
     * injectOfflineCachingService reads, so every dependency the service receives must be
     * reachable from here.
     */
    private MembersInjector<OfflineCachingService> offlineCachingServiceMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already defaulted the modules
     * and rejected a missing ApplicationComponent before this runs.
     */
    private DaggerOfflineFormComponent(Builder builder) {
        // Runs only when assertions are enabled; with them off, a null builder would fail inside
        // initialize on the first field read.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point. The caller must call applicationComponent before build.
     */
    public static Builder builder() {
        // Returns an empty builder with all four references null; build fills in the modules but
        // requires applicationComponent to have been set.
        return new Builder();
    }

    /**
     * Assignment order in this method matters. Each create call receives the current value of the
     * provider fields passed to it, so a field used before its own assignment would be handed over
     * as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The database, logger and context adapters come first because many later factories take
        // them. Each adapter keeps the ApplicationComponent and calls it lazily on get, not here.
        this.snappyDBProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
                        builder.applicationComponent);

        this.developerLoggingProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
                        builder.applicationComponent);

        this.contextProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
                        builder.applicationComponent);

        // Concrete offline-forms store built from the database, logger and context providers. It
        // is not used directly further down; consumers take the interface binding created next.
        this.snappyDBOfflineFormsDataStoreProvider =
                SnappyDBOfflineFormsDataStore_Factory.create(
                        snappyDBProvider, developerLoggingProvider, contextProvider);

        // The DataStoreModule binds the SnappyDB store to OfflineFormsDataStore. The task data
        // store, client handler, cache interactor and cache manager all take this provider, so it
        // has to exist before any of them.
        this.provideOfflineDataStoreProvider =
                DataStoreModule_ProvideOfflineDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);

        // Key-value store from the application component, later shared by the login service and
        // the XSRF cookie broker.
        this.keyValueStoreProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
                        builder.applicationComponent);

        // Token fetcher built from context and logger. Only the NetworkModule binding below is
        // passed on to other factories.
        this.adalTokenFetcherProvider =
                AdalTokenFetcher_Factory.create(contextProvider, developerLoggingProvider);

        // TokenFetcher binding. It is used twice: by the login service and by the Retrofit web
        // service.
        this.provideTokenFetcherProvider =
                NetworkModule_ProvideTokenFetcherFactory.create(
                        builder.networkModule, adalTokenFetcherProvider);

        // Authenticator that needs only the context. It reaches the login service through the
        // UserSessionModule binding on the next statement.
        this.androidWebFormAuthenticatorProvider =
                AndroidWebFormAuthenticator_Factory.create(contextProvider);

        this.provideWebFormAuthenticatorProvider =
                UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
                        builder.userSessionModule, androidWebFormAuthenticatorProvider);

        // Data store manager from the application component. Here it is consumed only by the login
        // service.
        this.dataStoreManagerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
                        builder.applicationComponent);

        // The login service combines the key-value store, token fetcher, web form authenticator
        // and data store manager. Everything else in this graph takes the LoginService binding
        // created next rather than this concrete provider.
        this.defaultLoginServiceProvider =
                DefaultLoginService_Factory.create(
                        keyValueStoreProvider,
                        provideTokenFetcherProvider,
                        provideWebFormAuthenticatorProvider,
                        dataStoreManagerProvider);

        // LoginService binding. Used by the response extractor, offline cache client handler,
        // cache settings service and Retrofit web service.
        this.provideLoginServiceProvider =
                UserSessionModule_ProvideLoginServiceFactory.create(
                        builder.userSessionModule, defaultLoginServiceProvider);

        // Event bus adapter. It feeds the cookie broker, client handler and Retrofit service, and
        // is also injected straight into the service.
        this.getEventBusProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
                        builder.applicationComponent);

        // String resources adapter, used by the preferences bank and by both cache settings
        // services.
        this.stringResourceBankProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
                        builder.applicationComponent);

        // Preferences store built from context and string resources. It is exposed to others as
        // PreferencesAtm through the binding that follows.
        this.preferencesBankProvider =
                PreferencesBank_Factory.create(contextProvider, stringResourceBankProvider);

        this.providePreferencesBankProvider =
                UserSessionModule_ProvidePreferencesBankFactory.create(
                        builder.userSessionModule, preferencesBankProvider);

        // DefaultBuildServices_Factory.create() takes no providers, so it is created inline and
        // handed straight to the module binding.
        this.provideBuildServicesProvider =
                UserSessionModule_ProvideBuildServicesFactory.create(
                        builder.userSessionModule, DefaultBuildServices_Factory.create());

        // One XSRF cookie broker provider backs two bindings: CookieInteractor here and
        // CookieUpdater further down. Both are built from the same key-value store, build services
        // and event bus providers.
        this.xsrfCookieBrokerProvider =
                XsrfCookieBroker_Factory.create(
                        keyValueStoreProvider, provideBuildServicesProvider, getEventBusProvider);

        this.provideCookieInteractorProvider =
                NetworkModule_ProvideCookieInteractorFactory.create(
                        builder.networkModule, xsrfCookieBrokerProvider);

        // Form response extractor that depends on login, logging, preferences and cookie handling.
        // It becomes the ResponseExtractor binding used by the offline cache client handler.
        this.okhttpFormResponseExtractorProvider =
                OkhttpFormResponseExtractor_Factory.create(
                        provideLoginServiceProvider,
                        developerLoggingProvider,
                        providePreferencesBankProvider,
                        provideCookieInteractorProvider);

        this.provideResponseExtractorProvider =
                NetworkModule_ProvideResponseExtractorFactory.create(
                        builder.networkModule, okhttpFormResponseExtractorProvider);

        // Client handler combining the offline forms store, login service, event bus and response
        // extractor. It is the first of the twelve values injected into the service.
        this.offlineCacheClientHandlerProvider =
                OfflineCacheClientHandler_Factory.create(
                        provideOfflineDataStoreProvider,
                        provideLoginServiceProvider,
                        getEventBusProvider,
                        provideResponseExtractorProvider);

        // Main-thread callback target from the application component. It is shared by the cache
        // interactor, attachment download service and the injected service.
        this.providePostExecutionThreadProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
                        builder.applicationComponent);

        // Executor from the application component, used by the cache interactor and the connection
        // builder. It is separate from the BackgroundExecutor created for attachment downloads.
        this.provideExecutorProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
                        builder.applicationComponent);

        // The task data store takes the offline forms store provider as a dependency, which is why
        // the offline store binding is built earlier in this method.
        this.snappyDBTaskDataStoreServiceProvider =
                SnappyDBTaskDataStoreService_Factory.create(
                        snappyDBProvider, developerLoggingProvider, provideOfflineDataStoreProvider);

        this.provideTaskDataStoreProvider =
                DataStoreModule_ProvideTaskDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);

        // App forms store backed only by the database provider. It is exposed as AppFormsDataStore
        // by the next binding.
        this.snappyDBAppFormsDataStoreProvider =
                SnappyDBAppFormsDataStore_Factory.create(snappyDBProvider);

        this.provideAppFormsDataStoreProvider =
                DataStoreModule_ProvideAppFormsDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBAppFormsDataStoreProvider);

        // High-priority URL store, also backed only by the database. It is bound to
        // HighPriorityUrlDataStore for the cache interactor.
        this.snappyDBHighPriorityCachingDataStoreProvider =
                SnappyDBHighPriorityCachingDataStore_Factory.create(snappyDBProvider);

        this.provideHighPriorityDataStoreProvider =
                DataStoreModule_ProvideHighPriorityDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBHighPriorityCachingDataStoreProvider);

        // Network availability adapter. It is consumed by the cache settings service and cache
        // manager, and is also injected directly into the service.
        this.networkAvailabilityProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
                        builder.applicationComponent);

        // Cache settings combine login state, network availability, preferences, build services
        // and string resources. Both the cache interactor and the cache manager take the
        // CacheSettingsService binding made next.
        this.defaultCacheSettingsServiceProvider =
                DefaultCacheSettingsService_Factory.create(
                        provideLoginServiceProvider,
                        networkAvailabilityProvider,
                        providePreferencesBankProvider,
                        provideBuildServicesProvider,
                        stringResourceBankProvider);

        this.provideCacheSettingsProvider =
                UserSessionModule_ProvideCacheSettingsFactory.create(
                        builder.userSessionModule, defaultCacheSettingsServiceProvider);

        // Connection builder depending only on the application executor. It is passed to the
        // Retrofit web service.
        this.connectionBuilderProvider = ConnectionBuilder_Factory.create(provideExecutorProvider);

        // Server response parser built from the logger. It is exposed as ServerResponseParser,
        // then consumed by the request exception extractor.
        this.defaultServerResponseParserProvider =
                DefaultServerResponseParser_Factory.create(developerLoggingProvider);

        this.provideServerResponseParserProvider =
                NetworkModule_ProvideServerResponseParserFactory.create(
                        builder.networkModule, defaultServerResponseParserProvider);

        // Error extractor that combines context, logging and the response parser. It feeds the
        // Retrofit web service.
        this.requestExceptionExtractorProvider =
                RequestExceptionExtractor_Factory.create(
                        contextProvider,
                        developerLoggingProvider,
                        provideServerResponseParserProvider);

        // The adapter name says getErrorStateHandler, but its get calls stateHandler() on the
        // application component.
        this.getErrorStateHandlerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
                        builder.applicationComponent);

        // The Retrofit web service takes seven providers: token fetcher, logger, login service,
        // connection builder, exception extractor, state handler and event bus. All of them must
        // already be assigned at this point.
        this.retrofitK2ApiWebServiceProvider =
                RetrofitK2ApiWebService_Factory.create(
                        provideTokenFetcherProvider,
                        developerLoggingProvider,
                        provideLoginServiceProvider,
                        connectionBuilderProvider,
                        requestExceptionExtractorProvider,
                        getErrorStateHandlerProvider,
                        getEventBusProvider);

        // K2ApiWebService binding. Here its only consumer is the form details interactor.
        this.provideK2ApiServiceProvider =
                NetworkModule_ProvideK2ApiServiceFactory.create(
                        builder.networkModule, retrofitK2ApiWebServiceProvider);

        // Form details come from the API service plus a FormNameExtractor.
        // FormNameExtractor_Factory.create() is called again at each use site instead of being
        // stored in a field.
        this.formDetailsInteractorProvider =
                FormDetailsInteractor_Factory.create(
                        provideK2ApiServiceProvider, FormNameExtractor_Factory.create());

        // The cache interactor is the widest node, with ten dependencies: threading, the four
        // SnappyDB-backed stores, cache settings, form details, logging and a fresh name extractor
        // factory. It sits after every one of them in this method.
        this.cacheInteractorProvider =
                CacheInteractor_Factory.create(
                        providePostExecutionThreadProvider,
                        provideExecutorProvider,
                        provideTaskDataStoreProvider,
                        provideOfflineDataStoreProvider,
                        FormNameExtractor_Factory.create(),
                        provideAppFormsDataStoreProvider,
                        provideHighPriorityDataStoreProvider,
                        provideCacheSettingsProvider,
                        formDetailsInteractorProvider,
                        developerLoggingProvider);

        // The cache manager reuses the interactor, form details, offline store, network state and
        // cache settings providers, and is injected into the service.
        this.cacheManagerProvider =
                CacheManager_Factory.create(
                        cacheInteractorProvider,
                        formDetailsInteractorProvider,
                        provideOfflineDataStoreProvider,
                        FormNameExtractor_Factory.create(),
                        networkAvailabilityProvider,
                        provideCacheSettingsProvider);

        // Attachment cache settings depend only on preferences and string resources. They are
        // injected through the UserSessionModule binding that follows.
        this.defaultAttachmentCacheSettingsServiceProvider =
                DefaultAttachmentCacheSettingsService_Factory.create(
                        providePreferencesBankProvider, stringResourceBankProvider);

        this.provideAttachmentCacheSettingsProvider =
                UserSessionModule_ProvideAttachmentCacheSettingsFactory.create(
                        builder.userSessionModule, defaultAttachmentCacheSettingsServiceProvider);

        // Permission and package checker built from the context. It is passed to the attachment
        // download service through the module binding below.
        this.defaultPermissionAndPackageProvider = DefaultPermissionAndPackage_Factory.create(contextProvider);

        this.providePermissionProvider =
                UserSessionModule_ProvidePermissionProviderFactory.create(
                        builder.userSessionModule, defaultPermissionAndPackageProvider);

        // The download service gets its own BackgroundExecutor factory rather than the application
        // executor. It also gets fresh file-detail and form-name extractor factories.
        this.attachmentDownloadServiceProvider =
                AttachmentDownloadService_Factory.create(
                        contextProvider,
                        BackgroundExecutor_Factory.create(),
                        providePostExecutionThreadProvider,
                        developerLoggingProvider,
                        FileDownloadDetailExtractor_Factory.create(),
                        FormNameExtractor_Factory.create(),
                        provideBuildServicesProvider,
                        providePermissionProvider);

        // AttachmentDownloadInterface binding, injected into the service. The attachment locator
        // below takes the concrete provider instead.
        this.provideAttachmentDownloadServiceProvider =
                NetworkModule_ProvideAttachmentDownloadServiceFactory.create(
                        builder.networkModule, attachmentDownloadServiceProvider);

        // CookieUpdater binding built over the same XSRF broker provider as the CookieInteractor
        // binding.
        this.provideCookieUpdaterProvider =
                NetworkModule_ProvideCookieUpdaterFactory.create(
                        builder.networkModule, xsrfCookieBrokerProvider);

        // Locator combining context, the two extractor factories and the concrete attachment
        // download service provider.
        this.attachmentLocatorProvider =
                AttachmentLocator_Factory.create(
                        contextProvider, FormNameExtractor_Factory.create(), FileDownloadDetailExtractor_Factory.create(), attachmentDownloadServiceProvider);

        // The members injector takes all twelve service dependencies. Each dependency is resolved
        // from its provider only when injectMembers runs, not at this point.
        this.offlineCachingServiceMembersInjector =
                OfflineCachingService_MembersInjector.create(
                        offlineCacheClientHandlerProvider, providePostExecutionThreadProvider, cacheManagerProvider, getEventBusProvider,
                        networkAvailabilityProvider, developerLoggingProvider, provideAttachmentCacheSettingsProvider,
                         provideAttachmentDownloadServiceProvider, providePreferencesBankProvider, provideCookieUpdaterProvider,
                         attachmentLocatorProvider, provideBuildServicesProvider);
    }

    /**
     * Can be called for any number of service instances. Each call draws its values from the same
     * providers built in initialize.
     */
    @Override
    public void injectOfflineCachingService(OfflineCachingService offlineCachingService) {
        offlineCachingServiceMembersInjector.injectMembers(offlineCachingService);
    }

    /**
     * Adapter pattern shared by the nested classes below: each one stores the ApplicationComponent
     * and calls one of its methods on every get. checkNotNull turns a null result into a
     * NullPointerException carrying the given message.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler
            implements Provider<StateHandler> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StateHandler get() {
            return Preconditions.checkNotNull(
                    applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls networkAvailability() on every get and rejects a null result.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider
            implements Provider<NetworkAvailability> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public NetworkAvailability get() {
            return Preconditions.checkNotNull(
                    applicationComponent.networkAvailability(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the executor behind provideExecutorProvider, read on every get. A null result fails
     * the same way as in the other adapters.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor
            implements Provider<Executor> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Executor get() {
            return Preconditions.checkNotNull(
                    applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the post-execution thread, rejecting null like the other checked adapters.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread
            implements Provider<PostExecutionThread> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                    applicationComponent.postExecutionThread(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The adapter name says stringResourceBank, while the component method it calls is
     * stringResourceAtm().
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank
            implements Provider<StringResourceAtm> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StringResourceAtm get() {
            return Preconditions.checkNotNull(
                    applicationComponent.stringResourceAtm(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The adapter name says getEventBus, while the component method it calls is
     * eventBusProvider().
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus
            implements Provider<EventBusProvider> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EventBusProvider get() {
            return Preconditions.checkNotNull(
                    applicationComponent.eventBusProvider(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls dataStoreManager() on each get. Here its only consumer is the login service.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager
            implements Provider<DataStoreManager> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DataStoreManager get() {
            return Preconditions.checkNotNull(
                    applicationComponent.dataStoreManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the key-value store, rejecting a null result.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore
            implements Provider<KeyValueStore> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public KeyValueStore get() {
            return Preconditions.checkNotNull(
                    applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Android context used by many factories in initialize; a null context fails here
     * with the component-method message.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context
            implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(
                    applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The adapter name says developerLogging, while the component method it calls is logger(). The
     * logger is the most widely shared dependency in the graph.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging
            implements Provider<Logger> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Logger get() {
            return Preconditions.checkNotNull(
                    applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB
            implements Provider<DB> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        @Nullable
        public DB get() {
            return applicationComponent.database();
        }
    }

    /**
     * Holds the inputs to the component. Only applicationComponent has a setter here.
     */
    public static final class Builder {

        /**
         * No setter exists for the three module fields, so build always replaces them with
         * default-constructed modules.
         */
        private DataStoreModule dataStoreModule;

        private NetworkModule networkModule;

        private UserSessionModule userSessionModule;

        /**
         * Required input: every adapter class reads from it, and build refuses to proceed without
         * it.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Fills in default modules first, then checks the ApplicationComponent. The builder is
         * passed to the constructor by reference, and initialize reads its fields.
         */
        public OfflineFormComponent build() {
            if (dataStoreModule == null) {
                this.dataStoreModule = new DataStoreModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (userSessionModule == null) {
                this.userSessionModule = new UserSessionModule();
            }
            if (applicationComponent == null) {
                // Fails at build time, naming the missing type, rather than letting a null
                // component fail later on the first provider get.
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOfflineFormComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Rejects null at the moment of setting. A second call replaces the earlier component,
            // because only the last value is read by build.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            // Returns the same builder so the setter and build can be chained.
            return this;
        }
    }

    /**
     * Provider fields are assigned exactly once, in initialize, in dependency order. After
     * construction they are only read.
     */
    private Provider<DB> snappyDBProvider;
    private Provider<Logger> developerLoggingProvider;
    private Provider<Context> contextProvider;
    private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;
    /**
     * Fields typed by an interface hold module bindings, while those typed by a concrete class
     * hold the factory that the binding wraps.
     */
    private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<AdalTokenFetcher> adalTokenFetcherProvider;
    private Provider<TokenFetcher> provideTokenFetcherProvider;
    private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;
    private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;
    private Provider<DataStoreManager> dataStoreManagerProvider;
    private Provider<DefaultLoginService> defaultLoginServiceProvider;
    private Provider<LoginService> provideLoginServiceProvider;
    private Provider<EventBusProvider> getEventBusProvider;
    private Provider<StringResourceAtm> stringResourceBankProvider;
    private Provider<PreferencesBank> preferencesBankProvider;
    private Provider<PreferencesAtm> providePreferencesBankProvider;
    private Provider<BuildServices> provideBuildServicesProvider;
    private Provider<XsrfCookieBroker> xsrfCookieBrokerProvider;
    private Provider<CookieInteractor> provideCookieInteractorProvider;
    private Provider<OkhttpFormResponseExtractor> okhttpFormResponseExtractorProvider;
    private Provider<ResponseExtractor> provideResponseExtractorProvider;
    private Provider<OfflineCacheClientHandler> offlineCacheClientHandlerProvider;
    private Provider<PostExecutionThread> providePostExecutionThreadProvider;
    private Provider<Executor> provideExecutorProvider;
    private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;
    private Provider<TaskDataStore> provideTaskDataStoreProvider;
    private Provider<SnappyDBAppFormsDataStore> snappyDBAppFormsDataStoreProvider;
    private Provider<AppFormsDataStore> provideAppFormsDataStoreProvider;
    private Provider<SnappyDBHighPriorityCachingDataStore> snappyDBHighPriorityCachingDataStoreProvider;
    private Provider<HighPriorityUrlDataStore> provideHighPriorityDataStoreProvider;
    private Provider<NetworkAvailability> networkAvailabilityProvider;
    private Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;
    private Provider<CacheSettingsService> provideCacheSettingsProvider;
    private Provider<ConnectionBuilder> connectionBuilderProvider;
    private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;
    private Provider<ServerResponseParser> provideServerResponseParserProvider;
    private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;
    private Provider<StateHandler> getErrorStateHandlerProvider;
    private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;
    private Provider<K2ApiWebService> provideK2ApiServiceProvider;
    private Provider<FormDetailsInteractor> formDetailsInteractorProvider;
    private Provider<CacheInteractor> cacheInteractorProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<DefaultAttachmentCacheSettingsService> defaultAttachmentCacheSettingsServiceProvider;
    private Provider<AttachmentCacheSettingsService> provideAttachmentCacheSettingsProvider;
    private Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider;
    private Provider<PermissionAndPackageAvailabilityChecker> providePermissionProvider;
    private Provider<AttachmentDownloadService> attachmentDownloadServiceProvider;
    private Provider<AttachmentDownloadInterface> provideAttachmentDownloadServiceProvider;
    private Provider<CookieUpdater> provideCookieUpdaterProvider;
    /**
     * The last provider assigned before the members injector. It also takes the concrete
     * attachment download service provider.
     */
    private Provider<AttachmentLocator> attachmentLocatorProvider;
}
