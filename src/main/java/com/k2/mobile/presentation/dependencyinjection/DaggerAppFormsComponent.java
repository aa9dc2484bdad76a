/*
 * Builds the object graph for the application form screen and injects it into an
 * ApplicationFormActivity. A Builder collects seven modules and a parent ApplicationComponent. The
 * private constructor runs initialize once, and initialize assigns one Provider field after
 * another from module factories, _Factory.create calls and small nested bridge providers. The
 * bridges read shared objects such as the logger, context, database, executor and event bus from
 * the ApplicationComponent. Each provider must be assigned before a later create call receives it,
 * because the call captures the field's value at that moment; the activity members injector is
 * built last and is what inject uses.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService_Factory;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.custom_request_handling.DefaultUrlRequestPipeline;
import com.k2.mobile.domain.custom_request_handling.DefaultUrlRequestPipeline_Factory;
import com.k2.mobile.domain.custom_request_handling.MimeTypeValidator;
import com.k2.mobile.domain.custom_request_handling.UrlRequestPipeline;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningContract;
import com.k2.mobile.domain.custom_request_handling.handlers.AttachmentDownloadRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.AttachmentDownloadRequestHandler_Factory;
import com.k2.mobile.domain.custom_request_handling.handlers.LocalResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.LocalResponseRequestHandler_Factory;
import com.k2.mobile.domain.custom_request_handling.handlers.RemoteResponseRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.RemoteResponseRequestHandler_Factory;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.SupportedMethodsRequestHandler_Factory;
import com.k2.mobile.domain.custom_request_handling.handlers.WebFormBridgeRequestHandler;
import com.k2.mobile.domain.custom_request_handling.handlers.WebFormBridgeRequestHandler_Factory;
import com.k2.mobile.domain.custom_request_handling.image_annotation.ImageAnnotationContract;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DefaultDraftsManager;
import com.k2.mobile.domain.drafts.DefaultDraftsManager_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter_Factory;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.license.LicenseInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager_Factory;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder_Factory;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor_Factory;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.FileDownloadDetailExtractor_Factory;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.FormActionManager_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler_Factory;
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
import com.k2.mobile.presentation.customRequestHandling.AndroidMimeTypeValidation_Factory;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;
import com.k2.mobile.presentation.customRequestHandling.barcode.DefaultBarcodeScanningWireframe;
import com.k2.mobile.presentation.customRequestHandling.barcode.DefaultBarcodeScanningWireframe_Factory;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.DefaultImageAnnotationWireframe;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.DefaultImageAnnotationWireframe_Factory;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.DefaultImageAnnotationWireframe_MembersInjector;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer_Factory;
import com.k2.mobile.presentation.forms.ApplicationFormActivity;
import com.k2.mobile.presentation.forms.ApplicationFormActivity_MembersInjector;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.webform.AttachmentLocator;
import com.k2.mobile.presentation.webform.AttachmentLocator_Factory;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider_Factory;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * The Class DaggerAppFormsComponent.
 */
public final class DaggerAppFormsComponent implements AppFormsComponent {
    /**
     * Each field holds a javax.inject.Provider, or in two cases a MembersInjector, assigned once
     * in initialize and never reassigned. Many come in pairs: a provider for a concrete class,
     * then a provider for its interface made by a module factory from that concrete provider.
     * Downstream factories are handed the interface provider. No provider here is wrapped in a
     * caching provider inside this class, so whether get() returns a shared instance is left to
     * the factory or to the ApplicationComponent behind it.
     */
    private Provider<AttachmentDownloadService> attachmentDownloadService;
    /**
     * Interface view of attachmentDownloadService, made by NetworkModule. formActionManager
     * receives this interface provider, while attachmentLocator is handed the concrete
     * attachmentDownloadService provider instead.
     */
    private Provider<AttachmentDownloadInterface> attachmentDownloadInterface;
    /**
     * Typed on FormDTO, and passed to the activity members injector as its first argument, so the
     * activity receives a FormActionManager parameterised on FormDTO.
     */
    private Provider<FormActionManager<FormDTO>> formActionManager;
    private Provider<KeyValueStore> keyValueStore;
    private Provider<AdalTokenFetcher> adalTokenFetcher;
    private Provider<TokenFetcher> tokenFetcher;
    private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticator;
    private Provider<WebFormAuthenticator> webFormAuthenticator;
    /**
     * Bridge to ApplicationComponent.dataStoreManager(); its only consumer in this graph is the
     * default login service.
     */
    private Provider<DataStoreManager> dataStoreManagerProvider;
    private Provider<DefaultLoginService> defaultLoginService;
    private Provider<LoginService> loginService;
    private Provider<MimeTypeValidator> mimeTypeValidator;
    private Provider<AttachmentDownloadRequestHandler> attachmentDownloadHandler;
    /**
     * Interface-typed handler built from attachmentDownloadHandler. The same provider goes to two
     * places: webFormClientHandler and the URL request pipeline.
     */
    private Provider<RequestHandler> attachmentDownloadRequestHandler;
    private Provider<PreferencesBank> preferencesBank;
    private Provider<PreferencesAtm> preferencesAtm;
    private Provider<XsrfCookieBroker> xsrfCookieBroker;
    private Provider<CookieInteractor> cookieInteractor;
    private Provider<OkhttpFormResponseExtractor> okhttpFormResponseExtractor;
    private Provider<ResponseExtractor> responseExtractor;
    private Provider<WebFormClientHandler> webFormClientHandler;
    /**
     * Built from a SupportedMethodsRequestHandler factory that needs no inputs from this
     * component; it becomes the first of the six handlers passed to the URL request pipeline.
     */
    private Provider<RequestHandler> supportedMethodsRequestHandler;
    private Provider<WebFormBridgeRequestForwarder> webFormBridgeRequestForwarder;
    private Provider<DefaultBarcodeScanningWireframe> defaultBarcodeScanningWireframe;
    private Provider<BarcodeScanningContract.Wireframe> barcodeScanningWireframe;
    /**
     * Fills the injected members of a DefaultImageAnnotationWireframe; here it only carries the
     * permission checker. It must exist before defaultImageAnnotationWireframe, which takes it as
     * its first argument.
     */
    private MembersInjector<DefaultImageAnnotationWireframe> imageAnnotationMembersInjector;
    private Provider<DefaultImageAnnotationWireframe> defaultImageAnnotationWireframe;
    private Provider<ImageAnnotationContract.Wireframe> imageAnnotationWireframe;
    private Provider<WebFormBridgeRequestHandler> webFormBridgeRequestHandler;
    /**
     * Both this and imageAnnotationRequestHandler are made from the same
     * webFormBridgeRequestHandler provider, through two different NetworkModule methods, so one
     * bridge handler backs both pipeline slots.
     */
    private Provider<RequestHandler> barcodeRequestHandler;
    private Provider<RequestHandler> imageAnnotationRequestHandler;
    private Provider<RemoteResponseRequestHandler> remoteResponseRequestHandler;
    private Provider<RequestHandler> remoteRequestHandler;
    private Provider<LocalResponseRequestHandler> localResponseRequestHandler;
    private Provider<RequestHandler> localRequestHandler;
    private Provider<DefaultUrlRequestPipeline> defaultUrlRequestPipeline;
    private Provider<UrlRequestPipeline> urlRequestPipeline;
    /**
     * Shares xsrfCookieBroker with cookieInteractor: one broker provider is exposed under two
     * interfaces by two NetworkModule methods.
     */
    private Provider<CookieUpdater> cookieUpdater;
    private Provider<AttachmentLocator> attachmentLocator;

