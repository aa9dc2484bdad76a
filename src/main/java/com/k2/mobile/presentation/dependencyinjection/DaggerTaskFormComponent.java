/*
 * Builds the object graph for the task form screen and injects it into a TaskFormActivity. The
 * Builder takes an ApplicationComponent and a TaskFormModule, creates the other modules itself,
 * and hands itself to the private constructor. The constructor then calls initialize, which
 * creates one provider per binding, in dependency order, from the application-wide sources through
 * the data stores and interactors up to the presenter, web view client and request pipeline.
 * Creating a provider builds no object; objects are built when inject runs the members injector
 * and it calls get() on those providers. Small nested adapter classes turn ApplicationComponent
 * accessor methods into Providers, so shared objects come from the parent component.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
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
import com.k2.mobile.domain.common.dto.TaskDTO;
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
import com.k2.mobile.domain.webform.FileDownloadDetailExtractor_Factory;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.FormActionManager_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler_Factory;
import com.k2.mobile.domain.webform.presenters.TaskFormPresenter;
import com.k2.mobile.domain.webform.presenters.TaskFormPresenter_Factory;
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
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.ToastMakerService_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe_Factory;
import com.k2.mobile.presentation.webform.AttachmentLocator;
import com.k2.mobile.presentation.webform.AttachmentLocator_Factory;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe_Factory;
import com.k2.mobile.presentation.webform.TaskFormActivity;
import com.k2.mobile.presentation.webform.TaskFormActivity_MembersInjector;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Implements TaskFormComponent. Instances come only from Builder.build(), because the constructor
 * is private. Every Provider field is assigned exactly once, inside initialize, and not changed
 * afterwards.
 */
