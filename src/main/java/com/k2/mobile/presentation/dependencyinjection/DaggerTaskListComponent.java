/*
 * Assembles the object graph for the task list screens. It takes an ApplicationComponent and a
 * TaskListModule, builds a web of javax.inject Providers from them, and uses those providers to
 * fill the injectable fields of four activities and two fragments. The Builder collects the two
 * required inputs, creates the other six modules itself, and passes everything to the private
 * constructor. The constructor wires every provider field in dependency order across
 * initializeProviders and then initializeRemainingProviders. App-wide objects such as the Context,
 * Logger, executor, event bus and SnappyDB handle are read through small adapter classes that ask
 * the ApplicationComponent on every get(). Concrete classes come from their _Factory providers and
 * are exposed as interfaces through module factories, and each inject method runs one prebuilt
 * MembersInjector on its target.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.datastore.SnappyDBAppFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService_Factory;
import com.k2.mobile.datastore.SnappyDBUserDataStoreService;
import com.k2.mobile.datastore.SnappyDBUserDataStoreService_Factory;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore_Factory;
import com.k2.mobile.domain.RootAppContentContract;
import com.k2.mobile.domain.RootAppContentPresenter;
import com.k2.mobile.domain.RootAppContentPresenter_Factory;
import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.RootAppHolderPresenter;
import com.k2.mobile.domain.RootAppHolderPresenter_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.auth.timeout.TimeOutService_Factory;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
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
import com.k2.mobile.domain.common.UserDataStore;
import com.k2.mobile.domain.common.commands.ShareCommandInvoker;
import com.k2.mobile.domain.common.commands.ShareCommandInvoker_Factory;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DefaultDraftsManager;
import com.k2.mobile.domain.drafts.DefaultDraftsManager_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor_Factory;
import com.k2.mobile.domain.forms.services.ApplicationFormFilterService_Factory;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.license.LicenseInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.menu.MenuEventListener;
import com.k2.mobile.domain.menu.MenuEventListener_Factory;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesHandler;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesHandler_Factory;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager_Factory;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler_Factory;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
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
import com.k2.mobile.domain.tasklist.actions.presenter.TaskActionsPresenter;
import com.k2.mobile.domain.tasklist.actions.presenter.TaskActionsPresenter_Factory;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchInteractor;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchInteractor_Factory;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchPresenter;
import com.k2.mobile.domain.tasklist.actions.share_redirect.UserSearchPresenter_Factory;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilteringInteractor;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilteringInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder_Factory;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListReadFromDBInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListReadFromDBInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListUpdateDataInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListUpdateDataInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor_Factory;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter_Factory;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskListPresenter;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskListPresenter_Factory;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer_Factory;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.RootAppContentActivity_MembersInjector;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService_Factory;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_Factory;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_MembersInjector;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_Factory;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_MembersInjector;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailActivity;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailActivity_MembersInjector;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider;
import com.k2.mobile.presentation.outbox.sync.SyncServiceProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage;
import com.k2.mobile.presentation.services.DefaultPermissionAndPackage_Factory;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.services.ErrorStateViewHandler_Factory;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.ToastMakerService_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.settings.ApplicationSettings_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe_Factory;
import com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity;
import com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity_MembersInjector;
import com.k2.mobile.presentation.tasklist.actions.sleep.SleepDateResolver_Factory;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailActivity;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailActivity_MembersInjector;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailFragment;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailFragment_MembersInjector;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskListFragment;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskListFragment_MembersInjector;
import com.k2.mobile.presentation.tasklist.inbox.adapters.InboxTaskListAdapter;
import com.k2.mobile.presentation.tasklist.inbox.adapters.InboxTaskListAdapter_Factory;
import com.k2.mobile.presentation.tasklist.inbox.adapters.InboxTaskListAdapter_MembersInjector;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder_Factory;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe_Factory;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe_MembersInjector;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.Timer;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Default implementation of the {@link TaskListComponent} API.
 */