    private Provider<OnlineWebViewClient> onlineWebViewClient;
    private Provider<ConnectionBuilder> connectionBuilder;
    private Provider<DefaultServerResponseParser> defaultServerResponseParser;
    private Provider<ServerResponseParser> serverResponseParser;
    private Provider<RequestExceptionExtractor> requestExceptionExtractor;
    private Provider<StateHandler> stateHandler;
    private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebService;
    private Provider<K2ApiWebService> k2ApiWebService;
    private Provider<LicenseInteractor> licenseInteractor;
    private Provider<DefaultCacheSettingsService> defaultCacheSettingsService;
    private Provider<CacheSettingsService> cacheSettingsService;
    private Provider<CacheServiceProvider> cacheServiceProvider;
    /**
     * ServiceProvider made from CacheServiceProvider by ProviderModule; it goes to the form
     * presenter. syncService below has the same type but is built from SyncServiceProvider, so the
     * two must not be swapped in a create call, which the compiler would not catch.
     */
    private Provider<ServiceProvider> cacheService;
    private Provider<SnappyDBHighPriorityCachingDataStore> snappyDbHighPriorityCachingDataStore;
    private Provider<HighPriorityUrlDataStore> highPriorityUrlDataStore;
    private Provider<DefaultServerFeaturesManager> defaultServerFeaturesManager;
    private Provider<ServerFeaturesManager> serverFeaturesManager;
    private Provider<UpdateTaskInteractor> updateTaskInteractor;
    private Provider<DefaultDraftsManager> defaultDraftsManager;
    private Provider<DraftsManager> draftsManager;
    private Provider<AppFormWebViewPresenter> appFormWebViewPresenter;
    /**
     * Interface view of appFormWebViewPresenter made by PresenterModule; this, not the concrete
     * presenter provider, is what the activity receives.
     */
    private Provider<ApplicationFormWebViewContract.Presenter> formPresenter;
    private Provider<TypefaceBuilder> typefaceBuilder;
    private Provider<DraftsFormSerializer> draftsFormSerializer;
    /**
     * Built last in initialize from eight providers and used by inject to fill an
     * ApplicationFormActivity's fields.
     */
    private MembersInjector<ApplicationFormActivity> applicationFormActivityMembersInjector;
    private Provider<NetworkAvailability> networkAvailabilityProvider;
    /**
     * Bridge to ApplicationComponent.database(); every SnappyDB data store in this graph is
     * constructed from it.
     */
    private Provider<DB> databaseProvider;
    private Provider<Logger> loggerProvider;
    /**
     * Bridge to ApplicationComponent.context(); among its consumers are the offline forms store,
     * sync service provider, permission checker, attachment services, token fetcher, preferences
     * bank, cache service provider and typeface builder.
     */
    private Provider<Context> contextProvider;
    private Provider<SnappyDBOfflineFormsDataStore> snappyDbOfflineFormsDataStore;
    private Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;
    private Provider<Executor> executorProvider;
    private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStore;
    private Provider<SyncItemDataStore> syncItemDataStoreProvider;
    private Provider<SnappyDBTaskDataStoreService> snappyDbTaskDataStore;
    private Provider<TaskDataStore> taskDataStoreProvider;
    private Provider<SyncServiceProvider> syncServiceProvider;
    private Provider<ServiceProvider> syncService;
    private Provider<EventBusProvider> eventBusProviderProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<SnappyDBDraftsDataStore> snappyDbDraftsDataStore;
    private Provider<DraftsDataStore> draftsDataStoreProvider;
    private Provider<StringResourceAtm> stringResourceProvider;
    private Provider<DateBracketCalculator> dateBracketCalculator;
    private Provider<TaskListHeaderBuilder> taskListHeaderBuilder;
    private Provider<DraftsDataInteractor> draftsDataInteractor;
    private Provider<SyncTaskDataInteractor> syncTaskDataInteractor;
    private Provider<BuildServices> buildServices;
    private Provider<DefaultPermissionAndPackage> defaultPermissionAndPackage;
    private Provider<PermissionAndPackageAvailabilityChecker> permissionAndPackageAvailabilityChecker;