public final class DaggerTaskFormComponent implements TaskFormComponent {
  /**
   * Fields with a concrete type (for example DefaultLoginService) and fields with an interface
   * type (LoginService) come in pairs. The concrete provider is built first, and a module method
   * then exposes it under the interface. Consumers are given the interface provider.
   */
  private Provider<EventBusProvider> eventBusProvider;
  private Provider<Context> context;
  private Provider<TypefaceBuilder> typefaceBuilder;
  private Provider<Logger> logger;
  private Provider<AdalTokenFetcher> adalTokenFetcher;
  private Provider<TokenFetcher> tokenFetcher;
  private Provider<KeyValueStore> keyValueStore;
  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticator;
  private Provider<WebFormAuthenticator> webFormAuthenticator;
  private Provider<DataStoreManager> dataStoreManager;
  private Provider<DefaultLoginService> defaultLoginService;
  private Provider<LoginService> loginService;
  private Provider<Executor> threadExecutor;
  private Provider<ConnectionBuilder> connectionBuilder;
  private Provider<DefaultServerResponseParser> defaultServerResponseParser;
  private Provider<ServerResponseParser> serverResponseParser;
  private Provider<RequestExceptionExtractor> requestExceptionExtractor;
  private Provider<StateHandler> errorStateHandler;
  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebService;
  private Provider<K2ApiWebService> k2ApiWebService;
  private Provider<PostExecutionThread> postExecutionThread;
  private Provider<DB> snappyDB;
  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStore;
  private Provider<OfflineFormsDataStore> offlineFormsDataStore;
  private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreService;
  private Provider<TaskDataStore> taskDataStore;
  private Provider<UpdateTaskInteractor> updateTaskInteractor;
  private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStore;
  private Provider<SyncItemDataStore> syncItemDataStore;
  private Provider<SyncServiceProvider> syncServiceProvider;
  private Provider<ServiceProvider> serviceProvider;
  private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStore;
  private Provider<DraftsDataStore> draftsDataStore;
  private Provider<StringResourceAtm> stringResourceBank;
  private Provider<DateBracketCalculator> dateBracketCalculator;
  private Provider<TaskListHeaderBuilder> taskListHeaderBuilder;
  private Provider<DraftsDataInteractor> draftsDataInteractor;
  private Provider<SyncTaskDataInteractor> syncTaskDataInteractor;
  private Provider<NetworkAvailability> networkAvailability;
  private Provider<SnappyDBHighPriorityCachingDataStore> snappyDBHighPriorityCachingDataStore;
  private Provider<HighPriorityUrlDataStore> highPriorityUrlDataStore;
  private Provider<Activity> activity;
  private Provider<DefaultWebFormWireframe> defaultWebFormWireframe;
  private Provider<WebFormContract.Wireframe> webFormWireframe;
  private Provider<DefaultPermissionAndPackage> defaultPermissionAndPackage;
  private Provider<PermissionAndPackageAvailabilityChecker> permissionAndPackageAvailabilityChecker;
  private Provider<PreferencesBank> preferencesBank;
  private Provider<PreferencesAtm> preferencesAtm;
  private Provider<DefaultServerFeaturesManager> defaultServerFeaturesManager;
  private Provider<ServerFeaturesManager> serverFeaturesManager;
  private Provider<DefaultDraftsManager> defaultDraftsManager;
  private Provider<DraftsManager> draftsManager;
  private Provider<TaskFormPresenter> taskFormPresenter;
  private Provider<WebFormContract.Presenter> webFormPresenter;
  private Provider<ToastMakerService> toastMakerService;
  private Provider<TaskActionWireframe> taskActionWireframe;
  private Provider<MimeTypeValidator> mimeTypeValidator;
  private Provider<AttachmentDownloadRequestHandler> attachmentDownloadRequestHandler;
  /**
   * Six fields share the type Provider<RequestHandler>: attachment, supported methods, barcode,
   * image annotation, remote response and local response. Each is filled by a different
   * NetworkModule method, so only the field name shows which is passed where.
   */
  private Provider<RequestHandler> attachmentRequestHandler;
  private Provider<BuildServices> buildServices;
  private Provider<XsrfCookieBroker> xsrfCookieBroker;
  private Provider<CookieInteractor> cookieInteractor;
  private Provider<OkhttpFormResponseExtractor> okhttpFormResponseExtractor;
  private Provider<ResponseExtractor> responseExtractor;
  private Provider<WebFormClientHandler> webFormClientHandler;
  private Provider<RequestHandler> supportedMethodsRequestHandler;
  private Provider<WebFormBridgeRequestForwarder> requestForwarder;
  private Provider<DefaultBarcodeScanningWireframe> defaultBarcodeScanningWireframe;
  private Provider<BarcodeScanningContract.Wireframe> barcodeScanningWireframe;
  /**
   * This injector runs after DefaultImageAnnotationWireframe is constructed and sets its remaining
   * member. It has to exist before the wireframe's factory is created, because that factory takes
   * it as an argument.
   */
  private MembersInjector<DefaultImageAnnotationWireframe> defaultImageAnnotationWireframeMembersInjector;
  private Provider<DefaultImageAnnotationWireframe> defaultImageAnnotationWireframe;
  private Provider<ImageAnnotationContract.Wireframe> imageAnnotationWireframe;
  private Provider<WebFormBridgeRequestHandler> webFormBridgeRequestHandler;
  private Provider<RequestHandler> barcodeRequestHandler;
  private Provider<RequestHandler> imageAnnotationRequestHandler;
  private Provider<RemoteResponseRequestHandler> remoteResponseRequestHandler;
  private Provider<RequestHandler> remoteResponseHandler;
  private Provider<LocalResponseRequestHandler> localResponseRequestHandler;
  private Provider<RequestHandler> localResponseHandler;
  private Provider<DefaultUrlRequestPipeline> defaultUrlRequestPipeline;
  private Provider<UrlRequestPipeline> urlRequestPipeline;
  private Provider<CookieUpdater> cookieUpdater;
  private Provider<AttachmentDownloadService> attachmentDownloadService;
  private Provider<AttachmentLocator> attachmentLocator;
  private Provider<OnlineWebViewClient> onlineWebViewClient;
  private Provider<AttachmentDownloadInterface> attachmentDownloadInterface;
  private Provider<FormActionManager<TaskDTO>> formActionManager;
  private Provider<DraftsFormSerializer> draftsFormSerializer;
  /**
   * The only object inject() uses. It is assigned last in initialize, because it reads ten of the
   * providers built before it.
   */
  private MembersInjector<TaskFormActivity> taskFormActivityMembersInjector;

