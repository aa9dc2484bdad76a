/*
 * Assembles the objects used by the drafts list fragment and the drafts web-view activity, with
 * Dagger's Provider and MembersInjector types. Builder takes a required ApplicationComponent and
 * DraftsModule and creates default instances of the other modules. It then passes itself to the
 * private constructor, whose initialize step creates each provider once and gives it the providers
 * it depends on. Values owned by the parent component, such as the context, logger, executors,
 * database and event bus, come in through small adapter classes that call the ApplicationComponent
 * on each get(). The two inject methods hand a fragment or activity to a prebuilt MembersInjector,
 * which fills its fields from those providers.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore_Factory;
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
import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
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
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.drafts.list.presenter.DraftsListPresenter;
import com.k2.mobile.domain.drafts.list.presenter.DraftsListPresenter_Factory;
import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter_Factory;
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
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_Factory;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_MembersInjector;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsListFragment;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsListFragment_MembersInjector;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsWebViewActivity;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsWebViewActivity_MembersInjector;
import com.k2.mobile.presentation.drafts.adapter.DraftsListAdapter;
import com.k2.mobile.presentation.drafts.adapter.DraftsListAdapter_Factory;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer_Factory;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.ToastMakerService_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe_Factory;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder_Factory;
import com.k2.mobile.presentation.webform.AttachmentLocator;
import com.k2.mobile.presentation.webform.AttachmentLocator_Factory;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe;
import com.k2.mobile.presentation.webform.DefaultWebFormWireframe_Factory;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Only the nested Builder can create an instance, and all wiring happens in the constructor. After
 * build() returns, the two inject methods can be called any number of times against the same
 * provider graph. Nothing in this class caches the objects the providers return, so whether a
 * second injection gets the same instance or a new one depends on each factory and module.
 */
public final class DaggerDraftsComponent implements DraftsComponent {
  /**
   * Most dependencies come in pairs. The first provider is built from the concrete class's
   * factory, like this one. The second, here provideWebFormAuthenticatorProvider, is built from a
   * module method that takes the first and exposes it under an interface type. Most consumers are
   * given the interface-typed provider of the pair.
   */
  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;

  /**
   * Filled from the parent component's dataStoreManager() through an adapter class, not from a
   * local factory; only the login service factory takes it.
   */
  private Provider<DataStoreManager> getDataStoreManagerProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<DraftsListPresenter> draftsListPresenterProvider;

  /**
   * Interface-typed view of draftsListPresenterProvider, produced by PresenterModule; this is the
   * one the fragment injector receives.
   */
  private Provider<DraftsListContract.Presenter> providePresenterProvider;

  private Provider<DraftsListAdapter> draftsListAdapterProvider;

  /**
   * Used by injectDraftsListFragment. It can only be created after the presenter and adapter
   * providers exist, because it captures them.
   */
  private MembersInjector<DraftsListFragment> draftsListFragmentMembersInjector;

  private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStoreProvider;

  private Provider<SyncItemDataStore> provideSyncItemDataStoreProvider;

  private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;

  private Provider<TaskDataStore> provideTaskDataStoreProvider;

  private Provider<SyncServiceProvider> syncServiceProviderProvider;

  /**
   * Interface-typed wrapper around syncServiceProviderProvider, made by ProviderModule and
   * consumed by the sync task data interactor.
   */
  private Provider<ServiceProvider> provideSyncServiceProvider;

  private Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;

  private Provider<BuildServices> provideBuildServicesProvider;

  private Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider;

  private Provider<PermissionAndPackageAvailabilityChecker> providePermissionProvider;

  private Provider<AttachmentDownloadService> attachmentDownloadServiceProvider;

  private Provider<AttachmentDownloadInterface> provideAttachmentDownloadServiceProvider;

  /**
   * Has no interface-typed wrapper and goes only into the activity injector.
   */
  private Provider<FormActionManager<DraftableObject>> formActionManagerProvider;

  private Provider<MimeTypeValidator> provideMimeTypeValidatorProvider;

  private Provider<AttachmentDownloadRequestHandler> attachmentDownloadRequestHandlerProvider;

  private Provider<RequestHandler> provideAttachmentDownloadRequestHandlerProvider;

  private Provider<PreferencesBank> preferencesBankProvider;

  private Provider<PreferencesAtm> providePreferencesBankProvider;

  private Provider<XsrfCookieBroker> xsrfCookieBrokerProvider;

  private Provider<CookieInteractor> provideCookieInteractorProvider;

  private Provider<OkhttpFormResponseExtractor> okhttpFormResponseExtractorProvider;

  private Provider<ResponseExtractor> provideResponseExtractorProvider;

  private Provider<WebFormClientHandler> webFormClientHandlerProvider;

  /**
   * There is no concrete-class field for this handler: its factory is created inline and only the
   * module-wrapped RequestHandler is kept.
   */
  private Provider<RequestHandler> provideSupportedMethodsRequestHandlerProvider;

