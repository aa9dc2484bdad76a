/*
 * Builds the object graph for the settings screens and fills the injected members of
 * SettingsActivity, PreviewFeaturesActivity, OfflineFeaturesActivity and three custom preference
 * types. Builder collects an ApplicationComponent and a SettingsModule, creates default instances
 * of the other modules it holds when they are absent, and passes itself to the private
 * constructor, which calls initialize once. initialize chains Provider objects in dependency
 * order: adapters that forward to ApplicationComponent methods feed concrete-class factories, and
 * module factories then expose those classes under their interface types. Each inject method only
 * hands its target to a MembersInjector prepared in initialize, so the actual objects are created
 * when injection runs, not when the component is built.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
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
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.license.LicenseInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PreferenceManager;
import com.k2.mobile.domain.services.PreferenceManagerContract;
import com.k2.mobile.domain.services.PreferenceManager_Factory;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.domain.settings.SettingsPresenter;
import com.k2.mobile.domain.settings.SettingsPresenter_Factory;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesContract;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesPresenter;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesPresenter_Factory;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesContract;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesPresenter;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesPresenter_Factory;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.k2.mobile.domain.webform.caching.CacheInteractor_Factory;
import com.k2.mobile.domain.webform.caching.CacheManager;
import com.k2.mobile.domain.webform.caching.CacheManager_Factory;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor_Factory;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.RetrofitK2ApiConnector;
import com.k2.mobile.networking.RetrofitK2ApiConnector_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.StringResourceBank_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPreferenceService;
import com.k2.mobile.presentation.services.DefaultPreferenceService_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.DefaultSettingsWireframe;
import com.k2.mobile.presentation.settings.DefaultSettingsWireframe_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.settings.SettingsActivity;
import com.k2.mobile.presentation.settings.SettingsActivity_MembersInjector;
import com.k2.mobile.presentation.settings.custom_preferences.CustomListPreference;
import com.k2.mobile.presentation.settings.custom_preferences.CustomListPreference_MembersInjector;
import com.k2.mobile.presentation.settings.custom_preferences.CustomPreference;
import com.k2.mobile.presentation.settings.custom_preferences.CustomPreference_MembersInjector;
import com.k2.mobile.presentation.settings.custom_preferences.CustomSwitchPreference;
import com.k2.mobile.presentation.settings.custom_preferences.CustomSwitchPreference_MembersInjector;
import com.k2.mobile.presentation.settings.offline_features.OfflineFeaturesActivity;
import com.k2.mobile.presentation.settings.offline_features.OfflineFeaturesActivity_MembersInjector;
import com.k2.mobile.presentation.settings.preview_features.PreviewFeaturesActivity;
import com.k2.mobile.presentation.settings.preview_features.PreviewFeaturesActivity_MembersInjector;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Suppresses unchecked warnings for the whole class, including the nested adapters and the
 * Builder.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingsComponent implements SettingsComponent {

    /**
     * None of the Provider fields below is wrapped in a caching provider here, so whether two
     * consumers share one instance depends on the factory or on the ApplicationComponent method
     * behind each one. Every field is assigned exactly once, in initialize, and is then only read.
     */
    private Provider<DefaultPreferenceService> defaultPreferenceServiceProvider;
    /**
     * Holds the PreferenceManagerContract binding. PreferenceResetServiceModule produces it from
     * DefaultPreferenceService, and SettingsPresenter is the only shown consumer.
     */
    private Provider<PreferenceManagerContract> providePreferenceResetServiceProvider;
    private Provider<SettingsPresenter> settingsPresenterProvider;
    /**
     * Most bindings come in pairs: a concrete-class provider such as settingsPresenterProvider and
     * a module provider such as this one, which exposes the concrete object under its interface.
     * Consumers receive the interface-typed provider.
     */
    private Provider<SettingsContract.Presenter> providePresenterProvider;
    private Provider<TypefaceBuilder> typefaceBuilderProvider;
    private Provider<StringResourceAtm> stringResourceAtmProvider;
    private Provider<PreferencesBank> preferencesBankProvider;
    private Provider<StringResourceBank> stringResourceBankProvider;
    /**
     * MembersInjector fields differ from providers. They fill the fields of an object that already
     * exists and is passed to one of the inject methods, and they never construct the target.
     */
    private MembersInjector<SettingsActivity> settingsActivityInjector;
    private Provider<PreviewFeaturesPresenter> previewFeaturesPresenterProvider;
    private Provider<PreviewFeaturesContract.Presenter> providePreviewFeaturesPresenterProvider;
    private MembersInjector<PreviewFeaturesActivity> previewFeaturesActivityInjector;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    private Provider<DB> snappyDbProvider;
    private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;
    private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;
    private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;
    private Provider<TaskDataStore> provideTaskDataStoreProvider;
    private Provider<SnappyDBAppFormsDataStore> snappyDBAppFormsDataStoreProvider;
    private Provider<AppFormsDataStore> provideAppFormsDataStoreProvider;
    private Provider<SnappyDBHighPriorityCachingDataStore> snappyDBHighPriorityCachingDataStoreProvider;
    private Provider<HighPriorityUrlDataStore> provideHighPriorityDataStoreProvider;
    private Provider<NetworkAvailability> networkAvailabilityProvider;
    /**
     * Same PreferencesBank source as preferencesBankProvider, but exposed as PreferencesAtm
     * through UserSessionModule; DefaultCacheSettingsService receives this interface form.
     */
    private Provider<PreferencesAtm> providePreferencesBankProvider;
    private Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;
    private Provider<CacheSettingsService> provideCacheSettingsProvider;
    private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;
    private Provider<K2ApiWebService> provideK2ApiServiceProvider;
    private Provider<FormDetailsInteractor> formDetailsInteractorProvider;
    private Provider<CacheInteractor> cacheInteractorProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<LicenseInteractor> licenseInteractorProvider;
    /**
     * Provider of the concrete CacheServiceProvider class; provideCacheServiceProvider below
     * exposes it as ServiceProvider for OfflineFeaturesPresenter.
     */
    private Provider<CacheServiceProvider> cacheServiceProvider;
    private Provider<ServiceProvider> provideCacheServiceProvider;
    private Provider<OfflineFeaturesPresenter> offlineFeaturesPresenterProvider;
    private Provider<OfflineFeaturesContract.Presenter> provideOfflineFeaturesPresenterProvider;
    private MembersInjector<OfflineFeaturesActivity> offlineFeaturesActivityInjector;
    private MembersInjector<CustomListPreference> customListPreferenceInjector;
    private MembersInjector<CustomSwitchPreference> customSwitchPreferenceInjector;
    private MembersInjector<CustomPreference> customPreferenceInjector;
    private Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
    private Provider<BuildServices> provideBuildServicesProvider;
    /**
     * The Activity supplied by SettingsModule; its only shown consumer is
     * DefaultSettingsWireframe.
     */
    private Provider<Activity> provideActivityProvider;
    private Provider<DefaultSettingsWireframe> defaultSettingsWireframeProvider;
    private Provider<SettingsContract.Wireframe> provideSettingsWireframeProvider;
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<Context> contextProvider;
    private Provider<Logger> loggerProvider;
    private Provider<AdalTokenFetcher> adalTokenFetcherProvider;
    private Provider<TokenFetcher> provideTokenFetcherProvider;
    private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;
    private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;
    private Provider<DataStoreManager> dataStoreManagerProvider;
    private Provider<DefaultLoginService> defaultLoginServiceProvider;
    private Provider<LoginService> provideLoginServiceProvider;
    /**
     * One Executor provider is shared by ConnectionBuilder, PreferenceManager, CacheInteractor,
     * LicenseInteractor and OfflineFeaturesPresenter, all of which obtain it from
     * ApplicationComponent.executor().
     */
    private Provider<Executor> executorProvider;
    private Provider<ConnectionBuilder> connectionBuilderProvider;
    private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;
    private Provider<ServerResponseParser> provideServerResponseParserProvider;
    private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;
    private Provider<StateHandler> errorStateHandlerProvider;
    private Provider<EventBusProvider> eventBusProvider;
    private Provider<RetrofitK2ApiConnector> retrofitK2ApiConnectorProvider;
    private Provider<K2ApiConnector> provideK2ApiConnectorProvider;
    private Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * Only reachable through Builder.build, which has already checked that the two required inputs
     * are present. The assert runs only when assertions are enabled, so in normal runs a null
     * builder would fail inside initialize instead.
     */
    private DaggerSettingsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Starts a fresh Builder. Each call yields an independent builder, and each build call on it
     * yields a new component with its own provider chain.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every factory's create call captures the provider values it is given at that moment. A
     * provider must therefore be assigned before any line that passes it on, or the consumer would
     * hold null and fail only when injection runs. For example, defaultLoginServiceProvider is
     * built after the key-value store, token fetcher, authenticator and data store manager
     * providers have all been assigned. Nothing in this method calls get(), so no
     * ApplicationComponent method runs and no object is created here.
     */
    private void initialize(final Builder builder) {
        // The adapter is named after deviceTypeManager, while the method it calls,
        // field and type say DeviceDetailsManager. Renaming one side means renaming the adapter
        // too.
        this.deviceDetailsManagerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
                        builder.applicationComponent);

        // DefaultBuildServices_Factory is created inline and not kept in a field, because only
        // this module factory uses it. The result is shared by the presenters, the connector, the
        // cache settings service and the custom preferences.
        this.provideBuildServicesProvider =
                UserSessionModule_ProvideBuildServicesFactory.create(
                        builder.userSessionModule, DefaultBuildServices_Factory.create());

        // Wireframe chain: the Activity from SettingsModule is passed into
        // DefaultSettingsWireframe, which NavigationModule then exposes as
        // SettingsContract.Wireframe for SettingsPresenter.
        this.provideActivityProvider = SettingsModule_ProvideActivityFactory.create(builder.settingsModule);
        this.defaultSettingsWireframeProvider = DefaultSettingsWireframe_Factory.create(provideActivityProvider);
        this.provideSettingsWireframeProvider = NavigationModule_ProvideSettingsWireframeFactory.create(
                builder.navigationModule, defaultSettingsWireframeProvider);

        // The adapters below hold only the ApplicationComponent reference and call its method on
        // every get(). Each call goes through Preconditions.checkNotNull, so a null return fails
        // with a NullPointerException carrying the message shown in the adapter.
        this.keyValueStoreProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
                        builder.applicationComponent);

        this.contextProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
                        builder.applicationComponent);

        // The adapter class carries the name developerLogging, but its get() calls
        // ApplicationComponent.logger(). The resulting Logger reaches many consumers, from the
        // token fetcher to SettingsActivity itself.
        this.loggerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
                        builder.applicationComponent);

        // AdalTokenFetcher needs the context and the logger, so both of those adapters must
        // already be assigned above this line.
        this.adalTokenFetcherProvider =
                AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);

        // NetworkModule exposes the ADAL fetcher as TokenFetcher. This one provider is reused by
        // the login service, the API connector and the web service.
        this.provideTokenFetcherProvider =
                NetworkModule_ProvideTokenFetcherFactory.create(
                        builder.networkModule, adalTokenFetcherProvider);

        // Only the context is needed here. UserSessionModule then publishes the result as
        // WebFormAuthenticator for DefaultLoginService.
        this.androidWebFormAuthenticatorProvider = AndroidWebFormAuthenticator_Factory.create(contextProvider);

        this.provideWebFormAuthenticatorProvider =
                UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
                        builder.userSessionModule, androidWebFormAuthenticatorProvider);

        this.dataStoreManagerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
                        builder.applicationComponent);

        // The login service combines four inputs: the key-value store, the token fetcher, the web
        // form authenticator and the data store manager.
        this.defaultLoginServiceProvider =
                DefaultLoginService_Factory.create(
                        keyValueStoreProvider,
                        provideTokenFetcherProvider,
                        provideWebFormAuthenticatorProvider,
                        dataStoreManagerProvider);

        // LoginService is among the most widely used bindings here. PreferenceManager, both
        // Retrofit clients, DefaultCacheSettingsService, LicenseInteractor and
        // CacheServiceProvider all take this provider.
        this.provideLoginServiceProvider =
                UserSessionModule_ProvideLoginServiceFactory.create(
                        builder.userSessionModule, defaultLoginServiceProvider);

        // The adapter name says threadExecutor, while its get() calls
        // ApplicationComponent.executor().
        this.executorProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
                        builder.applicationComponent);

        // ConnectionBuilder depends only on the executor, and both Retrofit classes built below
        // share it.
        this.connectionBuilderProvider = ConnectionBuilder_Factory.create(executorProvider);

        // Parser chain: DefaultServerResponseParser, which needs only the logger, is exposed as
        // ServerResponseParser and fed into RequestExceptionExtractor together with the context
        // and the logger.
        this.defaultServerResponseParserProvider =
                DefaultServerResponseParser_Factory.create(loggerProvider);

        this.provideServerResponseParserProvider =
                NetworkModule_ProvideServerResponseParserFactory.create(
                        builder.networkModule, defaultServerResponseParserProvider);

        this.requestExceptionExtractorProvider =
                RequestExceptionExtractor_Factory.create(
                        contextProvider, loggerProvider, provideServerResponseParserProvider);

        // The adapter name says getErrorStateHandler, while its get() calls
        // ApplicationComponent.stateHandler(). The presenters and both Retrofit classes all use
        // this StateHandler.
        this.errorStateHandlerProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
                        builder.applicationComponent);

        // The adapter name says getEventBus, while its get() calls
        // ApplicationComponent.eventBusProvider().
        this.eventBusProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
                        builder.applicationComponent);

        // The connector takes seven providers, which are all assigned above. The argument order
        // must match the parameter order of the factory's create method, because several of them
        // share no common type that would catch a swap.
        this.retrofitK2ApiConnectorProvider =
                RetrofitK2ApiConnector_Factory.create(
                        connectionBuilderProvider,
                        requestExceptionExtractorProvider,
                        provideTokenFetcherProvider,
                        provideLoginServiceProvider,
                        errorStateHandlerProvider,
                        eventBusProvider,
                        provideBuildServicesProvider);

        this.provideK2ApiConnectorProvider =
                NetworkModule_ProvideK2ApiConnectorFactory.create(
                        builder.networkModule, retrofitK2ApiConnectorProvider);

        // PreferenceManager sits at the end of the networking chain. It pulls in login, build
        // services, the K2 API connector and the executor, so building it transitively reaches
        // almost every provider assigned so far.
        this.preferenceManagerProvider =
                PreferenceManager_Factory.create(
                        provideLoginServiceProvider,
                        provideBuildServicesProvider,
                        provideK2ApiConnectorProvider,
                        executorProvider);

        // PreferenceManager is wrapped by DefaultPreferenceService, and
        // PreferenceResetServiceModule then exposes that wrapper as PreferenceManagerContract.
        this.defaultPreferenceServiceProvider =
                DefaultPreferenceService_Factory.create(preferenceManagerProvider);

        this.providePreferenceResetServiceProvider =
                PreferenceResetServiceModule_ProvidePreferenceResetServiceFactory.create(
                        builder.preferenceResetServiceModule, defaultPreferenceServiceProvider);

        // SettingsPresenter takes five inputs: device details, build services, the wireframe, the
        // preference reset contract and the error state handler. All of them must exist before
        // this line.
        this.settingsPresenterProvider =
                SettingsPresenter_Factory.create(
                        deviceDetailsManagerProvider,
                        provideBuildServicesProvider,
                        provideSettingsWireframeProvider,
                        providePreferenceResetServiceProvider,
                        errorStateHandlerProvider);

        // PresenterModule turns the concrete presenter into SettingsContract.Presenter.
        // SettingsActivity receives only this interface-typed provider.
        this.providePresenterProvider =
                PresenterModule_ProvideSettingsPresenterFactory.create(
                        builder.presenterModule, settingsPresenterProvider);

        // A single TypefaceBuilder provider, built from the context, is shared by all three
        // activities and by every custom preference injector.
        this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);

        // Two separate string sources exist. This one is StringResourceAtm taken from the
        // ApplicationComponent method stringResourceAtm(). stringResourceBankProvider below is a
        // local StringResourceBank built from the context. SettingsActivity receives the local
        // one, while the preview and offline activities receive this one.
        this.stringResourceAtmProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
                        builder.applicationComponent);

        // PreferencesBank depends on the ApplicationComponent string source above, not on the
        // local StringResourceBank assigned on the next statement, so the order of those two
        // assignments does not matter to each other.
        this.preferencesBankProvider =
                PreferencesBank_Factory.create(contextProvider, stringResourceAtmProvider);

        this.stringResourceBankProvider = StringResourceBank_Factory.create(contextProvider);

        // The argument order fixes which provider fills which SettingsActivity field: presenter,
        // typeface builder, logger, preferences bank, then the local string bank.
        this.settingsActivityInjector = SettingsActivity_MembersInjector.create(
                providePresenterProvider, typefaceBuilderProvider, loggerProvider, preferencesBankProvider, stringResourceBankProvider);

        // Unlike SettingsPresenter, the preview presenter needs no wireframe or preference
        // service; it takes only device details, build services and the error state handler.
        this.previewFeaturesPresenterProvider =
                PreviewFeaturesPresenter_Factory.create(
                        deviceDetailsManagerProvider, provideBuildServicesProvider, errorStateHandlerProvider);

        this.providePreviewFeaturesPresenterProvider =
                PresenterModule_ProvidePreviewFeaturesPresenterFactory.create(
                        builder.presenterModule, previewFeaturesPresenterProvider);

        // The preview screen gets its presenter, the typeface builder and the StringResourceAtm
        // from ApplicationComponent, and no logger.
        this.previewFeaturesActivityInjector = PreviewFeaturesActivity_MembersInjector
                .create(providePreviewFeaturesPresenterProvider, typefaceBuilderProvider, stringResourceAtmProvider);

        // The adapter names postExecutionThread and snappyDB start the offline-caching part of the
        // graph. Everything from here down to the offline presenter exists only for
        // OfflineFeaturesActivity.
        this.postExecutionThreadProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
                        builder.applicationComponent);

        // The adapter name says snappyDB, while its get() calls ApplicationComponent.database()
        // and returns the result without a null check.
        this.snappyDbProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
                        builder.applicationComponent);

        // Each SnappyDB store reuses the same DB provider. The offline forms store additionally
        // needs the logger and the context.
        this.snappyDBOfflineFormsDataStoreProvider =
                SnappyDBOfflineFormsDataStore_Factory.create(
                        snappyDbProvider, loggerProvider, contextProvider);

        this.provideOfflineDataStoreProvider =
                DataStoreModule_ProvideOfflineDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);

        // The task store depends on the OfflineFormsDataStore binding, so
        // provideOfflineDataStoreProvider must already be assigned at this point.
        this.snappyDBTaskDataStoreServiceProvider =
                SnappyDBTaskDataStoreService_Factory.create(
                        snappyDbProvider, loggerProvider, provideOfflineDataStoreProvider);

        this.provideTaskDataStoreProvider =
                DataStoreModule_ProvideTaskDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);

        this.snappyDBAppFormsDataStoreProvider =
                SnappyDBAppFormsDataStore_Factory.create(snappyDbProvider);

        this.provideAppFormsDataStoreProvider =
                DataStoreModule_ProvideAppFormsDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBAppFormsDataStoreProvider);

        this.snappyDBHighPriorityCachingDataStoreProvider =
                SnappyDBHighPriorityCachingDataStore_Factory.create(snappyDbProvider);

        this.provideHighPriorityDataStoreProvider =
                DataStoreModule_ProvideHighPriorityDataStoreFactory.create(
                        builder.dataStoreModule, snappyDBHighPriorityCachingDataStoreProvider);

        // The adapter name says networkAvailabilityProvider, while its get() calls
        // ApplicationComponent.networkAvailability(). Both DefaultCacheSettingsService and
        // CacheManager consume it.
        this.networkAvailabilityProvider =
                new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
                        builder.applicationComponent);

        // preferencesBankProvider is reused here, so the same PreferencesBank factory feeds both
        // SettingsActivity and the cache settings service, the latter through this PreferencesAtm
        // view.
        this.providePreferencesBankProvider =
                UserSessionModule_ProvidePreferencesBankFactory.create(
                        builder.userSessionModule, preferencesBankProvider);

        // Cache settings combine login state, network availability, the preferences view, build
        // services and the ApplicationComponent string source.
        this.defaultCacheSettingsServiceProvider =
                DefaultCacheSettingsService_Factory.create(
                        provideLoginServiceProvider,
                        networkAvailabilityProvider,
                        providePreferencesBankProvider,
                        provideBuildServicesProvider,
                        stringResourceAtmProvider);

        this.provideCacheSettingsProvider =
                UserSessionModule_ProvideCacheSettingsFactory.create(
                        builder.userSessionModule, defaultCacheSettingsServiceProvider);

        // This web service is a separate Retrofit client from the connector above. It shares the
        // token fetcher, login service, connection builder, exception extractor, error handler and
        // event bus with it, and also takes the logger, but it does not take build services.
        this.retrofitK2ApiWebServiceProvider =
                RetrofitK2ApiWebService_Factory.create(
                        provideTokenFetcherProvider,
                        loggerProvider,
                        provideLoginServiceProvider,
                        connectionBuilderProvider,
                        requestExceptionExtractorProvider,
                        errorStateHandlerProvider,
                        eventBusProvider);

        this.provideK2ApiServiceProvider =
                NetworkModule_ProvideK2ApiServiceFactory.create(
                        builder.networkModule, retrofitK2ApiWebServiceProvider);

        // FormNameExtractor_Factory.create() is called separately here and again for
        // CacheInteractor and CacheManager, so no single extractor factory is shared among the
        // three.
        this.formDetailsInteractorProvider =
                FormDetailsInteractor_Factory.create(
                        provideK2ApiServiceProvider, FormNameExtractor_Factory.create());

        // CacheInteractor has ten inputs, and formDetailsInteractorProvider among them must be
        // assigned first; that is why the form details interactor is built just above.
        this.cacheInteractorProvider =
                CacheInteractor_Factory.create(
                        postExecutionThreadProvider,
                        executorProvider,
                        provideTaskDataStoreProvider,
                        provideOfflineDataStoreProvider,
                        FormNameExtractor_Factory.create(),
                        provideAppFormsDataStoreProvider,
                        provideHighPriorityDataStoreProvider,
                        provideCacheSettingsProvider,
                        formDetailsInteractorProvider,
                        loggerProvider);

        // CacheManager needs both the cache interactor and the form details interactor, so it can
        // only come after both of them.
        this.cacheManagerProvider =
                CacheManager_Factory.create(
                        cacheInteractorProvider,
                        formDetailsInteractorProvider,
                        provideOfflineDataStoreProvider,
                        FormNameExtractor_Factory.create(),
                        networkAvailabilityProvider,
                        provideCacheSettingsProvider);

        // LicenseInteractor uses the K2 API web service rather than the connector, together with
        // the post-execution thread, the executor and login.
        this.licenseInteractorProvider =
                LicenseInteractor_Factory.create(
                        provideK2ApiServiceProvider,
                        postExecutionThreadProvider,
                        executorProvider,
                        provideLoginServiceProvider);

        // CacheServiceProvider depends on LicenseInteractor, which is why the license interactor
        // is assigned just before it.
        this.cacheServiceProvider =
                CacheServiceProvider_Factory.create(
                        contextProvider,
                        provideLoginServiceProvider,
                        licenseInteractorProvider,
                        provideCacheSettingsProvider);

        this.provideCacheServiceProvider =
                ProviderModule_ProvideCacheServiceFactory.create(
                        builder.providerModule, cacheServiceProvider);

        // The offline presenter is the final consumer of the caching graph. It takes the cache
        // manager, the cache settings, the ServiceProvider view of CacheServiceProvider, the
        // executor and the cache interactor directly.
        this.offlineFeaturesPresenterProvider =
                OfflineFeaturesPresenter_Factory.create(
                        deviceDetailsManagerProvider,
                        cacheManagerProvider,
                        provideCacheSettingsProvider,
                        provideCacheServiceProvider,
                        executorProvider,
                        provideBuildServicesProvider,
                        cacheInteractorProvider,
                        errorStateHandlerProvider);

        this.provideOfflineFeaturesPresenterProvider =
                PresenterModule_ProvideOfflineFeaturesPresenterFactory.create(
                        builder.presenterModule, offlineFeaturesPresenterProvider);

        // The offline screen is the only target that receives the event bus directly, alongside
        // the presenter, the typeface builder, the ApplicationComponent string source and the
        // logger.
        this.offlineFeaturesActivityInjector =
                OfflineFeaturesActivity_MembersInjector.create(
                        provideOfflineFeaturesPresenterProvider,
                        typefaceBuilderProvider,
                        stringResourceAtmProvider,
                        loggerProvider,
                        eventBusProvider);

        // All three custom preference injectors take the same two providers, typeface builder and
        // build services, and none of them needs a presenter.
        this.customListPreferenceInjector =
                CustomListPreference_MembersInjector.create(
                        typefaceBuilderProvider, provideBuildServicesProvider);

        this.customSwitchPreferenceInjector =
                CustomSwitchPreference_MembersInjector.create(
                        typefaceBuilderProvider, provideBuildServicesProvider);

        this.customPreferenceInjector =
                CustomPreference_MembersInjector.create(
                        typefaceBuilderProvider, provideBuildServicesProvider);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        // Forwards to the injector prepared in initialize; get() on the presenter chain and the
        // ApplicationComponent adapters first runs during this call. A missing
        // ApplicationComponent value surfaces here as a NullPointerException.
        settingsActivityInjector.injectMembers(settingsActivity);
    }

    @Override
    public void inject(CustomListPreference customListPreference) {
        // The custom preference inject methods fill only the typeface builder and build services
        // fields, so calling them touches none of the networking or caching providers.
        customListPreferenceInjector.injectMembers(customListPreference);
    }

    @Override
    public void inject(CustomPreference customPreference) {
        customPreferenceInjector.injectMembers(customPreference);
    }

    @Override
    public void inject(CustomSwitchPreference customSwitchPreference) {
        customSwitchPreferenceInjector.injectMembers(customSwitchPreference);
    }

    @Override
    public void inject(OfflineFeaturesActivity offlineFeaturesActivity) {
        // Injecting the offline screen resolves the deepest chain in this component, from the
        // SnappyDB stores through the Retrofit web service. Any null from an ApplicationComponent
        // method other than database() fails during this call.
        offlineFeaturesActivityInjector.injectMembers(offlineFeaturesActivity);
    }

    @Override
    public void inject(PreviewFeaturesActivity previewFeaturesActivity) {
        // Resolves the preview presenter together with its device details, build services and
        // state handler dependencies.
        previewFeaturesActivityInjector.injectMembers(previewFeaturesActivity);
    }

    /**
     * Adapts one ApplicationComponent method to a Provider. Each get() asks the component again,
     * so caching, if any, depends on that component.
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
            // checkNotNull throws a NullPointerException with this message if the component
            // returns null, so a broken ApplicationComponent binding is reported at the point of
            // use.
            return Preconditions.checkNotNull(
                    applicationComponent.networkAvailability(),
                    "Cannot return null from a non-@Nullable component method");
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
            // Returns whatever database() gives, null included; this is the only adapter here
            // without a null check, matching its @Nullable marking.
            return applicationComponent.database();
        }
    }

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
                    applicationComponent.stateHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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
                    applicationComponent.executor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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
                    applicationComponent.logger(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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
                    applicationComponent.context(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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
                    applicationComponent.keyValueStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager
            implements Provider<DeviceDetailsManager> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
                ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DeviceDetailsManager get() {
            return Preconditions.checkNotNull(
                    applicationComponent.deviceDetailsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds the inputs for one component. Only applicationComponent and settingsModule have
     * setters shown here; the remaining modules are filled with default instances in build.
     */
    public static final class Builder {
        private ApplicationComponent applicationComponent;
        private DataStoreModule dataStoreModule;
        private NavigationModule navigationModule;
        private NetworkModule networkModule;
        private PreferenceResetServiceModule preferenceResetServiceModule;
        private PresenterModule presenterModule;
        private ProviderModule providerModule;
        private SettingsModule settingsModule;
        private UserSessionModule userSessionModule;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Rejects null right away, so a missing value is reported at the setter and not later
            // in build.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Rejects null immediately, like applicationComponent.
         */
        public Builder settingsModule(SettingsModule settingsModule) {
            this.settingsModule = Preconditions.checkNotNull(settingsModule);
            return this;
        }

        public SettingsComponent build() {
            // The default module is assigned before the settingsModule check, so a build that then
            // throws has still filled userSessionModule on this builder.
            if (userSessionModule == null) {
                this.userSessionModule = new UserSessionModule();
            }

            // SettingsModule has no default because it supplies the Activity for the wireframe.
            // Without it build throws IllegalStateException naming the module class.
            if (settingsModule == null) {
                throw new IllegalStateException(
                        SettingsModule.class.getCanonicalName() + " must be set");
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (preferenceResetServiceModule == null) {
                this.preferenceResetServiceModule = new PreferenceResetServiceModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }
            if (dataStoreModule == null) {
                this.dataStoreModule = new DataStoreModule();
            }
            if (providerModule == null) {
                this.providerModule = new ProviderModule();
            }
            // The ApplicationComponent check comes last, so when both required inputs are missing
            // the exception names SettingsModule first. Once the ApplicationComponent is also set,
            // a retry on the same builder succeeds.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each build call constructs a new component with its own providers, so components
            // built from one builder do not share any provider objects.
            return new DaggerSettingsComponent(this);
        }
    }
}