  /**
   * The assert only fires when JVM assertions are enabled. In practice the builder is never null,
   * because build() passes this. All wiring happens here, so an instance is ready for inject() as
   * soon as build() returns.
   */
  private DaggerTaskFormComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout this method. Each factory receives the current value of the fields
   * passed to it. If a field were used before its assignment line, the factory would get null
   * instead of a provider, and the dependent object would break when it is first requested.
   */
  private void initialize(final Builder builder) {

    // Each binding supplied by the ApplicationComponent is read through an adapter class declared
    // at the bottom of this file. An adapter calls the component on every get() and does not store
    // the result.
    this.eventBusProvider = new EventBusProviderProvider(builder.applicationComponent);

    this.context = new ContextProvider(builder.applicationComponent);

    // TypefaceBuilder depends only on the Context. It reaches the activity directly through the
    // members injector and is not used by any other binding here.
    this.typefaceBuilder = TypefaceBuilder_Factory.create(this.context);

    this.logger = new LoggerProvider(builder.applicationComponent);

    // AdalTokenFetcher is the concrete token source. The next line exposes it as TokenFetcher, and
    // that interface provider is what DefaultLoginService and RetrofitK2ApiWebService receive.
    this.adalTokenFetcher = AdalTokenFetcher_Factory.create(this.context, this.logger);

    this.tokenFetcher = NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, this.adalTokenFetcher);

    this.keyValueStore = new KeyValueStoreProvider(builder.applicationComponent);

    this.androidWebFormAuthenticator = AndroidWebFormAuthenticator_Factory.create(this.context);

    // UserSessionModule maps the Android authenticator onto WebFormAuthenticator. The login
    // service below sees only that interface.
    this.webFormAuthenticator = UserSessionModule_ProvideWebFormAuthenticatorFactory.create(builder.userSessionModule,
        this.androidWebFormAuthenticator);

    this.dataStoreManager = new DataStoreManagerProvider(builder.applicationComponent);

    // The login service needs the key-value store, token fetcher, authenticator and data store
    // manager, so all four providers must be assigned before this line.
    this.defaultLoginService = DefaultLoginService_Factory.create(
        this.keyValueStore,
        this.tokenFetcher,
        this.webFormAuthenticator,
        this.dataStoreManager);

    // loginService is reused by the web service, the presenter, the form response extractor and
    // the web form client handler. All of them therefore go through the same UserSessionModule
    // method.
    this.loginService = UserSessionModule_ProvideLoginServiceFactory.create(builder.userSessionModule, this.defaultLoginService);

    this.threadExecutor = new ExecutorProvider(builder.applicationComponent);

    // The connection builder receives the executor from the ApplicationComponent. That same
    // executor provider also goes to the update, drafts and sync interactors below.
    this.connectionBuilder = ConnectionBuilder_Factory.create(this.threadExecutor);

    this.defaultServerResponseParser = DefaultServerResponseParser_Factory.create(this.logger);

    this.serverResponseParser = NetworkModule_ProvideServerResponseParserFactory.create(builder.networkModule,
        this.defaultServerResponseParser);

    // The exception extractor needs the parser interface, not the concrete parser. That is why
    // both parser lines come before it.
    this.requestExceptionExtractor = RequestExceptionExtractor_Factory.create(this.context, this.logger, this.serverResponseParser);

    this.errorStateHandler = new StateHandlerProvider(builder.applicationComponent);

    // RetrofitK2ApiWebService takes seven providers, including the login service, connection
    // builder, exception extractor and the shared StateHandler. It is the deepest chain built so
    // far, and every one of its inputs has to be assigned above.
    this.retrofitK2ApiWebService = RetrofitK2ApiWebService_Factory.create(
        this.tokenFetcher,
        this.logger,
        this.loginService,
        this.connectionBuilder,
        this.requestExceptionExtractor,
        this.errorStateHandler,
        this.eventBusProvider);

    // NetworkModule exposes the Retrofit service as K2ApiWebService. The update task interactor is
    // the only consumer in this component.
    this.k2ApiWebService = NetworkModule_ProvideK2ApiServiceFactory.create(builder.networkModule, this.retrofitK2ApiWebService);

    this.postExecutionThread = new PostExecutionThreadProvider(builder.applicationComponent);

    // This provider feeds all five SnappyDB-backed stores that follow: offline forms, task, sync
    // item, drafts and high-priority URL. Because its adapter does no null check, each store
    // receives whatever the ApplicationComponent returns.
    this.snappyDB = new SnappyDbProvider(builder.applicationComponent);

    // The offline forms store is built before the task store, because SnappyDBTaskDataStoreService
    // takes the OfflineFormsDataStore interface as a dependency.
    this.snappyDBOfflineFormsDataStore = SnappyDBOfflineFormsDataStore_Factory.create(this.snappyDB, this.logger, this.context);