  /**
   * Comes straight from the DraftsModule instance with no other inputs, so the forwarder depends
   * entirely on the module passed to the Builder. Both the barcode and image-annotation wireframes
   * receive it.
   */
  private Provider<WebFormBridgeRequestForwarder> provideRequestForwarderProvider;

  private Provider<DefaultBarcodeScanningWireframe> defaultBarcodeScanningWireframeProvider;

  private Provider<BarcodeScanningContract.Wireframe> provideBarcodeScanningWireframeProvider;

  /**
   * Supplies the permission checker as an injected member of DefaultImageAnnotationWireframe, on
   * top of the arguments its factory passes to the constructor.
   */
  private MembersInjector<DefaultImageAnnotationWireframe> defaultImageAnnotationWireframeMembersInjector;

  private Provider<DefaultImageAnnotationWireframe> defaultImageAnnotationWireframeProvider;

  private Provider<ImageAnnotationContract.Wireframe> provideImageAnnotationWireframeProvider;

  private Provider<WebFormBridgeRequestHandler> webFormBridgeRequestHandlerProvider;

  private Provider<RequestHandler> provideBarcodeRequestHandlerProvider;

  /**
   * Built from the same webFormBridgeRequestHandlerProvider as
   * provideBarcodeRequestHandlerProvider, so barcode and image-annotation requests reach one
   * handler type through two different module methods.
   */
  private Provider<RequestHandler> provideImageAnnotationRequestHandlerProvider;

  private Provider<RemoteResponseRequestHandler> remoteResponseRequestHandlerProvider;

  private Provider<RequestHandler> provideRemoteResponseRequestHandlerProvider;

  private Provider<LocalResponseRequestHandler> localResponseRequestHandlerProvider;

  private Provider<RequestHandler> provideLocalResponseRequestHandlerProvider;

  private Provider<DefaultUrlRequestPipeline> defaultUrlRequestPipelineProvider;

  private Provider<UrlRequestPipeline> provideURLRequestPipelineProvider;

  /**
   * Shares xsrfCookieBrokerProvider with provideCookieInteractorProvider, so one broker type
   * serves both the CookieInteractor and CookieUpdater roles.
   */
  private Provider<CookieUpdater> provideCookieUpdaterProvider;

  private Provider<AttachmentLocator> attachmentLocatorProvider;

  private Provider<OnlineWebViewClient> onlineWebViewClientProvider;

  private Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider;

  private Provider<ServerFeaturesManager> provideServerFeaturesManagerProvider;

  private Provider<ConnectionBuilder> connectionBuilderProvider;

  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

  private Provider<ServerResponseParser> provideServerResponseParserProvider;

  private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;

  private Provider<StateHandler> getErrorStateHandlerProvider;

  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;

  private Provider<K2ApiWebService> provideK2ApiServiceProvider;

  private Provider<UpdateTaskInteractor> updateTaskInteractorProvider;

  private Provider<DefaultDraftsManager> defaultDraftsManagerProvider;

  private Provider<DraftsManager> provideDraftsManagerProvider;

  /**
   * Unlike provideFragmentActivityProvider, this one is typed as a plain Activity; both come from
   * the same DraftsModule instance.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<DefaultWebFormWireframe> defaultWebFormWireframeProvider;

  private Provider<WebFormContract.Wireframe> provideWebFormWireframeProvider;

  private Provider<DraftsWebViewPresenter> draftsWebViewPresenterProvider;

  private Provider<DraftsWebViewContract.Presenter> provideDraftPresenterProvider;

  private Provider<DraftsFormSerializer> draftsFormSerializerProvider;

  private Provider<ToastMakerService> toastMakerServiceProvider;

  private Provider<TaskActionWireframe> taskActionWireframeProvider;

  /**
   * Used by injectDraftsWebViewActivity; it is the last field assigned in initialize, because it
   * captures ten providers built before it.
   */
  private MembersInjector<DraftsWebViewActivity> draftsWebViewActivityMembersInjector;

  /**
   * Adapter over the parent's context(); assigned first in initialize because many of the
   * factories that follow need it.
   */
  private Provider<Context> contextProvider;

  private Provider<TypefaceBuilder> typefaceBuilderProvider;

  private Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<Executor> threadExecutorProvider;

  /**
   * The only adapter whose get() may return null. Four SnappyDB-backed data stores take it:
   * drafts, offline forms, sync items and tasks.
   */
  private Provider<DB> getSnappyDBProvider;

  private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStoreProvider;

  private Provider<DraftsDataStore> provideDraftsDataStoreProvider;

  private Provider<StringResourceAtm> stringResourceBankProvider;

  private Provider<DateBracketCalculator> dateBracketCalculatorProvider;

  private Provider<TaskListHeaderBuilder> taskListHeaderBuilderProvider;

  private Provider<EventBusProvider> getEventBusProvider;

  private Provider<DraftsDataInteractor> draftsDataInteractorProvider;