public final class DaggerTaskListComponent implements TaskListComponent {
    /**
     * Each provider field is assigned once, during construction, and is afterwards read only as an
     * argument to other factories or by the inject methods. None is wrapped in a caching provider
     * here, so whether two consumers share one instance depends on the factory or on the
     * ApplicationComponent method behind the provider.
     */
    private Provider<Context> contextProvider;
    private Provider<TypefaceBuilder> typefaceBuilderProvider;
    private Provider<SyncServiceProvider> syncServiceProviderProvider;
    /**
     * This is one of two ServiceProvider bindings. This one is ProviderModule's sync-service
     * method over SyncServiceProvider; provideCacheServiceProvider is the cache-service method
     * over CacheServiceProvider. Because both have the same type, a consumer gets one or the other
     * purely by which field is passed to its factory.
     */
    private Provider<ServiceProvider> provideSyncServiceProvider;
    private Provider<EventBusProvider> eventBusProvider;
    private Provider<KeyValueStore> keyValueStoreProvider;
    private Provider<Logger> loggerProvider;
    private Provider<AdalTokenFetcher> adalTokenFetcherProvider;
    /**
     * This is the interface view of the AdalTokenFetcher, produced through NetworkModule. The same
     * provider is handed to both DefaultLoginService and RetrofitK2ApiWebService, so both obtain
     * tokens through this one binding.
     */
    private Provider<TokenFetcher> provideTokenFetcherProvider;
    private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;
    private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;
    private Provider<DataStoreManager> dataStoreManagerProvider;
    /**
     * This is the concrete login service provider. Most consumers receive
     * provideLoginServiceProvider, but UserSearchInteractor is given this one directly, so it gets
     * its DefaultLoginService from the factory without going through UserSessionModule's method.
     */
    private Provider<DefaultLoginService> defaultLoginServiceProvider;
    private Provider<LoginService> provideLoginServiceProvider;
    /**
     * Holds the Executor from the ApplicationComponent's executor() method. It is passed to
     * ConnectionBuilder and, usually together with postExecutionThreadProvider, to most
     * interactors below.
     */
    private Provider<Executor> threadExecutorProvider;
    private Provider<ConnectionBuilder> connectionBuilderProvider;
    private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;
    private Provider<ServerResponseParser> provideServerResponseParserProvider;
    private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;
    /**
     * Despite the field name, its bridge calls stateHandler() on the ApplicationComponent. It
     * feeds RetrofitK2ApiWebService, ErrorStateViewHandler and TaskActionsPresenter.
     */
    private Provider<StateHandler> errorStateHandlerProvider;
    private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;
    private Provider<K2ApiWebService> provideK2ApiServiceProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    private Provider<LicenseInteractor> licenseInteractorProvider;
    private Provider<NetworkAvailability> networkAvailabilityProvider;
    private Provider<StringResourceAtm> stringResourceBankProvider;
    /**
     * Consumers that take the concrete PreferencesBank (RootAppContentActivity,
     * InboxTaskDetailActivity) receive this provider. Presenters and services receive the
     * PreferencesAtm view from providePreferencesBankProvider instead.
     */
    private Provider<PreferencesBank> preferencesBankProvider;
    private Provider<PreferencesAtm> providePreferencesBankProvider;
    private Provider<BuildServices> provideBuildServicesProvider;
    private Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;
    private Provider<CacheSettingsService> provideCacheSettingsProvider;
    private Provider<CacheServiceProvider> cacheServiceProviderProvider;
    private Provider<ServiceProvider> provideCacheServiceProvider;
    private Provider<DeviceDetailsManager> deviceTypeManagerProvider;
    private Provider<Timer> provideTimerProvider;
    /**
     * This bridges the ApplicationComponent's database() method. Unlike the other bridges in this
     * class it does no null check, so a null DB reaches each SnappyDB store factory unchanged.
     */
    private Provider<DB> snappyDBProvider;
    private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;
    private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;
    private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;
    private Provider<TaskDataStore> provideTaskDataStoreProvider;
    private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStoreProvider;
    private Provider<SyncItemDataStore> provideSyncItemDataStoreProvider;
    private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStoreProvider;
    private Provider<DraftsDataStore> provideDraftsDataStoreProvider;
    private Provider<MenuEventListener> menuEventListenerProvider;
    private Provider<TimeOutService> timeOutServiceProvider;
    private Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider;
    private Provider<ServerSettingsHandler> provideServerSettingsHandlerProvider;
    private Provider<PushRegistrationService> pushRegistrationServiceProvider;
    private Provider<NotificationRegistrationService> provideNotificationRegistrationServiceProvider;
    private Provider<RootAppHolderPresenter> rootAppHolderPresenterProvider;
    private Provider<RootAppHolderContract.Presenter> provideRootAppHolderPresenterProvider;
    private Provider<ApplicationSettings> applicationSettingsProvider;
    private Provider<DefaultServerFeaturesHandler> defaultServerFeaturesHandlerProvider;
    private Provider<ServerFeaturesHandler> provideServerFeaturesHandlerProvider;
    /**
     * One FragmentBrowserManager provider from NavigationModule is shared by the outbox, inbox and
     * drafts wireframe injectors.
     */
    private Provider<FragmentBrowserManager> provideFragmentBrowserManagerProvider;
    /**
     * Injector fields like this one belong to classes whose factories also take an injector. The
     * factory is handed the injector to apply to each object it creates, so field dependencies
     * such as the FragmentBrowserManager are set on the wireframe after its constructor runs.
     */
    private MembersInjector<DefaultOutboxWireframe> defaultOutboxWireframeMembersInjector;
    /**
     * The FragmentActivity comes from the caller-supplied TaskListModule, which is used nowhere
     * else. All three wireframes are constructed with it.
     */
    private Provider<FragmentActivity> provideActivityProvider;
    private Provider<DefaultOutboxWireframe> defaultOutboxWireframeProvider;
    private Provider<OutboxDetailContract.Wireframe> provideOutboxListWireframeProvider;
    private Provider<SnappyDBAppFormsDataStore> snappyDBAppFormsDataStoreProvider;
    private Provider<AppFormsDataStore> provideAppFormsDataStoreProvider;
    private Provider<AppFormsInteractor> appFormsInteractorProvider;
    private MembersInjector<DefaultInboxWireframe> defaultInboxWireframeMembersInjector;
    private Provider<DefaultInboxWireframe> defaultInboxWireframeProvider;
    private Provider<InboxDetailContract.Wireframe> provideInboxDetailWireframeProvider;
    private Provider<DefaultPermissionAndPackage> defaultPermissionAndPackageProvider;
    private Provider<PermissionAndPackageAvailabilityChecker> providePermissionProvider;
    private MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector;
    private Provider<DefaultDraftsWireframe> defaultDraftsWireframeProvider;
    private Provider<DraftsListContract.Wireframe> provideDraftsWireframeProvider;
    private Provider<RootAppContentPresenter> rootAppContentPresenterProvider;
    private Provider<RootAppContentContract.Presenter> provideRootAppContentPresenterProvider;
    private Provider<ErrorStateViewHandler> errorStateViewHandlerProvider;
    private MembersInjector<RootAppContentActivity> rootAppContentActivityMembersInjector;
    private Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;
    private MembersInjector<InboxTaskListAdapter> inboxTaskListAdapterMembersInjector;
    private Provider<InboxTaskListAdapter> inboxTaskListAdapterProvider;
    private Provider<DateBracketCalculator> dateBracketCalculatorProvider;
    private Provider<TaskListHeaderBuilder> taskListHeaderBuilderProvider;
    /**
     * The drafts interactor is shared by the remote synchronizer, the sync-task interactor, the
     * drafts manager and the detail presenter.
     */
    private Provider<DraftsDataInteractor> draftsDataInteractorProvider;
    private Provider<RemoteTaskSynchronizer> remoteTaskSynchronizerProvider;
    private Provider<TaskListUpdateDataInteractor> taskListUpdateDataInteractorProvider;
    private Provider<TaskListReadFromDBInteractor> taskListReadFromDBInteractorProvider;
    private Provider<TaskListFilteringInteractor> taskListFilteringInteractorProvider;
    private Provider<InboxTaskListPresenter> inboxTaskListPresenterProvider;
    private Provider<InboxListContract.Presenter> provideInboxListPresenterProvider;
    private MembersInjector<InboxTaskListFragment> inboxTaskListFragmentMembersInjector;
    private Provider<UpdateTaskInteractor> updateTaskInteractorProvider;
    private Provider<SyncTaskDataInteractor> syncTaskDataInteractorProvider;
    private Provider<ShareCommandInvoker> shareCommandInvokerProvider;
    private Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider;
    private Provider<ServerFeaturesManager> provideServerFeaturesManagerProvider;
    private Provider<DefaultDraftsManager> defaultDraftsManagerProvider;
    private Provider<DraftsManager> provideDraftsManagerProvider;
    private Provider<InboxTaskDetailPresenter> inboxTaskDetailPresenterProvider;
    private Provider<ToastMakerService> toastMakerServiceProvider;
    private Provider<TaskActionWireframe> taskActionWireframeProvider;
    private MembersInjector<InboxTaskDetailFragment> inboxTaskDetailFragmentMembersInjector;
    private MembersInjector<InboxTaskDetailActivity> inboxTaskDetailActivityMembersInjector;
    private Provider<TaskActionsPresenter> taskActionsPresenterProvider;
    private Provider<SnappyDBUserDataStoreService> snappyDBUserDataStoreServiceProvider;
    private Provider<UserDataStore> provideUserDataStoreProvider;
    private Provider<UserSearchInteractor> userSearchInteractorProvider;
    private Provider<UserSearchPresenter> userSearchPresenterProvider;
    private MembersInjector<TaskActionsActivity> taskActionsActivityMembersInjector;
    private MembersInjector<OutboxDetailActivity> outboxDetailActivityMembersInjector;