    this.offlineFormsDataStore = DataStoreModule_ProvideOfflineDataStoreFactory.create(builder.dataStoreModule,
        this.snappyDBOfflineFormsDataStore);

    // The task store depends on the offline forms store as well as on the database and logger.
    // Through TaskDataStore it is shared by the update, sync and drafts code and by the presenter.
    this.snappyDBTaskDataStoreService = SnappyDBTaskDataStoreService_Factory.create(this.snappyDB, this.logger,
        this.offlineFormsDataStore);

    this.taskDataStore = DataStoreModule_ProvideTaskDataStoreFactory.create(builder.dataStoreModule,
        this.snappyDBTaskDataStoreService);

    // UpdateTaskInteractor combines the web service with the post-execution thread, executor and
    // task store. It is later passed to both DefaultDraftsManager and TaskFormPresenter.
    this.updateTaskInteractor = UpdateTaskInteractor_Factory.create(
        this.k2ApiWebService,
        this.postExecutionThread,
        this.threadExecutor,
        this.taskDataStore);

    this.snappyDbSyncItemDataStore = SnappyDbSyncItemDataStore_Factory.create(this.snappyDB, this.logger);

    this.syncItemDataStore = DataStoreModule_ProvideSyncItemDataStoreFactory.create(builder.dataStoreModule,
        this.snappyDbSyncItemDataStore);

    // SyncServiceProvider needs only the Context. ProviderModule then exposes it as
    // ServiceProvider for the sync interactor.
    this.syncServiceProvider = SyncServiceProvider_Factory.create(this.context);

    this.serviceProvider = ProviderModule_ProvideSyncServiceFactory.create(builder.providerModule, this.syncServiceProvider);

    this.snappyDBDraftsDataStore = SnappyDBDraftsDataStore_Factory.create(this.snappyDB, this.logger);

    this.draftsDataStore = DataStoreModule_ProvideDraftsDataStoreFactory.create(builder.dataStoreModule,
        this.snappyDBDraftsDataStore);

    this.stringResourceBank = new StringResourceProvider(builder.applicationComponent);

    // DateBracketCalculator and the header builder after it both use the string resources from the
    // ApplicationComponent. The header builder also receives a DateConverter factory that has no
    // dependencies.
    this.dateBracketCalculator = DateBracketCalculator_Factory.create(this.stringResourceBank);

    this.taskListHeaderBuilder = TaskListHeaderBuilder_Factory.create(
        this.dateBracketCalculator,
        DateConverter_Factory.create(),
        this.stringResourceBank);

    // The drafts interactor has four consumers: the sync interactor, the drafts manager, the
    // presenter and the web form bridge handler. This is why it is built this early.
    this.draftsDataInteractor = DraftsDataInteractor_Factory.create(
        this.postExecutionThread,
        this.threadExecutor,
        this.draftsDataStore,
        this.taskListHeaderBuilder,
        this.eventBusProvider);

    // The sync interactor depends on the drafts interactor, so its line has to follow the drafts
    // chain. It does not take the post-execution thread; its only threading input is the executor.
    this.syncTaskDataInteractor = SyncTaskDataInteractor_Factory.create(
        this.threadExecutor,
        this.syncItemDataStore,
        this.taskDataStore,
        this.serviceProvider,
        this.eventBusProvider,
        this.draftsDataInteractor);

    this.networkAvailability = new NetworkAvailabilityProvider(builder.applicationComponent);

    // The high-priority caching store needs only the database. Through HighPriorityUrlDataStore
    // its only consumer is the presenter.
    this.snappyDBHighPriorityCachingDataStore = SnappyDBHighPriorityCachingDataStore_Factory.create(this.snappyDB);

    this.highPriorityUrlDataStore = DataStoreModule_ProvideHighPriorityDataStoreFactory.create(builder.dataStoreModule,
        this.snappyDBHighPriorityCachingDataStore);

    // The Activity comes from the TaskFormModule, not from the ApplicationComponent. This is one
    // reason build() refuses to continue without a TaskFormModule.
    this.activity = TaskFormModule_ProvideActivityFactory.create(builder.taskFormModule);

    this.defaultWebFormWireframe = DefaultWebFormWireframe_Factory.create(this.activity);

    // NavigationModule exposes the wireframe as WebFormContract.Wireframe, and only the presenter
    // consumes it.
    this.webFormWireframe = NavigationModule_ProvideWebFormWireframeFactory.create(builder.navigationModule,
        this.defaultWebFormWireframe);