  private Provider<FragmentBrowserManager> provideFragmentBrowserManagerProvider;

  /**
   * Injects the FragmentBrowserManager into DefaultDraftsWireframe as a member; the
   * FragmentActivity reaches it as a constructor argument instead.
   */
  private MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector;

  private Provider<FragmentActivity> provideFragmentActivityProvider;

  private Provider<DefaultDraftsWireframe> defaultDraftsWireframeProvider;

  private Provider<DraftsListContract.Wireframe> provideDraftsWireframeProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;

  private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;

  /**
   * Shared by the login service, the XSRF cookie broker and the server features manager.
   */
  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  /**
   * Read by both DefaultLoginService and RetrofitK2ApiWebService, so both use the same token
   * fetching path.
   */
  private Provider<TokenFetcher> provideTokenFetcherProvider;

  /**
   * Private so that Builder.build() is the only entry point, which guarantees the required inputs
   * were checked before wiring starts.
   */
  private DaggerDraftsComponent(Builder builder) {
    // The assert only runs when assertions are enabled. Otherwise a null builder fails with a
    // NullPointerException in initialize, the first time one of its fields is read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty Builder; applicationComponent and draftsModule must be set on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Java passes a field's current value to each
   * create call, so a provider used before its own assignment would be captured as null. Any new
   * binding must therefore be placed after all the providers it consumes. The assignment order
   * differs from the field declaration order, and that is fine, because only this sequence
   * matters. Each factory keeps the providers it was given, so building the graph here creates no
   * application objects. Instances are produced later, when a MembersInjector asks its providers
   * during injection.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the parent component's context(); the typeface builder, date builder, data stores,
    // authenticator, download service and other factories below all read it.
    this.contextProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(builder.applicationComponent);

    // The typeface builder and the friendly date builder are each handed to both the list adapter
    // and the fragment injector.
    this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);

    this.userFriendlyDateBuilderProvider =
        UserFriendlyDateBuilder_Factory.create(contextProvider);

    // The adapter class is named developerLogging, but it returns the parent's logger(); this
    // logger is passed to most of the factories that follow.
    this.getLoggerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(builder.applicationComponent);

    this.postExecutionThreadProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(builder.applicationComponent);

    // Adapter over the parent's executor(). It is passed to the drafts and sync interactors, the
    // connection builder and the update task interactor. The attachment download service uses
    // BackgroundExecutor instead.
    this.threadExecutorProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(builder.applicationComponent);

    // Returned without a null check, so whatever database() yields reaches the data store
    // factories as it is.
    this.getSnappyDBProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(builder.applicationComponent);

    this.snappyDBDraftsDataStoreProvider =
        SnappyDBDraftsDataStore_Factory.create(getSnappyDBProvider, getLoggerProvider);

    // DataStoreModule exposes the SnappyDB drafts store as the DraftsDataStore interface that the
    // interactor below depends on.
    this.provideDraftsDataStoreProvider =
        DataStoreModule_ProvideDraftsDataStoreFactory.create(
            builder.dataStoreModule, snappyDBDraftsDataStoreProvider);

    this.stringResourceBankProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(builder.applicationComponent);

    this.dateBracketCalculatorProvider =
        DateBracketCalculator_Factory.create(stringResourceBankProvider);

    // DateConverter_Factory.create() is made inline and not stored, so only this header builder
    // receives it.
    this.taskListHeaderBuilderProvider =
        TaskListHeaderBuilder_Factory.create(
            dateBracketCalculatorProvider, DateConverter_Factory.create(), stringResourceBankProvider);

    this.getEventBusProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(builder.applicationComponent);

    // Built early because five later factories take it: the list presenter, the sync task
    // interactor, the web form bridge handler, the drafts manager and the web view presenter. Its
    // inputs are the post-execution thread, the executor, the drafts store, the header builder and
    // the event bus.
    this.draftsDataInteractorProvider =
        DraftsDataInteractor_Factory.create(
            postExecutionThreadProvider,
            threadExecutorProvider,
            provideDraftsDataStoreProvider,
            taskListHeaderBuilderProvider,
            getEventBusProvider);

    // NavigationModule supplies this with no other inputs; it only feeds the
    // DefaultDraftsWireframe members injector.
    this.provideFragmentBrowserManagerProvider =
        NavigationModule_ProvideFragmentBrowserManagerFactory.create(builder.navigationModule);

    this.defaultDraftsWireframeMembersInjector =
        DefaultDraftsWireframe_MembersInjector.create(this.provideFragmentBrowserManagerProvider);

    // Read from the DraftsModule given to the Builder, so the wireframe works against whichever
    // activity that module holds.
    this.provideFragmentActivityProvider =
        DraftsModule_ProvideFragmentActivityFactory.create(builder.draftsModule);