    private DaggerTaskListComponent(Builder builder) {
        // The constructor is reachable only through Builder.build(), which passes itself, so the
        // builder is not null here. The assert runs only when assertions are enabled.
        assert builder != null;
        // initializeRemainingProviders reads fields set here, such as
        // syncTaskDataInteractorProvider, typefaceBuilderProvider and
        // errorStateViewHandlerProvider. These two calls must therefore stay in this order.
        initializeProviders(builder);
        initializeRemainingProviders(builder);
    }

    /**
     * This is the only way to create the component. The returned Builder must receive
     * applicationComponent and taskListModule before build() is called, or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is dependency order. Each factory captures the field values passed to it at
     * that moment, so a provider referenced before its own assignment would be captured as null
     * and fail only when that factory first calls get(). For example,
     * retrofitK2ApiWebServiceProvider is created only after the token fetcher, login service,
     * connection builder, exception extractor, state handler and event bus providers it takes.
     */
    @SuppressWarnings("unchecked")
    private void initializeProviders(final Builder builder) {
        // Each bridge keeps the ApplicationComponent reference and queries it on every get().
        // These providers therefore return whatever that component hands out at call time, not a
        // value fixed now. The Context is needed by many factories below, so it comes first.
        this.contextProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(builder.applicationComponent);
        // The TypefaceBuilder needs only the Context. It is reused by the root activity, the inbox
        // list fragment and its adapter, the detail fragment and the task actions activity.
        this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);
        this.syncServiceProviderProvider = SyncServiceProvider_Factory.create(contextProvider);
        this.provideSyncServiceProvider = ProviderModule_ProvideSyncServiceFactory.create(builder.providerModule, syncServiceProviderProvider);
        this.eventBusProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(builder.applicationComponent);
        this.keyValueStoreProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(builder.applicationComponent);
        // This bridge calls logger() on the ApplicationComponent. The resulting provider is passed
        // to parsers, data stores, services, presenters and injectors throughout the graph.
        this.loggerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(builder.applicationComponent);
        this.adalTokenFetcherProvider = AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);
        // NetworkModule's token-fetcher factory receives both the module instance and the Adal
        // provider, so the TokenFetcher binding is whatever that module method returns for the
        // fetcher it is given.
        this.provideTokenFetcherProvider = NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, adalTokenFetcherProvider);
        this.androidWebFormAuthenticatorProvider = AndroidWebFormAuthenticator_Factory.create(contextProvider);
        this.provideWebFormAuthenticatorProvider = UserSessionModule_ProvideWebFormAuthenticatorFactory.create(builder.userSessionModule, androidWebFormAuthenticatorProvider);
        this.dataStoreManagerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(builder.applicationComponent);
        // Login needs the key-value store, the token fetcher, the web-form authenticator and the
        // data store manager. All four are assigned above, which is why this line cannot move
        // earlier.
        this.defaultLoginServiceProvider = DefaultLoginService_Factory.create(keyValueStoreProvider, provideTokenFetcherProvider, provideWebFormAuthenticatorProvider, dataStoreManagerProvider);
        this.provideLoginServiceProvider = UserSessionModule_ProvideLoginServiceFactory.create(builder.userSessionModule, defaultLoginServiceProvider);
        this.threadExecutorProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(builder.applicationComponent);
        // ConnectionBuilder depends only on the shared executor, so it can be wired as soon as the
        // executor bridge exists.
        this.connectionBuilderProvider = ConnectionBuilder_Factory.create(threadExecutorProvider);
        this.defaultServerResponseParserProvider = DefaultServerResponseParser_Factory.create(loggerProvider);
        this.provideServerResponseParserProvider = NetworkModule_ProvideServerResponseParserFactory.create(builder.networkModule, defaultServerResponseParserProvider);
        // The exception extractor takes the ServerResponseParser binding rather than the concrete
        // parser, so it goes through NetworkModule's parser method.
        this.requestExceptionExtractorProvider = RequestExceptionExtractor_Factory.create(contextProvider, loggerProvider, provideServerResponseParserProvider);
        this.errorStateHandlerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(builder.applicationComponent);
        // The web service factory takes seven providers in a fixed order. Several share no type,
        // so misordering would not compile, but the Logger, login and token arguments must still
        // line up with the factory's parameters.
        this.retrofitK2ApiWebServiceProvider = RetrofitK2ApiWebService_Factory.create(provideTokenFetcherProvider, loggerProvider, provideLoginServiceProvider, connectionBuilderProvider, requestExceptionExtractorProvider, errorStateHandlerProvider, eventBusProvider);
        // This single K2ApiWebService binding feeds licensing, server settings, server features,
        // app forms, task list updates, single task updates and user search.
        this.provideK2ApiServiceProvider = NetworkModule_ProvideK2ApiServiceFactory.create(builder.networkModule, retrofitK2ApiWebServiceProvider);
        this.postExecutionThreadProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(builder.applicationComponent);
        // The license interactor is consumed only by CacheServiceProvider below.
        this.licenseInteractorProvider = LicenseInteractor_Factory.create(provideK2ApiServiceProvider, postExecutionThreadProvider, threadExecutorProvider, provideLoginServiceProvider);
        this.networkAvailabilityProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(builder.applicationComponent);
        this.stringResourceBankProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(builder.applicationComponent);
        this.preferencesBankProvider = PreferencesBank_Factory.create(contextProvider, stringResourceBankProvider);
        this.providePreferencesBankProvider = UserSessionModule_ProvidePreferencesBankFactory.create(builder.userSessionModule, preferencesBankProvider);
        // The DefaultBuildServices factory is created inline with no inputs and is not kept in a
        // field. The BuildServices binding is reachable only through provideBuildServicesProvider.
        this.provideBuildServicesProvider = UserSessionModule_ProvideBuildServicesFactory.create(builder.userSessionModule, DefaultBuildServices_Factory.create());
        // The cache settings service combines login state, network availability, preferences,
        // build services and string resources. All of these must already be assigned.
        this.defaultCacheSettingsServiceProvider = DefaultCacheSettingsService_Factory.create(provideLoginServiceProvider, networkAvailabilityProvider, providePreferencesBankProvider, provideBuildServicesProvider, stringResourceBankProvider);
        this.provideCacheSettingsProvider = UserSessionModule_ProvideCacheSettingsFactory.create(builder.userSessionModule, defaultCacheSettingsServiceProvider);
        // The cache service provider needs the login service, the license interactor and the cache
        // settings. It becomes the second ServiceProvider binding through ProviderModule on the
        // next line.
        this.cacheServiceProviderProvider = CacheServiceProvider_Factory.create(contextProvider, provideLoginServiceProvider, licenseInteractorProvider, provideCacheSettingsProvider);
        this.provideCacheServiceProvider = ProviderModule_ProvideCacheServiceFactory.create(builder.providerModule, cacheServiceProviderProvider);
        // This bridge calls deviceDetailsManager() on the ApplicationComponent, despite the
        // field's name.
        this.deviceTypeManagerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(builder.applicationComponent);
        // The Timer binding depends on nothing but ProviderModule itself.
        this.provideTimerProvider = ProviderModule_ProvideTimerFactory.create(builder.providerModule);
        this.snappyDBProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(builder.applicationComponent);
        // The offline forms store is created before the task data store because
        // SnappyDBTaskDataStoreService takes the OfflineFormsDataStore binding as its third
        // argument.
        this.snappyDBOfflineFormsDataStoreProvider = SnappyDBOfflineFormsDataStore_Factory.create(snappyDBProvider, loggerProvider, contextProvider);
        this.provideOfflineDataStoreProvider = DataStoreModule_ProvideOfflineDataStoreFactory.create(builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);
        this.snappyDBTaskDataStoreServiceProvider = SnappyDBTaskDataStoreService_Factory.create(snappyDBProvider, loggerProvider, provideOfflineDataStoreProvider);
        this.provideTaskDataStoreProvider = DataStoreModule_ProvideTaskDataStoreFactory.create(builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);
        // Sync items and drafts each get their own SnappyDB-backed store over the same DB
        // provider, and each is exposed through DataStoreModule.
        this.snappyDbSyncItemDataStoreProvider = SnappyDbSyncItemDataStore_Factory.create(snappyDBProvider, loggerProvider);
        this.provideSyncItemDataStoreProvider = DataStoreModule_ProvideSyncItemDataStoreFactory.create(builder.dataStoreModule, snappyDbSyncItemDataStoreProvider);
        this.snappyDBDraftsDataStoreProvider = SnappyDBDraftsDataStore_Factory.create(snappyDBProvider, loggerProvider);
        this.provideDraftsDataStoreProvider = DataStoreModule_ProvideDraftsDataStoreFactory.create(builder.dataStoreModule, snappyDBDraftsDataStoreProvider);
        // The menu listener reads the task, sync item and drafts stores. It runs on the shared
        // executor and post-execution thread and publishes through the event bus.
        this.menuEventListenerProvider = MenuEventListener_Factory.create(threadExecutorProvider, postExecutionThreadProvider, provideTaskDataStoreProvider, provideSyncItemDataStoreProvider, eventBusProvider, provideDraftsDataStoreProvider);
        this.timeOutServiceProvider = TimeOutService_Factory.create(keyValueStoreProvider);
        // The server settings handler needs TimeOutService, which is built on the line above from
        // the key-value store alone.
        this.defaultServerSettingsHandlerProvider = DefaultServerSettingsHandler_Factory.create(provideK2ApiServiceProvider, keyValueStoreProvider, timeOutServiceProvider);
        this.provideServerSettingsHandlerProvider = ProviderModule_ProvideServerSettingsHandlerFactory.create(builder.providerModule, defaultServerSettingsHandlerProvider);
        // Push registration is given BackgroundExecutor_Factory.create(), a factory separate from
        // threadExecutorProvider. It therefore does not draw its executor from the
        // ApplicationComponent.
        this.pushRegistrationServiceProvider = PushRegistrationService_Factory.create(contextProvider, BackgroundExecutor_Factory.create(), provideLoginServiceProvider, loggerProvider, keyValueStoreProvider, eventBusProvider, provideServerSettingsHandlerProvider, networkAvailabilityProvider);
        this.provideNotificationRegistrationServiceProvider = ProviderModule_ProvideNotificationRegistrationServiceFactory.create(builder.providerModule, pushRegistrationServiceProvider);
        // This presenter takes eleven providers. The sync binding is first and the cache binding
        // third; both are Provider<ServiceProvider>, so swapping them would compile but wire the
        // wrong service into each slot.
        this.rootAppHolderPresenterProvider = RootAppHolderPresenter_Factory.create(provideSyncServiceProvider, eventBusProvider, provideCacheServiceProvider, deviceTypeManagerProvider, provideTimerProvider, providePreferencesBankProvider, menuEventListenerProvider, provideNotificationRegistrationServiceProvider, loggerProvider, networkAvailabilityProvider, stringResourceBankProvider);
        // PresenterModule turns the concrete presenter provider into the
        // RootAppHolderContract.Presenter binding that RootAppContentActivity receives.
        this.provideRootAppHolderPresenterProvider = PresenterModule_ProvideRootAppHolderPresenterFactory.create(builder.presenterModule, rootAppHolderPresenterProvider);
        this.applicationSettingsProvider = ApplicationSettings_Factory.create(contextProvider);
        // The server features handler reads server features through the API service, with the
        // key-value store as a second source of data, on the shared executor and post-execution
        // thread.
        this.defaultServerFeaturesHandlerProvider = DefaultServerFeaturesHandler_Factory.create(postExecutionThreadProvider, threadExecutorProvider, loggerProvider, provideK2ApiServiceProvider, keyValueStoreProvider);
        this.provideServerFeaturesHandlerProvider = ProviderModule_ProvideServerFeaturesHandlerFactory.create(builder.providerModule, defaultServerFeaturesHandlerProvider);
        // The FragmentBrowserManager binding depends on nothing but NavigationModule.
        this.provideFragmentBrowserManagerProvider = NavigationModule_ProvideFragmentBrowserManagerFactory.create(builder.navigationModule);
        this.defaultOutboxWireframeMembersInjector = DefaultOutboxWireframe_MembersInjector.create(provideFragmentBrowserManagerProvider);
        this.provideActivityProvider = TaskListModule_ProvideActivityFactory.create(builder.taskListModule);
        // The outbox wireframe factory receives its members injector and the activity provider.
        // Both must exist before this line, which is why the injector and the activity are
        // assigned just above.
        this.defaultOutboxWireframeProvider = DefaultOutboxWireframe_Factory.create(defaultOutboxWireframeMembersInjector, provideActivityProvider);
        this.provideOutboxListWireframeProvider = NavigationModule_ProvideOutboxListWireframeFactory.create(builder.navigationModule, defaultOutboxWireframeProvider);
        // The app forms store takes only the DB provider, unlike the other SnappyDB stores, which
        // also take the Logger.
        this.snappyDBAppFormsDataStoreProvider = SnappyDBAppFormsDataStore_Factory.create(snappyDBProvider);
        this.provideAppFormsDataStoreProvider = DataStoreModule_ProvideAppFormsDataStoreFactory.create(builder.dataStoreModule, snappyDBAppFormsDataStoreProvider);
        // The app forms interactor gets an ApplicationFormFilterService factory created inline.
        // Each place that needs one builds its own factory rather than sharing a field.
        this.appFormsInteractorProvider = AppFormsInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, provideK2ApiServiceProvider, provideAppFormsDataStoreProvider, ApplicationFormFilterService_Factory.create());
        this.defaultInboxWireframeMembersInjector = DefaultInboxWireframe_MembersInjector.create(provideFragmentBrowserManagerProvider);
        this.defaultInboxWireframeProvider = DefaultInboxWireframe_Factory.create(defaultInboxWireframeMembersInjector, provideActivityProvider);
        // The InboxDetailContract.Wireframe binding is consumed by both RootAppContentPresenter
        // and InboxTaskDetailPresenter.
        this.provideInboxDetailWireframeProvider = NavigationModule_ProvideInboxDetailWireframeFactory.create(builder.navigationModule, defaultInboxWireframeProvider);
        this.defaultPermissionAndPackageProvider = DefaultPermissionAndPackage_Factory.create(contextProvider);
        // The permission checker binding wraps DefaultPermissionAndPackage, which needs only the
        // Context.
        this.providePermissionProvider = UserSessionModule_ProvidePermissionProviderFactory.create(builder.userSessionModule, defaultPermissionAndPackageProvider);
        this.defaultDraftsWireframeMembersInjector = DefaultDraftsWireframe_MembersInjector.create(provideFragmentBrowserManagerProvider);
        this.defaultDraftsWireframeProvider = DefaultDraftsWireframe_Factory.create(defaultDraftsWireframeMembersInjector, provideActivityProvider);
        this.provideDraftsWireframeProvider = NavigationModule_ProvideDraftsWireframeFactory.create(builder.navigationModule, defaultDraftsWireframeProvider);
        // RootAppContentPresenter combines all three wireframes with the app forms interactor, the
        // sync ServiceProvider binding, the task store, the event bus, the permission checker,
        // device details and network availability.
        this.rootAppContentPresenterProvider = RootAppContentPresenter_Factory.create(deviceTypeManagerProvider, provideOutboxListWireframeProvider, appFormsInteractorProvider, provideInboxDetailWireframeProvider, provideSyncServiceProvider, networkAvailabilityProvider, provideTaskDataStoreProvider, eventBusProvider, providePermissionProvider, provideDraftsWireframeProvider);
        this.provideRootAppContentPresenterProvider = PresenterModule_ProvideRootAppContentPresenterFactory.create(builder.presenterModule, rootAppContentPresenterProvider);
        // The error view handler is injected into RootAppContentActivity, InboxTaskDetailActivity
        // and OutboxDetailActivity.
        this.errorStateViewHandlerProvider = ErrorStateViewHandler_Factory.create(errorStateHandlerProvider, contextProvider, provideLoginServiceProvider);
        // The activity injector's twelve providers are positional and must match the injector's
        // parameter order. The activity receives both the holder presenter and the content
        // presenter bindings, plus the concrete PreferencesBank.
        this.rootAppContentActivityMembersInjector = RootAppContentActivity_MembersInjector.create(typefaceBuilderProvider, provideRootAppHolderPresenterProvider, deviceTypeManagerProvider, applicationSettingsProvider, networkAvailabilityProvider, stringResourceBankProvider, eventBusProvider, provideServerFeaturesHandlerProvider, provideRootAppContentPresenterProvider, preferencesBankProvider, errorStateViewHandlerProvider, provideLoginServiceProvider);
        // UserFriendlyDateBuilder needs only the Context. It is shared by the inbox adapter, the
        // detail fragment and the task actions activity.
        this.userFriendlyDateBuilderProvider = UserFriendlyDateBuilder_Factory.create(contextProvider);
        // The adapter's field injection gets a FormNameExtractor factory created inline.
        // InboxTaskDetailPresenter later gets another, separate factory.
        this.inboxTaskListAdapterMembersInjector = InboxTaskListAdapter_MembersInjector.create(userFriendlyDateBuilderProvider, provideOfflineDataStoreProvider, FormNameExtractor_Factory.create());
        // Adapter construction takes the typeface builder and build services, and its injector
        // then fills the date builder, the offline store and the form name extractor.
        this.inboxTaskListAdapterProvider = InboxTaskListAdapter_Factory.create(inboxTaskListAdapterMembersInjector, typefaceBuilderProvider, provideBuildServicesProvider);
        this.dateBracketCalculatorProvider = DateBracketCalculator_Factory.create(stringResourceBankProvider);
        // The header builder groups tasks using the date bracket calculator, a DateConverter
        // factory created inline, and string resources. It is reused by four task list
        // interactors.
        this.taskListHeaderBuilderProvider = TaskListHeaderBuilder_Factory.create(dateBracketCalculatorProvider, DateConverter_Factory.create(), stringResourceBankProvider);
        this.draftsDataInteractorProvider = DraftsDataInteractor_Factory.create(postExecutionThreadProvider, threadExecutorProvider, provideDraftsDataStoreProvider, taskListHeaderBuilderProvider, eventBusProvider);
        // The remote synchronizer writes server results into the task and sync item stores and
        // uses the drafts interactor. It must therefore follow all three of those providers.
        this.remoteTaskSynchronizerProvider = RemoteTaskSynchronizer_Factory.create(provideTaskDataStoreProvider, provideSyncItemDataStoreProvider, draftsDataInteractorProvider);
        // Three interactors feed the inbox list. This one fetches tasks through the API and the
        // synchronizer, the next reads them from the task store, and the one after filters stored
        // tasks; all three build headers with the header builder.
        this.taskListUpdateDataInteractorProvider = TaskListUpdateDataInteractor_Factory.create(provideK2ApiServiceProvider, postExecutionThreadProvider, threadExecutorProvider, remoteTaskSynchronizerProvider, taskListHeaderBuilderProvider, eventBusProvider);
        this.taskListReadFromDBInteractorProvider = TaskListReadFromDBInteractor_Factory.create(postExecutionThreadProvider, threadExecutorProvider, taskListHeaderBuilderProvider, provideTaskDataStoreProvider, eventBusProvider);
        this.taskListFilteringInteractorProvider = TaskListFilteringInteractor_Factory.create(threadExecutorProvider, postExecutionThreadProvider, provideTaskDataStoreProvider, taskListHeaderBuilderProvider);
        // The list presenter also takes the cache ServiceProvider binding, not the sync one,
        // alongside device details, the Logger and the event bus.
        this.inboxTaskListPresenterProvider = InboxTaskListPresenter_Factory.create(taskListUpdateDataInteractorProvider, taskListReadFromDBInteractorProvider, deviceTypeManagerProvider, provideCacheServiceProvider, taskListFilteringInteractorProvider, loggerProvider, eventBusProvider);
        this.provideInboxListPresenterProvider = PresenterModule_ProvideInboxListPresenterFactory.create(builder.presenterModule, inboxTaskListPresenterProvider);
        // The list fragment injector receives the adapter provider and the presenter binding.
        this.inboxTaskListFragmentMembersInjector = InboxTaskListFragment_MembersInjector.create(inboxTaskListAdapterProvider, provideInboxListPresenterProvider, typefaceBuilderProvider, eventBusProvider, deviceTypeManagerProvider, stringResourceBankProvider, networkAvailabilityProvider);
        this.updateTaskInteractorProvider = UpdateTaskInteractor_Factory.create(provideK2ApiServiceProvider, postExecutionThreadProvider, threadExecutorProvider, provideTaskDataStoreProvider);
        // The sync-task interactor receives the sync ServiceProvider binding, the sync item store,
        // the task store, the event bus and the drafts interactor.
        this.syncTaskDataInteractorProvider = SyncTaskDataInteractor_Factory.create(threadExecutorProvider, provideSyncItemDataStoreProvider, provideTaskDataStoreProvider, provideSyncServiceProvider, eventBusProvider, draftsDataInteractorProvider);
        this.shareCommandInvokerProvider = ShareCommandInvoker_Factory.create(threadExecutorProvider, postExecutionThreadProvider, provideSyncItemDataStoreProvider);
        this.defaultServerFeaturesManagerProvider = DefaultServerFeaturesManager_Factory.create(keyValueStoreProvider);
        this.provideServerFeaturesManagerProvider = ProviderModule_ProvideServerFeaturesManagerFactory.create(builder.providerModule, defaultServerFeaturesManagerProvider);
        // The drafts manager depends on the server features manager binding wired just above. That
        // binding is built from DefaultServerFeaturesManager, which takes only the key-value
        // store.
        this.defaultDraftsManagerProvider = DefaultDraftsManager_Factory.create(draftsDataInteractorProvider, provideServerFeaturesManagerProvider, networkAvailabilityProvider, updateTaskInteractorProvider, provideTaskDataStoreProvider);
        this.provideDraftsManagerProvider = ProviderModule_ProvideDraftsManagerFactory.create(builder.providerModule, defaultDraftsManagerProvider);
        // The detail presenter takes nineteen providers by position. Several share a type with a
        // neighbour's role only by name, so the order must match the presenter factory exactly.
        // DateConverter and FormNameExtractor factories are again created inline here.
        this.inboxTaskDetailPresenterProvider = InboxTaskDetailPresenter_Factory.create(dateBracketCalculatorProvider, DateConverter_Factory.create(), updateTaskInteractorProvider, provideOfflineDataStoreProvider, deviceTypeManagerProvider, provideLoginServiceProvider, provideInboxDetailWireframeProvider, networkAvailabilityProvider, syncTaskDataInteractorProvider, shareCommandInvokerProvider,
                stringResourceBankProvider, provideBuildServicesProvider, FormNameExtractor_Factory.create(), providePreferencesBankProvider, loggerProvider, provideCacheServiceProvider, eventBusProvider, provideDraftsManagerProvider, draftsDataInteractorProvider);
        this.toastMakerServiceProvider = ToastMakerService_Factory.create(contextProvider);
        // The task action wireframe needs only the toast service, which in turn needs only the
        // Context.
        this.taskActionWireframeProvider = TaskActionWireframe_Factory.create(toastMakerServiceProvider);
        this.inboxTaskDetailFragmentMembersInjector = InboxTaskDetailFragment_MembersInjector.create(inboxTaskDetailPresenterProvider, userFriendlyDateBuilderProvider, taskActionWireframeProvider, eventBusProvider, typefaceBuilderProvider);
        // The detail activity injector fills the concrete PreferencesBank, the Logger, the error
        // view handler and string resources.
        this.inboxTaskDetailActivityMembersInjector = InboxTaskDetailActivity_MembersInjector.create(preferencesBankProvider, loggerProvider, errorStateViewHandlerProvider, stringResourceBankProvider);
    }

    /**
     * Every provider this method passes on is either assigned in this method first or was set by
     * initializeProviders, which the constructor calls before it.
     */
    private void initializeRemainingProviders(Builder builder) {
        // The task actions presenter reuses the sync-task interactor and the state handler bridge
        // from the first method.
        this.taskActionsPresenterProvider = TaskActionsPresenter_Factory.create(syncTaskDataInteractorProvider, loggerProvider, deviceTypeManagerProvider, stringResourceBankProvider, provideBuildServicesProvider, errorStateHandlerProvider);
        this.snappyDBUserDataStoreServiceProvider = SnappyDBUserDataStoreService_Factory.create(snappyDBProvider, loggerProvider);
        // The user data store follows the same DataStoreModule pattern as the other SnappyDB
        // stores.
        this.provideUserDataStoreProvider = DataStoreModule_ProvideUserDataStoreFactory.create(builder.dataStoreModule, snappyDBUserDataStoreServiceProvider);
        // The user search interactor receives defaultLoginServiceProvider, the concrete login
        // service, rather than the UserSessionModule binding that other consumers get.
        this.userSearchInteractorProvider = UserSearchInteractor_Factory.create(provideK2ApiServiceProvider, postExecutionThreadProvider, threadExecutorProvider, provideUserDataStoreProvider, defaultLoginServiceProvider, loggerProvider);
        this.userSearchPresenterProvider = UserSearchPresenter_Factory.create(userSearchInteractorProvider);
        // The task actions activity injector gets a SleepDateResolver factory created inline,
        // together with both presenters and several shared helpers.
        this.taskActionsActivityMembersInjector = TaskActionsActivity_MembersInjector.create(taskActionsPresenterProvider, userSearchPresenterProvider, typefaceBuilderProvider, toastMakerServiceProvider, userFriendlyDateBuilderProvider, SleepDateResolver_Factory.create(), loggerProvider, eventBusProvider);
        // The outbox detail activity injector fills only the error view handler.
        this.outboxDetailActivityMembersInjector = OutboxDetailActivity_MembersInjector.create(errorStateViewHandlerProvider);
    }

    /**
     * Each inject method reuses the injector built at construction. Every call runs get() on that
     * injector's providers again, so the target receives whatever those providers return at that
     * moment.
     */
    @Override
    public void inject(RootAppContentActivity rootAppContentActivity) {
        rootAppContentActivityMembersInjector.injectMembers(rootAppContentActivity);
    }

    /**
     * Only the error view handler is set on the outbox detail activity.
     */
    @Override
    public void inject(OutboxDetailActivity outboxDetailActivity) {
        outboxDetailActivityMembersInjector.injectMembers(outboxDetailActivity);
    }

    /**
     * Fills both presenters and the helper services on the task actions activity.
     */
    @Override
    public void inject(TaskActionsActivity taskActionsActivity) {
        taskActionsActivityMembersInjector.injectMembers(taskActionsActivity);
    }

    @Override
    public void inject(InboxTaskDetailActivity inboxTaskDetailActivity) {
        inboxTaskDetailActivityMembersInjector.injectMembers(inboxTaskDetailActivity);
    }

    /**
     * Fills the detail presenter, the date builder, the task action wireframe, the event bus and
     * the typeface builder on the detail fragment.
     */
    @Override
    public void inject(InboxTaskDetailFragment inboxTaskDetailFragment) {
        inboxTaskDetailFragmentMembersInjector.injectMembers(inboxTaskDetailFragment);
    }

    /**
     * Fills the adapter, the list presenter and the shared helpers on the inbox list fragment.
     */
    @Override
    public void inject(InboxTaskListFragment inboxTaskListFragment) {
        inboxTaskListFragmentMembersInjector.injectMembers(inboxTaskListFragment);
    }

    /**
     * The Builder collects the inputs for the component. Only applicationComponent and
     * taskListModule can be supplied by a caller; every other module field is filled in by
     * build().
     */
    public static final class Builder {
        /**
         * These six module fields have no setters, so build() always fills them with new default
         * instances.
         */
        private NetworkModule networkModule;
        private ApplicationComponent applicationComponent;
        private TaskListModule taskListModule;
        private UserSessionModule userSessionModule;
        private ProviderModule providerModule;
        private DataStoreModule dataStoreModule;
        private PresenterModule presenterModule;
        private NavigationModule navigationModule;

        /**
         * The Builder is private, so callers must obtain one through
         * DaggerTaskListComponent.builder().
         */
        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Preconditions.checkNotNull throws a NullPointerException right away, so a null
            // argument fails at this setter rather than later in build().
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder taskListModule(TaskListModule taskListModule) {
            // A null module is rejected here in the same way.
            this.taskListModule = Preconditions.checkNotNull(taskListModule);
            return this;
        }

        /**
         * build() fills in the defaultable modules, checks the two required inputs, and only then
         * constructs the component. A failed check leaves nothing partly wired.
         */
        public TaskListComponent build() {
            // Each module that can be built with a no-argument constructor is created here when
            // absent.
            if (providerModule == null) {
                providerModule = new ProviderModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (userSessionModule == null) {
                userSessionModule = new UserSessionModule();
            }
            if (dataStoreModule == null) {
                dataStoreModule = new DataStoreModule();
            }
            if (presenterModule == null) {
                presenterModule = new PresenterModule();
            }
            if (navigationModule == null) {
                navigationModule = new NavigationModule();
            }
            // TaskListModule is required because it supplies the FragmentActivity used by all
            // three wireframes.
            if (taskListModule == null) {
                throw new IllegalStateException(TaskListModule.class.getCanonicalName() + " must be set");
            }
            // ApplicationComponent is required because every bridge provider reads from it.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // The constructor wires all providers immediately, so any failure during wiring
            // surfaces from this call.
            return new DaggerTaskListComponent(this);
        }
    }

    /**
     * Each bridge class adapts one ApplicationComponent method into a Provider. These bridges,
     * apart from the database one, reject a null result with a NullPointerException carrying the
     * message shown.
     */
    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager implements Provider<DeviceDetailsManager> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DeviceDetailsManager get() {
            // Calls deviceDetailsManager() on every get(); nothing is cached in this class.
            return Preconditions.checkNotNull(applicationComponent.deviceDetailsManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank implements Provider<StringResourceAtm> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StringResourceAtm get() {
            // The method called is stringResourceAtm(), and the result is typed as
            // StringResourceAtm.
            return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider implements Provider<NetworkAvailability> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public NetworkAvailability get() {
            // Network availability is fetched anew from the application component on each get().
            return Preconditions.checkNotNull(applicationComponent.networkAvailability(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread implements Provider<PostExecutionThread> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public PostExecutionThread get() {
            // The post-execution thread is fetched from the application component on each get(),
            // and a null result fails here.
            return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler implements Provider<StateHandler> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StateHandler get() {
            // The method called is stateHandler(), even though the class name refers to an error
            // state handler.
            return Preconditions.checkNotNull(applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor implements Provider<Executor> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Executor get() {
            // The method called is executor(), and its result backs threadExecutorProvider.
            return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager implements Provider<DataStoreManager> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DataStoreManager get() {
            // The data store manager is used only by DefaultLoginService in this component.
            return Preconditions.checkNotNull(applicationComponent.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging implements Provider<Logger> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Logger get() {
            // The method called is logger(), despite the class name mentioning developer logging.
            return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore implements Provider<KeyValueStore> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public KeyValueStore get() {
            // The key-value store backs login, the timeout service, server settings, server
            // features, push registration and the server features manager.
            return Preconditions.checkNotNull(applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus implements Provider<EventBusProvider> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public EventBusProvider get() {
            // The event bus comes from eventBusProvider() on the application component.
            return Preconditions.checkNotNull(applicationComponent.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context implements Provider<Context> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Context get() {
            // A null Context fails here, on the first get() from any of the many factories that
            // take it.
            return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB implements Provider<DB> {
        private final ApplicationComponent applicationComponent;

        com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        @Nullable
        public DB get() {
            // Whatever database() returns, including null, is passed straight to the SnappyDB
            // store factories.
            return applicationComponent.database();
        }
    }
}