    this.defaultPermissionAndPackage = DefaultPermissionAndPackage_Factory.create(this.context);

    // The permission and package checker reaches the presenter, the image annotation wireframe (by
    // member injection), the bridge handler, the attachment download service and the activity
    // itself.
    this.permissionAndPackageAvailabilityChecker = UserSessionModule_ProvidePermissionProviderFactory.create(
        builder.userSessionModule, this.defaultPermissionAndPackage);

    this.preferencesBank = PreferencesBank_Factory.create(this.context, this.stringResourceBank);

    // PreferencesBank reads both the Context and the string resources. UserSessionModule exposes
    // it as PreferencesAtm for the presenter and the form response extractor.
    this.preferencesAtm = UserSessionModule_ProvidePreferencesBankFactory.create(builder.userSessionModule, this.preferencesBank);

    this.defaultServerFeaturesManager = DefaultServerFeaturesManager_Factory.create(this.keyValueStore);

    this.serverFeaturesManager = ProviderModule_ProvideServerFeaturesManagerFactory.create(builder.providerModule,
        this.defaultServerFeaturesManager);

    // DefaultDraftsManager decides drafts behaviour using the drafts interactor, server features,
    // network availability, update interactor and task store. ProviderModule then exposes it as
    // DraftsManager.
    this.defaultDraftsManager = DefaultDraftsManager_Factory.create(
        this.draftsDataInteractor,
        this.serverFeaturesManager,
        this.networkAvailability,
        this.updateTaskInteractor,
        this.taskDataStore);

    this.draftsManager = ProviderModule_ProvideDraftsManagerFactory.create(builder.providerModule, this.defaultDraftsManager);

    // The presenter takes fifteen providers. Each must already be assigned, which is why this line
    // comes after the network, data store, drafts and preferences chains.
    this.taskFormPresenter = TaskFormPresenter_Factory.create(
        this.updateTaskInteractor,
        this.syncTaskDataInteractor,
        this.taskDataStore,
        this.loginService,
        this.networkAvailability,
        this.offlineFormsDataStore,
        this.highPriorityUrlDataStore,
        this.webFormWireframe,
        this.logger,
        this.permissionAndPackageAvailabilityChecker,
        this.draftsDataInteractor,
        this.preferencesAtm,
        this.stringResourceBank,
        this.draftsManager,
        this.errorStateHandler);

    // PresenterModule exposes the presenter as WebFormContract.Presenter, and that is the type the
    // activity receives.
    this.webFormPresenter = PresenterModule_ProvideWebformPresenterFactory.create(builder.presenterModule, this.taskFormPresenter);

    this.toastMakerService = ToastMakerService_Factory.create(this.context);

    // TaskActionWireframe depends only on the toast service built on the line above, and only the
    // activity consumes it.
    this.taskActionWireframe = TaskActionWireframe_Factory.create(this.toastMakerService);

    // The Android MIME type validator has no dependencies, so its factory is created inline and
    // wrapped by UserSessionModule as MimeTypeValidator.
    this.mimeTypeValidator = UserSessionModule_ProvideMimeTypeValidatorFactory.create(builder.userSessionModule,
        AndroidMimeTypeValidation_Factory.create());

    this.attachmentDownloadRequestHandler = AttachmentDownloadRequestHandler_Factory.create(this.mimeTypeValidator);

    // attachmentRequestHandler goes to two consumers: the web form client handler and the URL
    // request pipeline.
    this.attachmentRequestHandler = NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory.create(builder.networkModule,
        this.attachmentDownloadRequestHandler);

    // BuildServices has no dependencies. It is exposed once here and shared by the cookie broker,
    // the remote and local handlers, the attachment download service and the drafts serializer.
    this.buildServices = UserSessionModule_ProvideBuildServicesFactory.create(builder.userSessionModule,
        DefaultBuildServices_Factory.create());

    // One XsrfCookieBroker provider is exposed twice by NetworkModule: as CookieInteractor on the
    // next line and as CookieUpdater further down.
    this.xsrfCookieBroker = XsrfCookieBroker_Factory.create(this.keyValueStore, this.buildServices, this.eventBusProvider);

    this.cookieInteractor = NetworkModule_ProvideCookieInteractorFactory.create(builder.networkModule, this.xsrfCookieBroker);