    // The factory receives the members injector along with the activity provider, so the wireframe
    // gets its FragmentActivity through the constructor and its FragmentBrowserManager as a field.
    this.defaultDraftsWireframeProvider =
        DefaultDraftsWireframe_Factory.create(this.defaultDraftsWireframeMembersInjector, provideFragmentActivityProvider);

    // Exposes DefaultDraftsWireframe as DraftsListContract.Wireframe, which the list presenter
    // depends on.
    this.provideDraftsWireframeProvider =
        NavigationModule_ProvideDraftsWireframeFactory.create(
            builder.navigationModule, defaultDraftsWireframeProvider);

    // Adapter over networkAvailability(). It reaches the list and web view presenters, the
    // fragment injector, the form action manager, both response handlers, the online web view
    // client and the drafts manager.
    this.networkAvailabilityProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(builder.applicationComponent);

    // The offline forms store is the only SnappyDB store here that also takes the context.
    this.snappyDBOfflineFormsDataStoreProvider =
        SnappyDBOfflineFormsDataStore_Factory.create(getSnappyDBProvider, getLoggerProvider, contextProvider);

    // Must exist before snappyDBTaskDataStoreServiceProvider, which takes this interface-typed
    // provider as its third argument.
    this.provideOfflineDataStoreProvider =
        DataStoreModule_ProvideOfflineDataStoreFactory.create(
            builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);

    this.keyValueStoreProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(builder.applicationComponent);

    // ADAL-backed token fetcher built from the context and the logger; NetworkModule then exposes
    // it as TokenFetcher.
    this.adalTokenFetcherProvider =
        AdalTokenFetcher_Factory.create(contextProvider, getLoggerProvider);