    /**
     * Instantiates a new dagger app forms component.
     *
     * @param builder the builder
     */
    private DaggerAppFormsComponent(Builder builder) {
        // The constructor is private and only build() calls it, passing its own builder, so this
        // holds there. A Java assert runs only when assertions are enabled; otherwise a null
        // builder would fail in initialize when builder.applicationComponent is read.
        assert builder != null;
        // All provider fields are assigned here, once per component; no field is usable before
        // this call returns.
        initialize(builder);
    }

    /**
     * Builder.
     *
     * @return the builder
     */
    public static Builder builder() {
        // Returns a fresh Builder on each call; the Builder's own constructor is private, so this
        // is the only way to get one.
        return new Builder();
    }

    /**
     * Initialize.
     *
     * @param builder the builder
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void initialize(final Builder builder) {

        // The first part of initialize creates the bridge providers that read from the
        // ApplicationComponent. Constructing a bridge only stores the component reference; the
        // component's method is called later, on each get().
        this.networkAvailabilityProvider =
                                                                        new NetworkAvailabilityProvider(
                                                                                                                              builder.applicationComponent);

        this.databaseProvider = new DatabaseProvider(builder.applicationComponent);

        this.loggerProvider = new LoggerProvider(builder.applicationComponent);

        this.contextProvider = new ContextProvider(builder.applicationComponent);

        // The offline forms store needs the database, logger and context bridges, so those three
        // must be assigned above this line or the factory would capture null.
        this.snappyDbOfflineFormsDataStore = SnappyDBOfflineFormsDataStore_Factory.create(databaseProvider, loggerProvider, contextProvider);

        // DataStoreModule turns the SnappyDB store into an OfflineFormsDataStore provider; the
        // task data store, formActionManager and webFormClientHandler all take this interface
        // provider.
        this.offlineFormsDataStoreProvider =
                                                                         DataStoreModule_ProvideOfflineDataStoreFactory.create(builder.dataStoreModule,
                                                                                                                               snappyDbOfflineFormsDataStore);

        // Executor bridge from the ApplicationComponent. Note that attachmentDownloadService
        // further down is handed a BackgroundExecutor factory instead of this provider.
        this.executorProvider = new ExecutorProvider(builder.applicationComponent);

        // The sync item store takes only the database and logger bridges, unlike the offline forms
        // store, which also takes the context.
        this.snappyDbSyncItemDataStore = SnappyDbSyncItemDataStore_Factory.create(databaseProvider,
                                                                                  loggerProvider);

        this.syncItemDataStoreProvider =
                                                                         DataStoreModule_ProvideSyncItemDataStoreFactory.create(builder.dataStoreModule,
                                                                                                                                snappyDbSyncItemDataStore);

        // Depends on offlineFormsDataStoreProvider, which is why the offline forms store is built
        // first; moving this above it would pass null into the factory.
        this.snappyDbTaskDataStore =
                                                                   SnappyDBTaskDataStoreService_Factory.create(databaseProvider,
                                                                                                               loggerProvider,
                                                                                                               offlineFormsDataStoreProvider);

        // TaskDataStore interface view; consumed by syncTaskDataInteractor, updateTaskInteractor
        // and defaultDraftsManager.
        this.taskDataStoreProvider = DataStoreModule_ProvideTaskDataStoreFactory.create(builder.dataStoreModule,
                                                                                        snappyDbTaskDataStore);

        // The sync service provider only needs the context bridge.
        this.syncServiceProvider = SyncServiceProvider_Factory.create(contextProvider);

        // ProviderModule exposes the sync service provider as a ServiceProvider;
        // syncTaskDataInteractor is its consumer.
        this.syncService = ProviderModule_ProvideSyncServiceFactory.create(builder.providerModule,
                                                                           syncServiceProvider);

        // The field name eventBusProviderProvider is a provider of EventBusProvider; the bridge
        // class is EventBusProviderHandle.
        this.eventBusProviderProvider = new EventBusProviderHandle(builder.applicationComponent);

        this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);

        // The drafts store takes the database and logger bridges; its DataStoreModule interface
        // view feeds draftsDataInteractor.
        this.snappyDbDraftsDataStore = SnappyDBDraftsDataStore_Factory.create(databaseProvider, loggerProvider);

        this.draftsDataStoreProvider = DataStoreModule_ProvideDraftsDataStoreFactory.create(builder.dataStoreModule, snappyDbDraftsDataStore);

        // String resources come from the ApplicationComponent and are needed by the date bracket
        // calculator, header builder, preferences bank, cache settings service, presenter and
        // activity.
        this.stringResourceProvider = new StringResourceAtmProvider(builder.applicationComponent);
        // The date bracket calculator takes only string resources, so it can be built as soon as
        // the string resource bridge exists.
        this.dateBracketCalculator = DateBracketCalculator_Factory.create(stringResourceProvider);

        // DateConverter_Factory.create() is called inline and not held in a field, since no other
        // factory in this graph takes it.
        this.taskListHeaderBuilder =
                                                                            TaskListHeaderBuilder_Factory.create(dateBracketCalculator,
                                                                                                                 DateConverter_Factory.create(),
                                                                                                                 stringResourceProvider);

        // Needs five providers built above: the post-execution thread, executor, drafts data
        // store, header builder and event bus. It is itself consumed by syncTaskDataInteractor,
        // webFormBridgeRequestHandler and defaultDraftsManager.
        this.draftsDataInteractor =
                                                                        DraftsDataInteractor_Factory.create(postExecutionThreadProvider,
                                                                                                            executorProvider,
                                                                                                            draftsDataStoreProvider,
                                                                                                            taskListHeaderBuilder,
                                                                                                            eventBusProviderProvider);

        // This is the reason draftsDataInteractor is built before it: the sync interactor takes it
        // as its last argument, along with the executor, both data stores, the sync service and
        // the event bus.
        this.syncTaskDataInteractor =
                                                                                    SyncTaskDataInteractor_Factory.create(executorProvider,
                                                                                                                          syncItemDataStoreProvider,
                                                                                                                          taskDataStoreProvider,
                                                                                                                          syncService,
                                                                                                                          eventBusProviderProvider,
                                                                                                                          draftsDataInteractor);

        // UserSessionModule wraps a DefaultBuildServices factory that needs no inputs; the
        // resulting BuildServices provider reaches many consumers, including the attachment
        // service, XSRF broker, request handlers and drafts serializer.
        this.buildServices =
                                                                       UserSessionModule_ProvideBuildServicesFactory.create(builder.userSessionModule,
                                                                                                                              DefaultBuildServices_Factory.create());

        // Concrete permission and package checker, built from the context bridge alone.
        this.defaultPermissionAndPackage = DefaultPermissionAndPackage_Factory.create(contextProvider);

        // Interface view through UserSessionModule; the attachment service, image annotation
        // injector, bridge request handler, presenter and activity all take this provider.
        this.permissionAndPackageAvailabilityChecker =
                                                                                                 UserSessionModule_ProvidePermissionProviderFactory.create(builder.userSessionModule,
                                                                                                                                                           defaultPermissionAndPackage);

        // The attachment service takes eight inputs; BackgroundExecutor,
        // FileDownloadDetailExtractor and FormNameExtractor factories are created inline rather
        // than stored, and buildServices and the permission checker must already be assigned.
        this.attachmentDownloadService =
                                                                                    AttachmentDownloadService_Factory.create(contextProvider,
                                                                                                                             BackgroundExecutor_Factory.create(),
                                                                                                                             postExecutionThreadProvider,
                                                                                                                             loggerProvider,
                                                                                                                             FileDownloadDetailExtractor_Factory.create(),
                                                                                                                             FormNameExtractor_Factory.create(),
                                                                                                                             buildServices,
                                                                                                                             permissionAndPackageAvailabilityChecker);

        // NetworkModule exposes the concrete service as AttachmentDownloadInterface for
        // formActionManager.
        this.attachmentDownloadInterface =
                                                                                  NetworkModule_ProvideAttachmentDownloadServiceFactory.create(builder.networkModule,
                                                                                                                                               attachmentDownloadService);

        // Combines network availability, offline forms storage, the sync task interactor and
        // attachment downloading; it must come after syncTaskDataInteractor and
        // attachmentDownloadInterface. The two extractor factories are created inline again, as
        // they are not kept in fields.
        this.formActionManager =
                                                            FormActionManager_Factory.create(networkAvailabilityProvider,
                                                                                             offlineFormsDataStoreProvider,
                                                                                             syncTaskDataInteractor,
                                                                                             FileDownloadDetailExtractor_Factory.create(),
                                                                                             attachmentDownloadInterface,
                                                                                             loggerProvider,
                                                                                             FormNameExtractor_Factory.create());

        // Key value store bridge; read by the login service, XSRF cookie broker and the default
        // server features manager.
        this.keyValueStore = new KeyValueStoreProvider(builder.applicationComponent);

        // The ADAL token fetcher needs only the context and logger bridges.
        this.adalTokenFetcher = AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);

        // TokenFetcher interface view; consumed by the login service and the Retrofit API service.
        this.tokenFetcher = NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule,
                                                                            adalTokenFetcher);

        // The Android web form authenticator is built from the context bridge only.
        this.androidWebFormAuthenticator =
                                                                 AndroidWebFormAuthenticator_Factory.create(contextProvider);

        // UserSessionModule maps the Android authenticator to the WebFormAuthenticator interface
        // that the login service expects.
        this.webFormAuthenticator =
                                                            UserSessionModule_ProvideWebFormAuthenticatorFactory.create(builder.userSessionModule,
                                                                                                                        androidWebFormAuthenticator);

        this.dataStoreManagerProvider = new DataStoreManagerProvider(builder.applicationComponent);

        // The login service is assembled from the key value store, token fetcher, web form
        // authenticator and data store manager, so all four must be assigned first.
        this.defaultLoginService =
                                                              DefaultLoginService_Factory.create(keyValueStore,
                                                                                                 tokenFetcher,
                                                                                                 webFormAuthenticator,
                                                                                                 dataStoreManagerProvider);

        // LoginService interface view; it feeds the form response extractor, webFormClientHandler,
        // the API service, the license interactor and both cache services.
        this.loginService = UserSessionModule_ProvideLoginServiceFactory.create(builder.userSessionModule,
                                                                                defaultLoginService);

        // The MIME type validator comes from UserSessionModule wrapping an Android validation
        // factory that takes no inputs.
        this.mimeTypeValidator =
                                                              UserSessionModule_ProvideMimeTypeValidatorFactory.create(builder.userSessionModule,
                                                                                                                       AndroidMimeTypeValidation_Factory.create());

        // The attachment download handler only needs the MIME type validator built just above.
        this.attachmentDownloadHandler =
                                                                           AttachmentDownloadRequestHandler_Factory.create(mimeTypeValidator);

        this.attachmentDownloadRequestHandler =
                                                                                  NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory.create(builder.networkModule,
                                                                                                                                                      attachmentDownloadHandler);

        // Preferences bank needs the context and string resource bridges; it is then exposed as
        // PreferencesAtm.
        this.preferencesBank = PreferencesBank_Factory.create(contextProvider,
                                                              stringResourceProvider);

        // PreferencesAtm view, shared by the form response extractor, the cache settings service
        // and the presenter.
        this.preferencesAtm = UserSessionModule_ProvidePreferencesBankFactory.create(builder.userSessionModule,
                                                                                     preferencesBank);

        // The XSRF cookie broker reads the key value store, build services and event bus; both
        // cookieInteractor and cookieUpdater are later made from this single provider.
        this.xsrfCookieBroker = XsrfCookieBroker_Factory.create(keyValueStore,
                                                                buildServices,
                                                                eventBusProviderProvider);

        // NetworkModule presents the broker as a CookieInteractor for the form response extractor.
        this.cookieInteractor = NetworkModule_ProvideCookieInteractorFactory.create(builder.networkModule,
                                                                                    xsrfCookieBroker);

        // The response extractor depends on loginService, preferencesAtm and cookieInteractor,
        // which is why those three are assigned above it.
        this.okhttpFormResponseExtractor =
                                                                         OkhttpFormResponseExtractor_Factory.create(loginService,
                                                                                                                    loggerProvider,
                                                                                                                    preferencesAtm,
                                                                                                                    cookieInteractor);

        // ResponseExtractor interface view, passed to webFormClientHandler as its last argument.
        this.responseExtractor =
                                                             NetworkModule_ProvideResponseExtractorFactory.create(builder.networkModule,
                                                                                                                  okhttpFormResponseExtractor);

        // webFormClientHandler needs the attachment download request handler and the response
        // extractor, and is in turn shared by the remote and local request handlers and the online
        // web view client.
        this.webFormClientHandler = WebFormClientHandler_Factory.create(offlineFormsDataStoreProvider,
                                                                        loginService,
                                                                        loggerProvider,
                                                                        attachmentDownloadRequestHandler,
                                                                        responseExtractor);

        // The supported-methods handler is built from a factory with no inputs and exposed as a
        // RequestHandler by NetworkModule.
        this.supportedMethodsRequestHandler =
                                                                                NetworkModule_ProvideSupportedMethodsRequestHandlerFactory.create(builder.networkModule,
                                                                                                                                                  SupportedMethodsRequestHandler_Factory.create());

        // The only provider built purely from taskFormModule; this is why build() throws when that
        // module is missing instead of creating a default one.
        this.webFormBridgeRequestForwarder =
                                                                              TaskFormModule_ProvideRequestForwarderFactory.create(builder.taskFormModule);

        // The barcode wireframe takes the request forwarder, logger and post-execution thread, so
        // it must follow webFormBridgeRequestForwarder.
        this.defaultBarcodeScanningWireframe =
                                                                                     DefaultBarcodeScanningWireframe_Factory.create(webFormBridgeRequestForwarder,
                                                                                                                                    loggerProvider,
                                                                                                                                    postExecutionThreadProvider);

        // NavigationModule exposes the default barcode wireframe under the
        // BarcodeScanningContract.Wireframe interface.
        this.barcodeScanningWireframe =
                                                                       NavigationModule_ProvideBarcodeScanningWireframeFactory.create(builder.navigationModule,
                                                                                                                                      defaultBarcodeScanningWireframe);

        // The members injector is created before the wireframe factory because that factory
        // receives it as its first argument.
        this.imageAnnotationMembersInjector =
                                                                            DefaultImageAnnotationWireframe_MembersInjector.create(permissionAndPackageAvailabilityChecker);

        // The image annotation wireframe takes its members injector plus the forwarder, context
        // and post-execution thread.
        this.defaultImageAnnotationWireframe =
                                                                                     DefaultImageAnnotationWireframe_Factory.create(imageAnnotationMembersInjector,
                                                                                                                                    webFormBridgeRequestForwarder,
                                                                                                                                    contextProvider,
                                                                                                                                    postExecutionThreadProvider);

        // NavigationModule maps the default image annotation wireframe to
        // ImageAnnotationContract.Wireframe.
        this.imageAnnotationWireframe =
                                                                          NavigationModule_ProvideImageAnnotationWireframeFactory.create(builder.navigationModule,
                                                                                                                                         defaultImageAnnotationWireframe);

        // The bridge request handler brings together both wireframes, the permission checker, the
        // drafts interactor and the logger; all five must be assigned above.
        this.webFormBridgeRequestHandler =
                                                                                 WebFormBridgeRequestHandler_Factory.create(barcodeScanningWireframe,
                                                                                                                            permissionAndPackageAvailabilityChecker,
                                                                                                                            imageAnnotationWireframe,
                                                                                                                            draftsDataInteractor,
                                                                                                                            loggerProvider);

        // Barcode handler slot for the pipeline, backed by the shared bridge request handler.
        this.barcodeRequestHandler =
                                                               NetworkModule_ProvideBarcodeRequestHandlerFactory.create(builder.networkModule,
                                                                                                                        webFormBridgeRequestHandler);

        // Image annotation handler slot, made by a different NetworkModule method from the same
        // bridge request handler provider.
        this.imageAnnotationRequestHandler =
                                                                                        NetworkModule_ProvideImageAnnotationRequestHandlerFactory.create(builder.networkModule,
                                                                                                                                                         webFormBridgeRequestHandler);

        // The remote and local response handlers take the same three inputs in the same order:
        // network availability, webFormClientHandler and build services.
        this.remoteResponseRequestHandler =
                                                                     RemoteResponseRequestHandler_Factory.create(networkAvailabilityProvider,
                                                                                                                 webFormClientHandler,
                                                                                                                 buildServices);

        // RequestHandler view of the remote response handler for the pipeline.
        this.remoteRequestHandler =
                                                               NetworkModule_ProvideRemoteResponseRequestHandlerFactory.create(builder.networkModule,
                                                                                                                               remoteResponseRequestHandler);

        // Local response handler, built like the remote one from the same three providers.
        this.localResponseRequestHandler =
                                                                      LocalResponseRequestHandler_Factory.create(networkAvailabilityProvider,
                                                                                                                 webFormClientHandler,
                                                                                                                 buildServices);

        // RequestHandler view of the local response handler, the last of the six pipeline
        // handlers.
        this.localRequestHandler =
                                                             NetworkModule_ProvideLocalResponseRequestHandlerFactory.create(builder.networkModule,
                                                                                                                            localResponseRequestHandler);

        // All six arguments are Provider<RequestHandler>, so the compiler cannot catch two of them
        // being swapped; they must stay in the order the pipeline factory declares: supported
        // methods, barcode, image annotation, attachment download, remote, local.
        this.defaultUrlRequestPipeline =
                                                                   DefaultUrlRequestPipeline_Factory.create(supportedMethodsRequestHandler,
                                                                                                            barcodeRequestHandler,
                                                                                                            imageAnnotationRequestHandler,
                                                                                                            attachmentDownloadRequestHandler,
                                                                                                            remoteRequestHandler,
                                                                                                            localRequestHandler);

        // NetworkModule exposes the default pipeline as UrlRequestPipeline for the online web view
        // client.
        this.urlRequestPipeline =
                                                             NetworkModule_ProvideURLRequestPipelineFactory.create(builder.networkModule,
                                                                                                                   defaultUrlRequestPipeline);

        // CookieUpdater view of the same XSRF cookie broker that backs cookieInteractor.
        this.cookieUpdater = NetworkModule_ProvideCookieUpdaterFactory.create(builder.networkModule,
                                                                              xsrfCookieBroker);

        // Unlike formActionManager, the attachment locator is handed the concrete
        // attachmentDownloadService provider, together with the context and inline extractor
        // factories.
        this.attachmentLocator = AttachmentLocator_Factory.create(contextProvider,
                                                                  FormNameExtractor_Factory.create(),
                                                                  FileDownloadDetailExtractor_Factory.create(),
                                                                  attachmentDownloadService);

        // MembersInjectors.noOp() is a Dagger injector that injects nothing, so the client's
        // fields are not filled by it; the client takes nine other providers, including the
        // pipeline, cookie updater and attachment locator built above.
        this.onlineWebViewClient = OnlineWebViewClient_Factory.create(MembersInjectors.noOp(),
                                                                      webFormClientHandler,
                                                                      networkAvailabilityProvider,
                                                                      postExecutionThreadProvider,
                                                                      loggerProvider,
                                                                      urlRequestPipeline,
                                                                      cookieUpdater,
                                                                      eventBusProviderProvider,
                                                                      attachmentLocator,
                                                                      FormNameExtractor_Factory.create());

        // The connection builder only needs the executor bridge.
        this.connectionBuilder = ConnectionBuilder_Factory.create(executorProvider);

        // The server response parser takes only the logger and is exposed through NetworkModule
        // for the request exception extractor.
        this.defaultServerResponseParser =
                                                                 DefaultServerResponseParser_Factory.create(loggerProvider);

        this.serverResponseParser =
                                                               NetworkModule_ProvideServerResponseParserFactory.create(builder.networkModule,
                                                                                                                       defaultServerResponseParser);

        // The exception extractor depends on serverResponseParser, so the parser pair must be
        // assigned first.
        this.requestExceptionExtractor =
                                                                       RequestExceptionExtractor_Factory.create(contextProvider,
                                                                                                                loggerProvider,
                                                                                                                serverResponseParser);

        // The StateHandler binding comes from ApplicationComponent.stateHandler(). It must
        // be assigned before the API service and the presenter, which both take it.
        this.stateHandler = new StateHandlerProvider(builder.applicationComponent);

        // The Retrofit API service takes seven providers; besides stateHandler it requires
        // tokenFetcher, loginService, connectionBuilder and requestExceptionExtractor to be
        // assigned above.
        this.retrofitK2ApiWebService =
                                                                     RetrofitK2ApiWebService_Factory.create(tokenFetcher,
                                                                                                            loggerProvider,
                                                                                                            loginService,
                                                                                                            connectionBuilder,
                                                                                                            requestExceptionExtractor,
                                                                                                            stateHandler,
                                                                                                            eventBusProviderProvider);

        // K2ApiWebService view; consumed by the license interactor and the update task interactor.
        this.k2ApiWebService =
                                                             NetworkModule_ProvideK2ApiServiceFactory.create(builder.networkModule,
                                                                                                             retrofitK2ApiWebService);

        // The license interactor runs against the API service with the post-execution thread,
        // executor and login service.
        this.licenseInteractor =
                                                            LicenseInteractor_Factory.create(k2ApiWebService,
                                                                                             postExecutionThreadProvider,
                                                                                             executorProvider,
                                                                                             loginService);

        // Cache settings depend on login, network availability, preferences, build services and
        // string resources.
        this.defaultCacheSettingsService =
                                                                         DefaultCacheSettingsService_Factory.create(loginService,
                                                                                                                    networkAvailabilityProvider,
                                                                                                                    preferencesAtm,
                                                                                                                    buildServices,
                                                                                                                    stringResourceProvider);

        this.cacheSettingsService =
                                                                UserSessionModule_ProvideCacheSettingsFactory.create(builder.userSessionModule,
                                                                                                                     defaultCacheSettingsService);

        // The cache service provider needs the license interactor and cache settings service, so
        // both are built before it.
        this.cacheServiceProvider = CacheServiceProvider_Factory.create(contextProvider,
                                                                        loginService,
                                                                        licenseInteractor,
                                                                        cacheSettingsService);

        // ProviderModule exposes the cache service provider as the ServiceProvider passed to the
        // form presenter.
        this.cacheService = ProviderModule_ProvideCacheServiceFactory.create(builder.providerModule,
                                                                             cacheServiceProvider);

        // The high-priority caching store takes only the database bridge.
        this.snappyDbHighPriorityCachingDataStore =
                                                                                  SnappyDBHighPriorityCachingDataStore_Factory.create(databaseProvider);

        this.highPriorityUrlDataStore =
                                                                   DataStoreModule_ProvideHighPriorityDataStoreFactory.create(builder.dataStoreModule,
                                                                                                                              snappyDbHighPriorityCachingDataStore);

        // The server features manager reads the key value store and is exposed through
        // ProviderModule for the drafts manager.
        this.defaultServerFeaturesManager =
                                                                           DefaultServerFeaturesManager_Factory.create(keyValueStore);

        this.serverFeaturesManager =
                                                                ProviderModule_ProvideServerFeaturesManagerFactory.create(builder.providerModule,
                                                                                                                          defaultServerFeaturesManager);

        // updateTaskInteractor shares k2ApiWebService and taskDataStoreProvider with other
        // consumers and must precede defaultDraftsManager.
        this.updateTaskInteractor = UpdateTaskInteractor_Factory.create(k2ApiWebService,
                                                                        postExecutionThreadProvider,
                                                                        executorProvider,
                                                                        taskDataStoreProvider);

        // The drafts manager combines the drafts interactor, server features, network
        // availability, task updates and task storage.
        this.defaultDraftsManager =
                                                                    DefaultDraftsManager_Factory.create(draftsDataInteractor,
                                                                                                        serverFeaturesManager,
                                                                                                        networkAvailabilityProvider,
                                                                                                        updateTaskInteractor,
                                                                                                        taskDataStoreProvider);

        // ProviderModule exposes the drafts manager interface that the presenter takes.
        this.draftsManager = ProviderModule_ProvideDraftsManagerFactory.create(builder.providerModule,
                                                                               defaultDraftsManager);

        // The presenter draws on nine providers; it must come after cacheService,
        // highPriorityUrlDataStore, draftsManager and stateHandler.
        this.appFormWebViewPresenter =
                                                             AppFormWebViewPresenter_Factory.create(cacheService,
                                                                                                    highPriorityUrlDataStore,
                                                                                                    loggerProvider,
                                                                                                    permissionAndPackageAvailabilityChecker,
                                                                                                    networkAvailabilityProvider,
                                                                                                    preferencesAtm,
                                                                                                    stringResourceProvider,
                                                                                                    draftsManager,
                                                                                                    stateHandler);

        // PresenterModule exposes the presenter under ApplicationFormWebViewContract.Presenter for
        // the activity.
        this.formPresenter =
                                                   PresenterModule_ProvideAppFormWebViewPresenterFactory.create(builder.presenterModule,
                                                                                                                appFormWebViewPresenter);

        // The typeface builder needs only the context.
        this.typefaceBuilder = TypefaceBuilder_Factory.create(contextProvider);

        // The drafts form serializer takes build services and the logger.
        this.draftsFormSerializer =
                                                               DraftsFormSerializer_Factory.create(buildServices,
                                                                                                   loggerProvider);

        // Built last because it takes eight providers from across the graph; any of them still
        // unassigned here would be captured as null and the activity's field would be filled from
        // a null provider.
        this.applicationFormActivityMembersInjector =
                                                                                    ApplicationFormActivity_MembersInjector.create(formActionManager,
                                                                                                                                   onlineWebViewClient,
                                                                                                                                   formPresenter,
                                                                                                                                   typefaceBuilder,
                                                                                                                                   permissionAndPackageAvailabilityChecker,
                                                                                                                                   loggerProvider,
                                                                                                                                   stringResourceProvider,
                                                                                                                                   draftsFormSerializer);
    }

    /**
     * Inject.
     *
     * @param activity the activity
     */
    @Override
    public void inject(ApplicationFormActivity activity) {
        // Fills the activity's injected members from the providers built in initialize; each call
        // injects the given activity again.
        applicationFormActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The Class StateHandlerProvider.
     */
    static class StateHandlerProvider implements Provider<StateHandler> {
        /**
         * Parent component stored by the constructor; get() is the only place it is read.
         */
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new state handler provider.
         *
         * @param applicationComponent the application component
         */
        StateHandlerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StateHandler get() {
            // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying this
            // message when stateHandler() returns null, so a null never reaches the API service or
            // the presenter.
            return Preconditions.checkNotNull(applicationComponent.stateHandler(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class DataStoreManagerProvider.
     */
    static class DataStoreManagerProvider implements Provider<DataStoreManager> {
        /**
         * Same bridge pattern as StateHandlerProvider: a stored parent component read on each
         * get().
         */
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new data store manager provider.
         *
         * @param applicationComponent the application component
         */
        DataStoreManagerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DataStoreManager get() {
            // Each get() calls dataStoreManager() again; a null result throws here instead of
            // reaching the login service.
            return Preconditions.checkNotNull(applicationComponent.dataStoreManager(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class KeyValueStoreProvider.
     */
    static class KeyValueStoreProvider implements Provider<KeyValueStore> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new key value store provider.
         *
         * @param applicationComponent the application component
         */
        KeyValueStoreProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public KeyValueStore get() {
            // A null key value store stops here with a NullPointerException before it can reach
            // the login service, cookie broker or features manager.
            return Preconditions.checkNotNull(applicationComponent.keyValueStore(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class StringResourceAtmProvider.
     */
    static class StringResourceAtmProvider implements Provider<StringResourceAtm> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new string resource atm provider.
         *
         * @param applicationComponent the application component
         */
        StringResourceAtmProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StringResourceAtm get() {
            // Calls stringResourceAtm() on every get(); nothing is cached in this bridge.
            return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class PostExecutionThreadProvider.
     */
    static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new post execution thread provider.
         *
         * @param applicationComponent the application component
         */
        PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PostExecutionThread get() {
            // Rejects a null post-execution thread from the parent component on each get().
            return Preconditions.checkNotNull(applicationComponent.postExecutionThread(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class EventBusProviderHandle.
     */
    static class EventBusProviderHandle implements Provider<EventBusProvider> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new event bus provider handle.
         *
         * @param applicationComponent the application component
         */
        EventBusProviderHandle(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EventBusProvider get() {
            // Returns the parent's event bus provider, failing with NullPointerException on null.
            return Preconditions.checkNotNull(applicationComponent.eventBusProvider(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class ExecutorProvider.
     */
    static class ExecutorProvider implements Provider<Executor> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new executor provider.
         *
         * @param applicationComponent the application component
         */
        ExecutorProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Executor get() {
            // The executor from the parent is null-checked on each get();
            // attachmentDownloadService does not use this bridge.
            return Preconditions.checkNotNull(applicationComponent.executor(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class ContextProvider.
     */
    static class ContextProvider implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new context provider.
         *
         * @param applicationComponent the application component
         */
        ContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            // Null-checks the context on each get(), which protects the many context-based
            // factories.
            return Preconditions.checkNotNull(applicationComponent.context(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class LoggerProvider.
     */
    static class LoggerProvider implements Provider<Logger> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new logger provider.
         *
         * @param applicationComponent the application component
         */
        LoggerProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Logger get() {
            // Null-checks the logger on each get(); most factories in initialize take this bridge.
            return Preconditions.checkNotNull(applicationComponent.logger(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class DatabaseProvider.
     */
    static class DatabaseProvider implements Provider<DB> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new database provider.
         *
         * @param applicationComponent the application component
         */
        DatabaseProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * This is the only bridge to ApplicationComponent that does not null-check its result. A
         * null from database() is handed unchanged to every SnappyDB data store built in
         * initialize.
         */
        @Nullable
        @Override
        public DB get() {
            return applicationComponent.database();
        }
    }

    /**
     * The Class NetworkAvailabilityProvider.
     */
    static class NetworkAvailabilityProvider implements Provider<NetworkAvailability> {
        private final ApplicationComponent applicationComponent;

        /**
         * Instantiates a new network availability provider.
         *
         * @param applicationComponent the application component
         */
        NetworkAvailabilityProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public NetworkAvailability get() {
            // Null-checks the network availability object on each get().
            return Preconditions.checkNotNull(applicationComponent.networkAvailability(),
                                   "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The Class Builder.
     */
    public static final class Builder {
        /**
         * The Builder has no setters for the six modules listed before taskFormModule and after
         * it, so they stay null until build() fills them with defaults.
         */
        private DataStoreModule dataStoreModule;
        private ProviderModule providerModule;
        private UserSessionModule userSessionModule;
        private NetworkModule networkModule;
        private TaskFormModule taskFormModule;
        private NavigationModule navigationModule;
        private PresenterModule presenterModule;
        /**
         * Required: must be set through applicationComponent() before build(), or build() throws.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Instantiates a new builder.
         */
        private Builder() {}

        /**
         * Builds the component; the task form module and the application component must be set.
         *
         * @return the app forms component
         */
        public AppFormsComponent build() {
            // Defaults are assigned to the builder's own fields, so calling build() a second time
            // on the same builder reuses these module instances in the new component.
            if (dataStoreModule == null) {
                this.dataStoreModule = new DataStoreModule();
            }
            if (providerModule == null) {
                this.providerModule = new ProviderModule();
            }
            if (userSessionModule == null) {
                this.userSessionModule = new UserSessionModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // The checks run in order, so with both required values missing the exception names
            // TaskFormModule; the four defaults assigned above are already stored on the builder
            // when it throws.
            if (taskFormModule == null) {
                throw new IllegalStateException(TaskFormModule.class.getCanonicalName() +
                                                " must be set");
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new PresenterModule();
            }
            // Checked after navigationModule and presenterModule are defaulted, so those two
            // defaults are also stored on the builder when this throws.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() +
                                                " must be set");
            }
            // Each call creates a new component and runs initialize again, giving it its own set
            // of providers.
            return new DaggerAppFormsComponent(this);
        }

        /**
         * Task form module.
         *
         * @param taskFormModule the task form module
         * @return the builder
         */
        public Builder taskFormModule(TaskFormModule taskFormModule) {
            // Passing null throws a NullPointerException at once, so this setter cannot clear a
            // module that was set earlier.
            this.taskFormModule = Preconditions.checkNotNull(taskFormModule);
            return this;
        }

        /**
         * Application component.
         *
         * @param applicationComponent the application component
         * @return the builder
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected immediately here, so build() can only throw for this component when
            // the setter was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