    // The form response extractor needs the cookie interactor, so the broker chain above has to
    // come first.
    this.okhttpFormResponseExtractor = OkhttpFormResponseExtractor_Factory.create(
        this.loginService,
        this.logger,
        this.preferencesAtm,
        this.cookieInteractor);

    this.responseExtractor = NetworkModule_ProvideResponseExtractorFactory.create(builder.networkModule,
        this.okhttpFormResponseExtractor);

    // The web form client handler combines offline forms, login, logging, attachment handling and
    // response extraction. It is shared by the remote and local response handlers and by the
    // online web view client.
    this.webFormClientHandler = WebFormClientHandler_Factory.create(
        this.offlineFormsDataStore,
        this.loginService,
        this.logger,
        this.attachmentRequestHandler,
        this.responseExtractor);

    // The supported-methods handler has no dependencies, and it is the first entry passed to the
    // request pipeline.
    this.supportedMethodsRequestHandler = NetworkModule_ProvideSupportedMethodsRequestHandlerFactory.create(builder.networkModule,
        SupportedMethodsRequestHandler_Factory.create());

    // The request forwarder also comes from the required TaskFormModule. It is shared by the
    // barcode and image annotation wireframes.
    this.requestForwarder = TaskFormModule_ProvideRequestForwarderFactory.create(builder.taskFormModule);

    this.defaultBarcodeScanningWireframe = DefaultBarcodeScanningWireframe_Factory.create(
        this.requestForwarder,
        this.logger,
        this.postExecutionThread);

    this.barcodeScanningWireframe = NavigationModule_ProvideBarcodeScanningWireframeFactory.create(builder.navigationModule,
        this.defaultBarcodeScanningWireframe);

    // The injector is handed the permission checker now. DefaultImageAnnotationWireframe_Factory
    // applies it to each wireframe after construction, so that checker is never a constructor
    // argument of the wireframe.
    this.defaultImageAnnotationWireframeMembersInjector = DefaultImageAnnotationWireframe_MembersInjector.create(
        this.permissionAndPackageAvailabilityChecker);

    // The wireframe's constructor inputs are the request forwarder, the Context and the
    // post-execution thread. The members injector passed first supplies the rest.
    this.defaultImageAnnotationWireframe = DefaultImageAnnotationWireframe_Factory.create(
        this.defaultImageAnnotationWireframeMembersInjector,
        this.requestForwarder,
        this.context,
        this.postExecutionThread);

    this.imageAnnotationWireframe = NavigationModule_ProvideImageAnnotationWireframeFactory.create(builder.navigationModule,
        this.defaultImageAnnotationWireframe);

    // A single bridge handler provider combines the barcode and image annotation wireframes, the
    // permission checker, the drafts interactor and the logger.
    this.webFormBridgeRequestHandler = WebFormBridgeRequestHandler_Factory.create(this.barcodeScanningWireframe,
        this.permissionAndPackageAvailabilityChecker,
        this.imageAnnotationWireframe,
        this.draftsDataInteractor,
        this.logger);

    // This line and the next expose the same bridge handler provider under two NetworkModule
    // methods, as the barcode and the image annotation handler.
    this.barcodeRequestHandler = NetworkModule_ProvideBarcodeRequestHandlerFactory.create(builder.networkModule,
        this.webFormBridgeRequestHandler);

    this.imageAnnotationRequestHandler = NetworkModule_ProvideImageAnnotationRequestHandlerFactory.create(builder.networkModule,
        this.webFormBridgeRequestHandler);

    // The remote and local response handlers take the same three dependencies, so they differ only
    // in their own classes.
    this.remoteResponseRequestHandler = RemoteResponseRequestHandler_Factory.create(
        this.networkAvailability,
        this.webFormClientHandler,
        this.buildServices);

    this.remoteResponseHandler = NetworkModule_ProvideRemoteResponseRequestHandlerFactory.create(builder.networkModule,
        this.remoteResponseRequestHandler);

    this.localResponseRequestHandler = LocalResponseRequestHandler_Factory.create(
        this.networkAvailability,
        this.webFormClientHandler,
        this.buildServices);

    this.localResponseHandler = NetworkModule_ProvideLocalResponseRequestHandlerFactory.create(builder.networkModule,
        this.localResponseRequestHandler);

    // The pipeline receives its six handler providers in this order: supported methods, barcode,
    // image annotation, attachment, remote, local. All six must be built above.
    this.defaultUrlRequestPipeline = DefaultUrlRequestPipeline_Factory.create(this.supportedMethodsRequestHandler,
        this.barcodeRequestHandler,
        this.imageAnnotationRequestHandler,
        this.attachmentRequestHandler,
        this.remoteResponseHandler,
        this.localResponseHandler);