    this.provideTokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, adalTokenFetcherProvider);

    this.androidWebFormAuthenticatorProvider =
        AndroidWebFormAuthenticator_Factory.create(contextProvider);

    // UserSessionModule exposes AndroidWebFormAuthenticator as the WebFormAuthenticator interface.
    this.provideWebFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, androidWebFormAuthenticatorProvider);

    this.getDataStoreManagerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(builder.applicationComponent);

    // Depends on four providers, which is why the key-value store, token fetcher, authenticator
    // and data store manager are all assigned above.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            keyValueStoreProvider,
            provideTokenFetcherProvider,
            provideWebFormAuthenticatorProvider,
            getDataStoreManagerProvider);

    // The LoginService provider is consumed by the list presenter, the form response extractor,
    // the web form client handler, the Retrofit web service and the web view presenter.
    this.provideLoginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, defaultLoginServiceProvider);

    // Takes six providers; the offline data store and the login service it needs were both
    // assigned above.
    this.draftsListPresenterProvider =
        DraftsListPresenter_Factory.create(
            getLoggerProvider,
            draftsDataInteractorProvider,
            provideDraftsWireframeProvider,
            networkAvailabilityProvider,
            provideOfflineDataStoreProvider,
            provideLoginServiceProvider);

    this.providePresenterProvider =
        PresenterModule_ProvideDraftListPresenterFactory.create(
            builder.presenterModule, draftsListPresenterProvider);

    // A no-op members injector means the adapter gets only its constructor arguments: the typeface
    // builder and the friendly date builder.
    this.draftsListAdapterProvider =
        DraftsListAdapter_Factory.create(
            MembersInjectors.<DraftsListAdapter>noOp(), typefaceBuilderProvider, userFriendlyDateBuilderProvider);

    // Captures the seven providers whose values the fragment receives as fields, in the order this
    // factory's parameters expect.
    this.draftsListFragmentMembersInjector =
        DraftsListFragment_MembersInjector.create(typefaceBuilderProvider, userFriendlyDateBuilderProvider,
             providePresenterProvider, stringResourceBankProvider,
             networkAvailabilityProvider, draftsListAdapterProvider,
             getEventBusProvider);

    this.snappyDbSyncItemDataStoreProvider =
        SnappyDbSyncItemDataStore_Factory.create(getSnappyDBProvider, getLoggerProvider);

    this.provideSyncItemDataStoreProvider =
        DataStoreModule_ProvideSyncItemDataStoreFactory.create(
            builder.dataStoreModule, snappyDbSyncItemDataStoreProvider);

    // Unlike the other stores, the task data store service takes the offline forms store as well
    // as the database and the logger.
    this.snappyDBTaskDataStoreServiceProvider =
        SnappyDBTaskDataStoreService_Factory.create(
            getSnappyDBProvider, getLoggerProvider, provideOfflineDataStoreProvider);

    this.provideTaskDataStoreProvider =
        DataStoreModule_ProvideTaskDataStoreFactory.create(
            builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);

    this.syncServiceProviderProvider =
        SyncServiceProvider_Factory.create(contextProvider);

    // ProviderModule turns the context-based SyncServiceProvider into the ServiceProvider
    // interface the sync task interactor expects.
    this.provideSyncServiceProvider =
        ProviderModule_ProvideSyncServiceFactory.create(
            builder.providerModule, syncServiceProviderProvider);

    // Needs the sync item store, the task store, the sync service and
    // draftsDataInteractorProvider, so it is built after all four.
    this.syncTaskDataInteractorProvider =
        SyncTaskDataInteractor_Factory.create(
            threadExecutorProvider,
            provideSyncItemDataStoreProvider,
            provideTaskDataStoreProvider,
            provideSyncServiceProvider,
            getEventBusProvider,
            draftsDataInteractorProvider);

    // DefaultBuildServices_Factory.create() is made inline. Only this module-wrapped BuildServices
    // provider is kept, and many handlers and the serializer below share it.
    this.provideBuildServicesProvider =
        UserSessionModule_ProvideBuildServicesFactory.create(
            builder.userSessionModule, DefaultBuildServices_Factory.create());

    this.defaultPermissionAndPackageProvider =
        DefaultPermissionAndPackage_Factory.create(contextProvider);

    // UserSessionModule exposes DefaultPermissionAndPackage as
    // PermissionAndPackageAvailabilityChecker. The download service, the image annotation
    // injector, the bridge handler, the web view presenter and the activity injector all use it.
    this.providePermissionProvider =
        UserSessionModule_ProvidePermissionProviderFactory.create(
            builder.userSessionModule, defaultPermissionAndPackageProvider);

    // Gets its own BackgroundExecutor and new extractor factories created inline, rather than
    // threadExecutorProvider or any stored extractor provider.
    this.attachmentDownloadServiceProvider =
        AttachmentDownloadService_Factory.create(
            contextProvider,
            BackgroundExecutor_Factory.create(),
            postExecutionThreadProvider,
            getLoggerProvider,
            FileDownloadDetailExtractor_Factory.create(),
            FormNameExtractor_Factory.create(),
            provideBuildServicesProvider,
            providePermissionProvider);

    this.provideAttachmentDownloadServiceProvider =
        NetworkModule_ProvideAttachmentDownloadServiceFactory.create(
            builder.networkModule, attachmentDownloadServiceProvider);

    // Takes the interface-typed attachment download provider and the sync task interactor, so both
    // must already be assigned; it has no module wrapper.
    this.formActionManagerProvider =
        FormActionManager_Factory.create(
            networkAvailabilityProvider,
            provideOfflineDataStoreProvider,
            syncTaskDataInteractorProvider,
            FileDownloadDetailExtractor_Factory.create(),
            provideAttachmentDownloadServiceProvider,
            getLoggerProvider,
            FormNameExtractor_Factory.create());

    this.provideMimeTypeValidatorProvider =
        UserSessionModule_ProvideMimeTypeValidatorFactory.create(
            builder.userSessionModule, AndroidMimeTypeValidation_Factory.create());

    // Built from the mime validator only. Its interface-typed wrapper goes both to the web form
    // client handler and to the URL request pipeline.
    this.attachmentDownloadRequestHandlerProvider =
        AttachmentDownloadRequestHandler_Factory.create(provideMimeTypeValidatorProvider);

    this.provideAttachmentDownloadRequestHandlerProvider =
        NetworkModule_ProvideAttachmentDownloadRequestHandlerFactory.create(
            builder.networkModule, attachmentDownloadRequestHandlerProvider);

    this.preferencesBankProvider =
        PreferencesBank_Factory.create(contextProvider, stringResourceBankProvider);

    // UserSessionModule exposes PreferencesBank, built from the context and the string resources,
    // as the PreferencesAtm interface that the form response extractor reads.
    this.providePreferencesBankProvider =
        UserSessionModule_ProvidePreferencesBankFactory.create(
            builder.userSessionModule, preferencesBankProvider);

    // Built from the key-value store, build services and the event bus; both NetworkModule methods
    // below wrap this same provider.
    this.xsrfCookieBrokerProvider =
        XsrfCookieBroker_Factory.create(keyValueStoreProvider, provideBuildServicesProvider, getEventBusProvider);

    this.provideCookieInteractorProvider =
        NetworkModule_ProvideCookieInteractorFactory.create(
            builder.networkModule, xsrfCookieBrokerProvider);

    // Combines the login service, logger, preferences and cookie interactor, so it comes after all
    // of them.
    this.okhttpFormResponseExtractorProvider =
        OkhttpFormResponseExtractor_Factory.create(
            provideLoginServiceProvider,
            getLoggerProvider,
            providePreferencesBankProvider,
            provideCookieInteractorProvider);

    this.provideResponseExtractorProvider =
        NetworkModule_ProvideResponseExtractorFactory.create(
            builder.networkModule, okhttpFormResponseExtractorProvider);

    // Its five inputs include the attachment download handler and the response extractor. The
    // remote and local response handlers and the online web view client depend on it.
    this.webFormClientHandlerProvider =
        WebFormClientHandler_Factory.create(
            provideOfflineDataStoreProvider,
            provideLoginServiceProvider,
            getLoggerProvider,
            provideAttachmentDownloadRequestHandlerProvider,
            provideResponseExtractorProvider);

    this.provideSupportedMethodsRequestHandlerProvider =
        NetworkModule_ProvideSupportedMethodsRequestHandlerFactory.create(
            builder.networkModule, SupportedMethodsRequestHandler_Factory.create());

    this.provideRequestForwarderProvider =
        DraftsModule_ProvideRequestForwarderFactory.create(builder.draftsModule);

    this.defaultBarcodeScanningWireframeProvider =
        DefaultBarcodeScanningWireframe_Factory.create(
            provideRequestForwarderProvider, getLoggerProvider, postExecutionThreadProvider);

    // NavigationModule exposes the barcode wireframe, built from the request forwarder, logger and
    // post-execution thread, under BarcodeScanningContract.Wireframe.
    this.provideBarcodeScanningWireframeProvider =
        NavigationModule_ProvideBarcodeScanningWireframeFactory.create(
            builder.navigationModule, defaultBarcodeScanningWireframeProvider);

    this.defaultImageAnnotationWireframeMembersInjector =
        DefaultImageAnnotationWireframe_MembersInjector.create(providePermissionProvider);

    // The constructor gets the forwarder, the context and the post-execution thread; the
    // permission checker arrives separately through the members injector created above.
    this.defaultImageAnnotationWireframeProvider =
        DefaultImageAnnotationWireframe_Factory.create(defaultImageAnnotationWireframeMembersInjector, provideRequestForwarderProvider, contextProvider, postExecutionThreadProvider);

    this.provideImageAnnotationWireframeProvider =
        NavigationModule_ProvideImageAnnotationWireframeFactory.create(
            builder.navigationModule, defaultImageAnnotationWireframeProvider);

    // Needs both wireframe interfaces, the permission checker and the drafts interactor, so it is
    // assigned after all of them.
    this.webFormBridgeRequestHandlerProvider =
        WebFormBridgeRequestHandler_Factory.create(
            provideBarcodeScanningWireframeProvider,
            providePermissionProvider,
            provideImageAnnotationWireframeProvider,
            draftsDataInteractorProvider, getLoggerProvider);

    // This provider and provideImageAnnotationRequestHandlerProvider wrap the same
    // webFormBridgeRequestHandlerProvider through different NetworkModule methods.
    this.provideBarcodeRequestHandlerProvider =
        NetworkModule_ProvideBarcodeRequestHandlerFactory.create(
            builder.networkModule, webFormBridgeRequestHandlerProvider);

    this.provideImageAnnotationRequestHandlerProvider =
        NetworkModule_ProvideImageAnnotationRequestHandlerFactory.create(
            builder.networkModule, webFormBridgeRequestHandlerProvider);

    // The remote and local response handlers take the same three providers and differ only in
    // their factory and module method.
    this.remoteResponseRequestHandlerProvider =
        RemoteResponseRequestHandler_Factory.create(
            networkAvailabilityProvider,
            webFormClientHandlerProvider,
            provideBuildServicesProvider);

    this.provideRemoteResponseRequestHandlerProvider =
        NetworkModule_ProvideRemoteResponseRequestHandlerFactory.create(
            builder.networkModule, remoteResponseRequestHandlerProvider);

    this.localResponseRequestHandlerProvider =
        LocalResponseRequestHandler_Factory.create(
            networkAvailabilityProvider,
            webFormClientHandlerProvider,
            provideBuildServicesProvider);

    this.provideLocalResponseRequestHandlerProvider =
        NetworkModule_ProvideLocalResponseRequestHandlerFactory.create(
            builder.networkModule, localResponseRequestHandlerProvider);

    // Receives six handler providers in the order of the factory's parameters: supported methods,
    // barcode, image annotation, attachment download, remote response and local response.
    this.defaultUrlRequestPipelineProvider =
        DefaultUrlRequestPipeline_Factory.create(
            provideSupportedMethodsRequestHandlerProvider,
            provideBarcodeRequestHandlerProvider,
            provideImageAnnotationRequestHandlerProvider,
            provideAttachmentDownloadRequestHandlerProvider,
            provideRemoteResponseRequestHandlerProvider,
            provideLocalResponseRequestHandlerProvider);

    this.provideURLRequestPipelineProvider =
        NetworkModule_ProvideURLRequestPipelineFactory.create(
            builder.networkModule, defaultUrlRequestPipelineProvider);

    // Reuses xsrfCookieBrokerProvider, which is already wrapped above as the CookieInteractor.
    this.provideCookieUpdaterProvider =
        NetworkModule_ProvideCookieUpdaterFactory.create(
            builder.networkModule, xsrfCookieBrokerProvider);

    // Takes the concrete attachmentDownloadServiceProvider rather than its interface-typed
    // wrapper, together with new extractor factories made inline.
    this.attachmentLocatorProvider =
        AttachmentLocator_Factory.create(
            contextProvider,
            FormNameExtractor_Factory.create(),
            FileDownloadDetailExtractor_Factory.create(),
            attachmentDownloadServiceProvider);

    // The online client receives its ten arguments through the constructor; the no-op injector
    // adds no fields. The URL request pipeline, cookie updater and attachment locator it needs are
    // all built above.
    this.onlineWebViewClientProvider =
        OnlineWebViewClient_Factory.create(
            MembersInjectors.<OnlineWebViewClient>noOp(),
            webFormClientHandlerProvider, networkAvailabilityProvider,
            postExecutionThreadProvider, getLoggerProvider, provideURLRequestPipelineProvider,
            provideCookieUpdaterProvider, getEventBusProvider, attachmentLocatorProvider,
            FormNameExtractor_Factory.create());

    this.defaultServerFeaturesManagerProvider =
        DefaultServerFeaturesManager_Factory.create(keyValueStoreProvider);

    // ProviderModule exposes the key-value backed DefaultServerFeaturesManager as
    // ServerFeaturesManager, which only the drafts manager consumes.
    this.provideServerFeaturesManagerProvider =
        ProviderModule_ProvideServerFeaturesManagerFactory.create(
            builder.providerModule, defaultServerFeaturesManagerProvider);

    // The connection builder runs on the parent's executor and is passed only to the Retrofit web
    // service.
    this.connectionBuilderProvider =
        ConnectionBuilder_Factory.create(threadExecutorProvider);

    this.defaultServerResponseParserProvider =
        DefaultServerResponseParser_Factory.create(getLoggerProvider);

    this.provideServerResponseParserProvider =
        NetworkModule_ProvideServerResponseParserFactory.create(
            builder.networkModule, defaultServerResponseParserProvider);

    // Turns request failures into results using the context, logger and server response parser, so
    // it is assigned after the parser provider.
    this.requestExceptionExtractorProvider =
        RequestExceptionExtractor_Factory.create(
            contextProvider,
            getLoggerProvider,
            provideServerResponseParserProvider);

    // The adapter is named getErrorStateHandler but calls the parent's stateHandler(); the
    // Retrofit service and the web view presenter share it.
    this.getErrorStateHandlerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(builder.applicationComponent);

    // Needs seven providers, including the token fetcher, login service, connection builder and
    // exception extractor; it is wrapped below as K2ApiWebService.
    this.retrofitK2ApiWebServiceProvider =
        RetrofitK2ApiWebService_Factory.create(
            provideTokenFetcherProvider,
            getLoggerProvider,
            provideLoginServiceProvider,
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            getErrorStateHandlerProvider,
            getEventBusProvider);

    this.provideK2ApiServiceProvider =
        NetworkModule_ProvideK2ApiServiceFactory.create(
            builder.networkModule, retrofitK2ApiWebServiceProvider);

    // Uses the K2 API service, so it must follow provideK2ApiServiceProvider; the drafts manager
    // is its only consumer.
    this.updateTaskInteractorProvider =
        UpdateTaskInteractor_Factory.create(
            provideK2ApiServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            provideTaskDataStoreProvider);

    // Combines the drafts interactor, server features, network availability, the update task
    // interactor and the task store.
    this.defaultDraftsManagerProvider =
        DefaultDraftsManager_Factory.create(
            draftsDataInteractorProvider,
            provideServerFeaturesManagerProvider,
            networkAvailabilityProvider,
            updateTaskInteractorProvider,
            provideTaskDataStoreProvider);

    this.provideDraftsManagerProvider =
        ProviderModule_ProvideDraftsManagerFactory.create(
            builder.providerModule, defaultDraftsManagerProvider);

    // Second value read from the DraftsModule instance; only the web form wireframe uses it.
    this.provideActivityProvider =
        DraftsModule_ProvideActivityFactory.create(builder.draftsModule);

    this.defaultWebFormWireframeProvider =
        DefaultWebFormWireframe_Factory.create(provideActivityProvider);

    // NavigationModule exposes DefaultWebFormWireframe as WebFormContract.Wireframe for the web
    // view presenter.
    this.provideWebFormWireframeProvider =
        NavigationModule_ProvideWebFormWireframeFactory.create(
            builder.navigationModule, defaultWebFormWireframeProvider);

    // Takes eleven providers, with the drafts manager and the web form wireframe among them, which
    // is why it comes after both.
    this.draftsWebViewPresenterProvider =
        DraftsWebViewPresenter_Factory.create(
            getLoggerProvider,
            draftsDataInteractorProvider,
            providePermissionProvider,
            provideLoginServiceProvider,
            networkAvailabilityProvider,
            provideOfflineDataStoreProvider,
            provideBuildServicesProvider,
            provideDraftsManagerProvider,
            getErrorStateHandlerProvider,
            provideWebFormWireframeProvider,
            syncTaskDataInteractorProvider);

    this.provideDraftPresenterProvider =
        PresenterModule_ProvideDraftWebViewPresenterFactory.create(
            builder.presenterModule, draftsWebViewPresenterProvider);

    // The form serializer uses build services and the logger, and goes only to the activity
    // injector.
    this.draftsFormSerializerProvider =
        DraftsFormSerializer_Factory.create(provideBuildServicesProvider, getLoggerProvider);

    this.toastMakerServiceProvider =
        ToastMakerService_Factory.create(contextProvider);

    // The task action wireframe shows messages through ToastMakerService, which is built from the
    // context just above.
    this.taskActionWireframeProvider =
        TaskActionWireframe_Factory.create(toastMakerServiceProvider);

    // Captures the ten providers whose values DraftsWebViewActivity receives as fields, in the
    // order this factory's parameters expect.
    this.draftsWebViewActivityMembersInjector =
        DraftsWebViewActivity_MembersInjector.create(formActionManagerProvider, onlineWebViewClientProvider, provideDraftPresenterProvider, typefaceBuilderProvider, providePermissionProvider, getLoggerProvider, draftsFormSerializerProvider, stringResourceBankProvider, getEventBusProvider, taskActionWireframeProvider);
  }

  /**
   * Fills the fragment's fields from the seven providers captured in
   * draftsListFragmentMembersInjector; call it before the fragment uses any injected field.
   */
  @Override
  public void injectDraftsListFragment(DraftsListFragment draftsListFragment) {
    draftsListFragmentMembersInjector.injectMembers(draftsListFragment);
  }

  /**
   * Fills the activity's fields from the ten providers captured in
   * draftsWebViewActivityMembersInjector.
   */
  @Override
  public void injectDraftsWebViewActivity(DraftsWebViewActivity draftsWebViewActivity) {
    draftsWebViewActivityMembersInjector.injectMembers(draftsWebViewActivity);
  }

  /**
   * Adapter that lets factories here treat the parent's executor() as a Provider. It keeps a
   * reference to the component instead of a value, so each get() asks the parent again.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor
      implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // Fails with a NullPointerException carrying this message if the parent returns null, at
      // get() time rather than when the graph is built.
      return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, this adapter calls the parent's logger().
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging
      implements Provider<Logger> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Logger get() {
      return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the parent for context() on every get() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context
      implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's postExecutionThread() on every get() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread
      implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB
      implements Provider<DB> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    @Nullable
    public DB get() {
      return applicationComponent.database();
    }
  }

  /**
   * Calls the parent's dataStoreManager() on every get() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager
      implements Provider<DataStoreManager> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataStoreManager get() {
      return Preconditions.checkNotNull(applicationComponent.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Named stringResourceBank, but it returns the parent's stringResourceAtm().
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank
      implements Provider<StringResourceAtm> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringResourceAtm get() {
      return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Named getEventBus, but it returns the parent's eventBusProvider().
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus
      implements Provider<EventBusProvider> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBusProvider get() {
      return Preconditions.checkNotNull(applicationComponent.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's networkAvailability() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider
      implements Provider<NetworkAvailability> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkAvailability get() {
      return Preconditions.checkNotNull(applicationComponent.networkAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's keyValueStore() on every get() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore
      implements Provider<KeyValueStore> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public KeyValueStore get() {
      return Preconditions.checkNotNull(applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the parent's stateHandler() on every get() and rejects a null result.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler
      implements Provider<StateHandler> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StateHandler get() {
      return Preconditions.checkNotNull(applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the inputs for one component. Only applicationComponent and draftsModule have
   * setters. build() creates each other module with its no-arg constructor when the field is still
   * null.
   */
  public static final class Builder {
    /**
     * With no setter, this field and the other four module fields declared below it are always
     * null until build() creates them.
     */
    private ProviderModule providerModule;

    private DataStoreModule dataStoreModule;

    private NetworkModule networkModule;

    private UserSessionModule userSessionModule;

    private NavigationModule navigationModule;

    private DraftsModule draftsModule;

    private PresenterModule presenterModule;

    /**
     * Required; initialize reads it for each adapter class, and build() rejects a missing value.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here at once, through checkNotNull, rather than later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder draftsModule(DraftsModule draftsModule) {
      // A null module is rejected here; leaving it unset makes build() throw instead.
      this.draftsModule = Preconditions.checkNotNull(draftsModule);
      return this;
    }

    /**
     * Default modules are created in the order of the checks. Because dataStoreModule and
     * navigationModule are filled before the draftsModule check, a failed build still leaves those
     * two set on this Builder.
     */
    public DraftsComponent build() {
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Checked before applicationComponent, so when both are missing the exception names
      // DraftsModule.
      if (draftsModule == null) {
        throw new IllegalStateException(DraftsModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      // The parent component has no default here, and every adapter needs it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The new component reads the Builder's fields only while it is being constructed. A second
      // build() call gives a separate component that shares the same module instances.
      return new DaggerDraftsComponent(this);
    }
  }
}