    this.urlRequestPipeline = NetworkModule_ProvideURLRequestPipelineFactory.create(builder.networkModule,
        this.defaultUrlRequestPipeline);

    this.cookieUpdater = NetworkModule_ProvideCookieUpdaterFactory.create(builder.networkModule, this.xsrfCookieBroker);

    // This service gets its executor from BackgroundExecutor_Factory, not from the
    // ApplicationComponent executor used by the interactors. It is exposed twice: directly to the
    // attachment locator and as AttachmentDownloadInterface.
    this.attachmentDownloadService = AttachmentDownloadService_Factory.create(this.context,
        BackgroundExecutor_Factory.create(),
        this.postExecutionThread,
        this.logger,
        FileDownloadDetailExtractor_Factory.create(),
        FormNameExtractor_Factory.create(),
        this.buildServices,
        this.permissionAndPackageAvailabilityChecker);

    // The locator uses its own extractor factories together with the download service, so the
    // service has to be assigned first.
    this.attachmentLocator = AttachmentLocator_Factory.create(
        this.context,
        FormNameExtractor_Factory.create(),
        FileDownloadDetailExtractor_Factory.create(),
        this.attachmentDownloadService);

    // A no-op members injector is passed, so OnlineWebViewClient gets all ten of its dependencies
    // through the constructor, with no member injection step after it.
    this.onlineWebViewClient = OnlineWebViewClient_Factory.create(MembersInjectors.<OnlineWebViewClient>noOp(),
        this.webFormClientHandler,
        this.networkAvailability,
        this.postExecutionThread,
        this.logger,
        this.urlRequestPipeline,
        this.cookieUpdater,
        this.eventBusProvider,
        this.attachmentLocator,
        FormNameExtractor_Factory.create());

    // This is the second use of the download service provider, exposed as
    // AttachmentDownloadInterface for the form action manager.
    this.attachmentDownloadInterface = NetworkModule_ProvideAttachmentDownloadServiceFactory.create(builder.networkModule,
        this.attachmentDownloadService);

    // FormActionManager is bound with TaskDTO as its type argument. It links offline forms, the
    // sync interactor and attachment download, and the activity receives it.
    this.formActionManager = FormActionManager_Factory.create(
        this.networkAvailability,
        this.offlineFormsDataStore,
        this.syncTaskDataInteractor,
        FileDownloadDetailExtractor_Factory.create(),
        this.attachmentDownloadInterface,
        this.logger,
        FormNameExtractor_Factory.create());

    // The drafts serializer needs only BuildServices and the logger, and it is the last provider
    // the activity injector depends on.
    this.draftsFormSerializer = DraftsFormSerializer_Factory.create(
        this.buildServices,
        this.logger);

    // Built last because it reads ten providers assigned above. Each get() on those providers
    // happens only when inject runs, not here.
    this.taskFormActivityMembersInjector = TaskFormActivity_MembersInjector.create(this.eventBusProvider,
        this.typefaceBuilder,
        this.webFormPresenter,
        this.taskActionWireframe,
        this.onlineWebViewClient,
        this.formActionManager,
        this.permissionAndPackageAvailabilityChecker,
        this.logger,
        this.stringResourceBank,
        this.draftsFormSerializer);

  }

  @Override
  public void inject(TaskFormActivity activity) {
    // Each call makes the injector request every dependency from its provider and set them on the
    // given activity. The component must have come from build(), which has already run initialize.
    taskFormActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Only two setters exist, for ApplicationComponent and TaskFormModule. The other six modules
   * cannot be supplied from outside, so build() always creates them with their no-argument
   * constructors.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private UserSessionModule userSessionModule;
    private DataStoreModule dataStoreModule;
    private ProviderModule providerModule;
    private TaskFormModule taskFormModule;
    private NavigationModule navigationModule;
    private PresenterModule presenterModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Optional modules get default instances. A missing TaskFormModule or ApplicationComponent
     * raises IllegalStateException naming the class. Since the setters already reject null, these
     * checks only catch a setter that was never called.
     */
    public TaskFormComponent build() {
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
    }
      if (userSessionModule == null) {
      this.userSessionModule = new UserSessionModule();
    }
      if (dataStoreModule == null) {
      this.dataStoreModule = new DataStoreModule();
    }
      if (providerModule == null) {
      this.providerModule = new ProviderModule();
    }
      // This module is required because the Activity and the request forwarder bindings come only
      // from it.
      if (taskFormModule == null) {
        throw new IllegalStateException(TaskFormModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
      this.navigationModule = new NavigationModule();
    }
      if (presenterModule == null) {
      this.presenterModule = new PresenterModule();
    }
      // Every adapter provider in initialize reads from this component, so building without it
      // would leave those adapters with a null reference.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize immediately, so the returned component is fully wired.
      return new DaggerTaskFormComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException, before build() runs. The latest call
     * replaces any earlier value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Same contract as the ApplicationComponent setter: null is rejected immediately, and repeated
     * calls keep the last module.
     */
    public Builder taskFormModule(TaskFormModule taskFormModule) {
      this.taskFormModule = Preconditions.checkNotNull(taskFormModule);
      return this;
    }
  }

  /**
   * Adapts the component's keyValueStore() to a Provider. The key-value store reaches the login
   * service, the server features manager and the cookie broker.
   */
  static class KeyValueStoreProvider implements Provider<KeyValueStore> {
    private final ApplicationComponent applicationComponent;

    KeyValueStoreProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public KeyValueStore get() {
      // A null return becomes a NullPointerException carrying this message. It is thrown at get()
      // time, so it appears when an injection first needs the value, not when build() runs. The
      // same rule holds for every checked adapter below.
      return Preconditions.checkNotNull(applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only DefaultLoginService consumes the data store manager in this component.
   */
  static class DataStoreManagerProvider implements Provider<DataStoreManager> {
    private final ApplicationComponent applicationComponent;

    DataStoreManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataStoreManager get() {
      return Preconditions.checkNotNull(applicationComponent.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the event bus to the web service, the drafts and sync interactors, the cookie broker,
   * the web view client and the activity.
   */
  static class EventBusProviderProvider implements Provider<EventBusProvider> {
    private final ApplicationComponent applicationComponent;

    EventBusProviderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBusProvider get() {
      // This maps the component's eventBusProvider() method to the EventBusProvider binding. The method
      // name is the type name in lower camel case.
      return Preconditions.checkNotNull(applicationComponent.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class LoggerProvider implements Provider<Logger> {
    private final ApplicationComponent applicationComponent;

    LoggerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Logger get() {
      // logger() is the source of every Logger injected by this component.
      return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Context is the most widely shared binding here. Typeface, token, authenticator, extractor,
   * data store, sync, permission, preference, toast, wireframe, download and locator factories all
   * read it.
   */
  static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only source of StringResourceAtm in this component. The activity also receives it
   * directly.
   */
  static class StringResourceProvider implements Provider<StringResourceAtm> {
    private final ApplicationComponent applicationComponent;

    StringResourceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringResourceAtm get() {
      // stringResourceAtm() supplies the StringResourceAtm binding used by the date, header,
      // preferences and presenter chains.
      return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The post-execution thread goes to the update and drafts interactors, both bridge wireframes,
   * the attachment download service and the web view client.
   */
  static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The executor from the ApplicationComponent goes to the connection builder and to the update,
   * drafts and sync interactors. The attachment download service uses a separate background
   * executor.
   */
  static class ExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class SnappyDbProvider implements Provider<DB> {
    private final ApplicationComponent applicationComponent;

    SnappyDbProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    // The database may be absent, so no null check here.
    @Override
    @Nullable
    public DB get() {
      // The five SnappyDB-backed stores receive this return value unchanged, including null.
      return applicationComponent.database();
    }
  }

  /**
   * Adapts networkAvailability() to a Provider.
   */
  static class NetworkAvailabilityProvider implements Provider<NetworkAvailability> {
    private final ApplicationComponent applicationComponent;

    NetworkAvailabilityProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkAvailability get() {
      // networkAvailability() feeds every connectivity check injected here, including the
      // presenter and the request handlers.
      return Preconditions.checkNotNull(applicationComponent.networkAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts stateHandler(). The stored field that holds this provider is named errorStateHandler.
   */
  static class StateHandlerProvider implements Provider<StateHandler> {
    private final ApplicationComponent applicationComponent;

    StateHandlerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StateHandler get() {
      // stateHandler() supplies the StateHandler shared by the web service and the
      // presenter.
      return Preconditions.checkNotNull(applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
