/*
 * Wires the object graph for the three menu views (BaseMenu, StandardMenu and WorkspaceMenu) as a
 * Dagger component. The Builder collects a required MenuModule and ApplicationComponent and fills
 * in default instances of the other modules. It then hands itself to the constructor, which runs
 * initialize once to link every field to the providers it depends on. The menus' dependencies are
 * requested only when an inject method runs a members injector, which pulls presenters, the
 * typeface builder and other values through those providers. Application-wide services such as the
 * logger, executor and database come from small nested adapters that ask the ApplicationComponent
 * on every get().
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.datastore.SnappyDBAppFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService_Factory;
import com.k2.mobile.datastore.SnappyDBWorkspaceDataStore;
import com.k2.mobile.datastore.SnappyDBWorkspaceDataStore_Factory;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.K2DefaultWorkspaceBuilder;
import com.k2.mobile.domain.common.K2DefaultWorkspaceBuilder_Factory;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.common.WorkspaceDataStore;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.logout.UserOfflineDataChecker_Factory;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.interactors.workspace.WorkspaceInteractor;
import com.k2.mobile.domain.menu.interactors.workspace.WorkspaceInteractor_Factory;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter_Factory;
import com.k2.mobile.domain.menu.presenters.standard.StandardMenuPresenter;
import com.k2.mobile.domain.menu.presenters.standard.StandardMenuPresenter_Factory;
import com.k2.mobile.domain.menu.presenters.workspace.WorkspaceMenuPresenter;
import com.k2.mobile.domain.menu.presenters.workspace.WorkspaceMenuPresenter_Factory;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor_Factory;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager;
import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager_Factory;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager_Factory;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService;
import com.k2.mobile.domain.webform.DefaultCacheSettingsService_Factory;
import com.k2.mobile.domain.webform.FormNameExtractor_Factory;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.k2.mobile.domain.webform.caching.CacheInteractor_Factory;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor_Factory;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.DefaultRootWireframe;
import com.k2.mobile.presentation.DefaultRootWireframe_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_Factory;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe_MembersInjector;
import com.k2.mobile.presentation.forms.DefaultFormsWireframe;
import com.k2.mobile.presentation.forms.DefaultFormsWireframe_Factory;
import com.k2.mobile.presentation.forms.DefaultFormsWireframe_MembersInjector;
import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.menu.BaseMenu_MembersInjector;
import com.k2.mobile.presentation.menu.standard.StandardMenu;
import com.k2.mobile.presentation.menu.standard.StandardMenu_MembersInjector;
import com.k2.mobile.presentation.menu.workspace.WorkspaceMenu;
import com.k2.mobile.presentation.menu.workspace.WorkspaceMenu_MembersInjector;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_Factory;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe_MembersInjector;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.FragmentBrowserManager;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.settings.ApplicationSettings_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe_Factory;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe_MembersInjector;
import com.k2.mobile.presentation.workspace.adapter.WorkspaceMenuItemsAdapter;
import com.k2.mobile.presentation.workspace.adapter.WorkspaceMenuItemsAdapter_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Holds one Provider or MembersInjector per binding. The fields are written only in initialize and
 * read by later factories and by the three inject methods, so the instance is usable only once its
 * constructor has returned.
 */
public final class DaggerMenuComponent implements MenuComponent {
  /**
   * The root navigation wireframe as the presenters see it: NavigationModule's view of
   * defaultRootWireframeProvider, passed to all three presenter factories.
   */
  private Provider<MenuContract.Wireframe> menuWireframe;
  private Provider<StringResourceAtm> stringResourceAtm;
  /**
   * Sets only the base presenter on a BaseMenu; StandardMenu and WorkspaceMenu have their own
   * injectors, which also set that presenter.
   */
  private MembersInjector<BaseMenu> baseMenuMembersInjector;
  private Provider<BaseMenuPresenter> baseMenuPresenterProvider;
  private Provider<DeviceDetailsManager> deviceDetailsManager;
  private Provider<Logger> logger;
  private Provider<PreferencesBank> preferencesBankProvider;
  private Provider<PreferencesAtm> preferencesAtm;
  private Provider<ServerFeaturesManager> serverFeaturesManager;
  private Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider;
  private Provider<KeyValueStore> keyValueStore;
  private Provider<DefaultServerSettingsManager> defaultServerSettingsManagerProvider;
  private MembersInjector<StandardMenu> standardMenuMembersInjector;
  private Provider<DefaultRootWireframe> defaultRootWireframeProvider;
  private MembersInjector<DefaultInboxWireframe> defaultInboxWireframeMembersInjector;
  private Provider<DefaultInboxWireframe> defaultInboxWireframe;
  private Provider<InboxListContract.Wireframe> inboxListWireframeProvider;
  private Provider<InboxDetailContract.Wireframe> inboxDetailWireframeProvider;
  private MembersInjector<DefaultFormsWireframe> defaultFormsWireframeMembersInjector;
  private Provider<DefaultFormsWireframe> defaultFormsWireframe;
  private Provider<ApplicationFormsContract.WireFrame> formsWireframeProvider;
  private MembersInjector<DefaultOutboxWireframe> defaultOutboxWireframeMembersInjector;
  private Provider<DefaultOutboxWireframe> defaultOutboxWireframe;
  private Provider<OutboxListContract.Wireframe> outboxDetailWireframeProvider;
  private Provider<OutboxDetailContract.Wireframe> outboxListWireframeProvider;
  private MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector;
  private Provider<DefaultDraftsWireframe> defaultDraftsWireframe;
  private Provider<DraftsListContract.Wireframe> draftsListWireframeProvider;
  private Provider<Context> context;
  private Provider<StandardMenuPresenter> standardMenuPresenterProvider;
  private Provider<LoginService> loginServiceProvider;
  private Provider<TypefaceBuilder> typefaceBuilderProvider;
  private Provider<ApplicationSettings> applicationSettingsProvider;
  private Provider<TokenFetcher> tokenFetcherProvider;
  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;
  private Provider<DefaultLoginService> defaultLoginServiceProvider;
  private Provider<DataStoreManager> dataStoreManager;
  private Provider<K2DefaultWorkspaceBuilder> k2DefaultWorkspaceBuilderProvider;
  /**
   * Database handle from the application component. Unlike the other adapter-backed providers, its
   * get() may return null, and every SnappyDB store factory in initialize receives this same
   * provider.
   */
  private Provider<DB> snappyDB;
  private Provider<AndroidWebFormAuthenticator> webFormAuthenticatorProvider;
  private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;
  private Provider<WorkspaceDataStore> workspaceDataStore;
  private Provider<SnappyDBWorkspaceDataStore> snappyDBWorkspaceDataStoreProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<Executor> executorProvider;
  private Provider<WorkspaceInteractor> workspaceInteractorProvider;
  private Provider<WorkspaceMenuPresenter> workspaceMenuPresenterProvider;
  private Provider<WorkspaceMenuItemsAdapter> workspaceMenuItemsAdapterProvider;
  private MembersInjector<WorkspaceMenu> workspaceMenuMembersInjector;
  private Provider<FragmentBrowserManager> fragmentBrowserManagerProvider;
  /**
   * Activity from the caller-supplied MenuModule; the inbox, forms, outbox and drafts wireframe
   * factories and the root wireframe all take it.
   */
  private Provider<FragmentActivity> fragmentActivityProvider;
  private Provider<SyncItemDataStore> provideSyncItemDataStoreProvider;
  private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStoreProvider;
  private Provider<OutboxListInteractor> outboxListInteractorProvider;
  private Provider<DraftsDataStore> provideDraftsDataStoreProvider;
  private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStoreProvider;
  private Provider<TaskListHeaderBuilder> taskListHeaderBuilderProvider;
  private Provider<DateBracketCalculator> dateBracketCalculatorProvider;
  private Provider<EventBusProvider> getEventBusProvider;
  private Provider<DraftsDataInteractor> draftsDataInteractorProvider;
  private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;
  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;
  private Provider<TaskDataStore> provideTaskDataStoreProvider;
  private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;
  private Provider<AppFormsDataStore> provideAppFormsDataStoreProvider;
  private Provider<SnappyDBAppFormsDataStore> snappyDBAppFormsDataStoreProvider;
  private Provider<HighPriorityUrlDataStore> provideHighPriorityDataStoreProvider;
  private Provider<SnappyDBHighPriorityCachingDataStore> snappyDBHighPriorityCachingDataStoreProvider;
  private Provider<NetworkAvailability> networkAvailabilityProvider;
  private Provider<BuildServices> provideBuildServicesProvider;
  private Provider<CacheSettingsService> provideCacheSettingsProvider;
  private Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;
  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;
  private Provider<ConnectionBuilder> connectionBuilderProvider;
  private Provider<K2ApiWebService> provideK2ApiServiceProvider;
  private Provider<StateHandler> getErrorStateHandlerProvider;
  private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;
  private Provider<ServerResponseParser> provideServerResponseParserProvider;
  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;
  private Provider<FormDetailsInteractor> formDetailsInteractorProvider;
  private Provider<CacheInteractor> cacheInteractorProvider;
  private Provider<UserOfflineDataChecker> userOfflineDataCheckerProvider;
  private Provider<ServerSettingsManager> provideServerSettingsManagerProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that MenuModule
   * and ApplicationComponent are present; the assert on the builder runs only when Java assertions
   * are enabled.
   */
  private DaggerMenuComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set menuModule and applicationComponent on the returned Builder before build(),
   * or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Providers are created in dependency order: each factory keeps the providers passed to it.
  private void initialize(final Builder builder) {

    // Adapter providers over the parent component come first because the token, login and
    // authentication factories below take keyValueStore, context and logger as inputs; a field
    // still null at its create call would be handed on as null.
    this.keyValueStore = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(builder.applicationComponent);

    this.context = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(builder.applicationComponent);

    this.logger = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(builder.applicationComponent);

    // The token chain goes from the concrete class to the interface: NetworkModule wraps the ADAL
    // fetcher factory into the TokenFetcher provider that both the login service and the Retrofit
    // web service use.
    this.adalTokenFetcherProvider = AdalTokenFetcher_Factory.create(context, logger);

    this.tokenFetcherProvider = NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, this.adalTokenFetcherProvider);

    // The web form authenticator needs only the context; UserSessionModule exposes it as
    // WebFormAuthenticator, which only DefaultLoginService consumes.
    this.webFormAuthenticatorProvider = AndroidWebFormAuthenticator_Factory.create(context);

    this.provideWebFormAuthenticatorProvider = UserSessionModule_ProvideWebFormAuthenticatorFactory.create(builder.userSessionModule, this.webFormAuthenticatorProvider);

    this.dataStoreManager = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(builder.applicationComponent);

    // All four inputs must already be assigned: key/value store, token fetcher, web form
    // authenticator and data store manager. UserSessionModule then publishes the service as the
    // LoginService provider used by the cache settings service, the web service and all three
    // presenters.
    this.defaultLoginServiceProvider = DefaultLoginService_Factory.create(keyValueStore, tokenFetcherProvider, provideWebFormAuthenticatorProvider, dataStoreManager);

    this.loginServiceProvider = UserSessionModule_ProvideLoginServiceFactory.create(builder.userSessionModule, defaultLoginServiceProvider);

    // The activity comes from the MenuModule set on the builder, which is why build() refuses to
    // run without one.
    this.fragmentActivityProvider = MenuModule_ProvideActivityFactory.create(builder.menuModule);

    // This one FragmentBrowserManager provider feeds the members injectors of all four section
    // wireframes below.
    this.fragmentBrowserManagerProvider = NavigationModule_ProvideFragmentBrowserManagerFactory.create(builder.navigationModule);

    // Each section wireframe is wired the same way: a members injector that sets its
    // FragmentBrowserManager, a factory that takes that injector plus the activity, then
    // NavigationModule methods that publish it under its contract interfaces.
    this.defaultInboxWireframeMembersInjector = DefaultInboxWireframe_MembersInjector.create(fragmentBrowserManagerProvider);

    this.defaultInboxWireframe = DefaultInboxWireframe_Factory.create(defaultInboxWireframeMembersInjector, fragmentActivityProvider);

    this.inboxListWireframeProvider = NavigationModule_ProvideInboxListWireframeFactory.create(builder.navigationModule, defaultInboxWireframe);

    // The inbox list and detail contracts are both backed by the same defaultInboxWireframe
    // provider, so the root wireframe reaches one implementation through two interfaces.
    this.inboxDetailWireframeProvider = NavigationModule_ProvideInboxDetailWireframeFactory.create(builder.navigationModule, defaultInboxWireframe);

    this.defaultFormsWireframeMembersInjector = DefaultFormsWireframe_MembersInjector.create(fragmentBrowserManagerProvider);

    this.defaultFormsWireframe = DefaultFormsWireframe_Factory.create(defaultFormsWireframeMembersInjector, fragmentActivityProvider);

    this.formsWireframeProvider = NavigationModule_ProvideFormsWireframeFactory.create(builder.navigationModule, defaultFormsWireframe);

    this.defaultOutboxWireframeMembersInjector = DefaultOutboxWireframe_MembersInjector.create(fragmentBrowserManagerProvider);

    this.defaultOutboxWireframe = DefaultOutboxWireframe_Factory.create(defaultOutboxWireframeMembersInjector, fragmentActivityProvider);

    this.outboxDetailWireframeProvider = NavigationModule_ProvideOutboxDetailWireframeFactory.create(builder.navigationModule, defaultOutboxWireframe);

    // As with the inbox, two contract providers wrap the single defaultOutboxWireframe provider.
    this.outboxListWireframeProvider = NavigationModule_ProvideOutboxListWireframeFactory.create(builder.navigationModule, defaultOutboxWireframe);

    this.defaultDraftsWireframeMembersInjector = DefaultDraftsWireframe_MembersInjector.create(fragmentBrowserManagerProvider);

    this.defaultDraftsWireframe = DefaultDraftsWireframe_Factory.create(defaultDraftsWireframeMembersInjector, fragmentActivityProvider);

    this.draftsListWireframeProvider = NavigationModule_ProvideDraftsWireframeFactory.create(builder.navigationModule, defaultDraftsWireframe);

    // Built before the root wireframe because DefaultRootWireframe takes this concrete settings
    // manager directly; later, ProviderModule wraps the same provider as ServerSettingsManager for
    // the presenters.
    this.defaultServerSettingsManagerProvider = DefaultServerSettingsManager_Factory.create(keyValueStore);

    this.stringResourceAtm = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(builder.applicationComponent);

    // Gathers the activity, the six section contract providers, the logger, the server settings
    // manager and string resources. The argument order must match the factory's create signature,
    // and the two outbox providers go in as the detail-named field first, then the list-named one.
    this.defaultRootWireframeProvider = DefaultRootWireframe_Factory.create(DaggerMenuComponent.this.fragmentActivityProvider, inboxListWireframeProvider, inboxDetailWireframeProvider, formsWireframeProvider, outboxDetailWireframeProvider, outboxListWireframeProvider, draftsListWireframeProvider, logger, defaultServerSettingsManagerProvider, stringResourceAtm);

    // Presenters receive this provider as MenuContract.Wireframe; it is the only consumer of
    // defaultRootWireframeProvider.
    this.menuWireframe = NavigationModule_ProvideRootWireframeFactory.create(builder.navigationModule, DaggerMenuComponent.this.defaultRootWireframeProvider);

    // Device details go to the three presenters only.
    this.deviceDetailsManager = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(builder.applicationComponent);

    this.preferencesBankProvider = PreferencesBank_Factory.create(DaggerMenuComponent.this.context, stringResourceAtm);

    // UserSessionModule exposes the bank as PreferencesAtm, which the cache settings service and
    // the three presenters read; the bank itself needs the context and string resources.
    this.preferencesAtm = UserSessionModule_ProvidePreferencesBankFactory.create(builder.userSessionModule, DaggerMenuComponent.this.preferencesBankProvider);

    this.defaultServerFeaturesManagerProvider = DefaultServerFeaturesManager_Factory.create(DaggerMenuComponent.this.keyValueStore);

    // ServerFeaturesManager reaches the three presenters, the workspace menu item adapter and the
    // WorkspaceMenu injector, all through this one provider backed by the key/value store.
    this.serverFeaturesManager = ProviderModule_ProvideServerFeaturesManagerFactory.create(builder.providerModule, DaggerMenuComponent.this.defaultServerFeaturesManagerProvider);

    this.executorProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(builder.applicationComponent);

    // Executor and post-execution thread form the pair taken by the outbox, drafts, workspace and
    // cache interactors, which receive them as (post-execution thread, executor).
    // UserOfflineDataChecker receives them the other way round, as (executor, post-execution
    // thread).
    this.postExecutionThreadProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(builder.applicationComponent);

    this.snappyDB = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(builder.applicationComponent);

    this.snappyDbSyncItemDataStoreProvider = SnappyDbSyncItemDataStore_Factory.create(snappyDB, logger);

    // Each SnappyDB store follows one pattern: the concrete store is built on snappyDB, plus the
    // logger or other inputs, then a DataStoreModule method exposes it under its domain interface,
    // and only that interface provider is passed on.
    this.provideSyncItemDataStoreProvider = DataStoreModule_ProvideSyncItemDataStoreFactory.create(builder.dataStoreModule, snappyDbSyncItemDataStoreProvider);

    // The outbox list interactor reads the sync item store; no menu uses it directly, but it feeds
    // UserOfflineDataChecker.
    this.outboxListInteractorProvider = OutboxListInteractor_Factory.create(postExecutionThreadProvider, executorProvider, provideSyncItemDataStoreProvider);

    this.snappyDBDraftsDataStoreProvider = SnappyDBDraftsDataStore_Factory.create(snappyDB, logger);

    this.provideDraftsDataStoreProvider = DataStoreModule_ProvideDraftsDataStoreFactory.create(builder.dataStoreModule, snappyDBDraftsDataStoreProvider);

    this.dateBracketCalculatorProvider = DateBracketCalculator_Factory.create(stringResourceAtm);

    // Task list headers use date brackets computed from string resources, plus a DateConverter
    // factory that is created inline and kept in no field.
    this.taskListHeaderBuilderProvider = TaskListHeaderBuilder_Factory.create(dateBracketCalculatorProvider, DateConverter_Factory.create(), stringResourceAtm);

    this.getEventBusProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(builder.applicationComponent);

    // The drafts interactor adds the header builder and the event bus to the thread pair and the
    // drafts store.
    this.draftsDataInteractorProvider = DraftsDataInteractor_Factory.create(postExecutionThreadProvider, executorProvider, provideDraftsDataStoreProvider, taskListHeaderBuilderProvider, getEventBusProvider);

    this.snappyDBOfflineFormsDataStoreProvider = SnappyDBOfflineFormsDataStore_Factory.create(snappyDB, logger, context);

    this.provideOfflineDataStoreProvider = DataStoreModule_ProvideOfflineDataStoreFactory.create(builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);

    // The offline forms store must be wired before the task store, because
    // SnappyDBTaskDataStoreService takes the OfflineFormsDataStore provider as its third input.
    this.snappyDBTaskDataStoreServiceProvider = SnappyDBTaskDataStoreService_Factory.create(snappyDB, logger, provideOfflineDataStoreProvider);

    this.provideTaskDataStoreProvider = DataStoreModule_ProvideTaskDataStoreFactory.create(builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);

    this.snappyDBAppFormsDataStoreProvider = SnappyDBAppFormsDataStore_Factory.create(snappyDB);

    this.provideAppFormsDataStoreProvider = DataStoreModule_ProvideAppFormsDataStoreFactory.create(builder.dataStoreModule, snappyDBAppFormsDataStoreProvider);

    this.snappyDBHighPriorityCachingDataStoreProvider = SnappyDBHighPriorityCachingDataStore_Factory.create(snappyDB);

    // The app forms and high priority stores take only the database, with no logger.
    this.provideHighPriorityDataStoreProvider = DataStoreModule_ProvideHighPriorityDataStoreFactory.create(builder.dataStoreModule, snappyDBHighPriorityCachingDataStoreProvider);

    this.networkAvailabilityProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(builder.applicationComponent);

    // BuildServices has no inputs: DefaultBuildServices_Factory is created inline and wrapped by
    // UserSessionModule.
    this.provideBuildServicesProvider = UserSessionModule_ProvideBuildServicesFactory.create(builder.userSessionModule, DefaultBuildServices_Factory.create());

    // Cache settings depend on login state, network availability, preferences, build services and
    // strings, so loginServiceProvider and preferencesAtm must already be assigned at this point.
    this.defaultCacheSettingsServiceProvider = DefaultCacheSettingsService_Factory.create(loginServiceProvider, networkAvailabilityProvider, preferencesAtm, provideBuildServicesProvider, stringResourceAtm);

    this.provideCacheSettingsProvider = UserSessionModule_ProvideCacheSettingsFactory.create(builder.userSessionModule, this.defaultCacheSettingsServiceProvider);

    this.connectionBuilderProvider = ConnectionBuilder_Factory.create(executorProvider);

    this.defaultServerResponseParserProvider = DefaultServerResponseParser_Factory.create(logger);

    this.provideServerResponseParserProvider = NetworkModule_ProvideServerResponseParserFactory.create(builder.networkModule, defaultServerResponseParserProvider);

    // The response parser is consumed only by the exception extractor, which also takes the
    // context and logger.
    this.requestExceptionExtractorProvider = RequestExceptionExtractor_Factory.create(context, logger, provideServerResponseParserProvider);

    this.getErrorStateHandlerProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(builder.applicationComponent);

    // The Retrofit web service has the widest set of inputs: token fetcher, logger, login service,
    // connection builder on the executor, exception extractor, error state handler and event bus.
    // Each of these fields is assigned above this line.
    this.retrofitK2ApiWebServiceProvider = RetrofitK2ApiWebService_Factory.create(tokenFetcherProvider, logger, loginServiceProvider, connectionBuilderProvider, requestExceptionExtractorProvider, getErrorStateHandlerProvider, getEventBusProvider);

    this.provideK2ApiServiceProvider = NetworkModule_ProvideK2ApiServiceFactory.create(builder.networkModule, retrofitK2ApiWebServiceProvider);

    // Form details go through the K2ApiWebService interface, not the Retrofit class, with a
    // FormNameExtractor factory created inline.
    this.formDetailsInteractorProvider = FormDetailsInteractor_Factory.create(provideK2ApiServiceProvider, FormNameExtractor_Factory.create());

    // The cache interactor collects the task, offline, app forms and high priority stores, plus
    // cache settings, form details and another inline FormNameExtractor factory. That makes it the
    // deepest dependency behind the offline data check.
    this.cacheInteractorProvider = CacheInteractor_Factory.create(postExecutionThreadProvider, executorProvider, provideTaskDataStoreProvider, provideOfflineDataStoreProvider, FormNameExtractor_Factory.create(), provideAppFormsDataStoreProvider, provideHighPriorityDataStoreProvider, provideCacheSettingsProvider, formDetailsInteractorProvider, logger);

    // UserOfflineDataChecker joins the outbox, drafts and cache interactors with the app forms and
    // task stores. All three presenters take it, so every presenter sits on top of everything from
    // the database to the network stack.
    this.userOfflineDataCheckerProvider = UserOfflineDataChecker_Factory.create(executorProvider, postExecutionThreadProvider, outboxListInteractorProvider, draftsDataInteractorProvider, cacheInteractorProvider, provideAppFormsDataStoreProvider, provideTaskDataStoreProvider);

    this.provideServerSettingsManagerProvider = ProviderModule_ProvideServerSettingsManagerFactory.create(builder.providerModule, this.defaultServerSettingsManagerProvider);

    // BaseMenuPresenter takes nine providers; unlike the standard and workspace presenter
    // factories below, its factory has no members injector argument.
    this.baseMenuPresenterProvider = BaseMenuPresenter_Factory.create(DaggerMenuComponent.this.loginServiceProvider, menuWireframe, stringResourceAtm, deviceDetailsManager, logger, preferencesAtm, serverFeaturesManager, userOfflineDataCheckerProvider, provideServerSettingsManagerProvider);

    this.baseMenuMembersInjector = BaseMenu_MembersInjector.create(baseMenuPresenterProvider);

    // The no-op members injector means the standard presenter gets only its constructor inputs,
    // which are the same nine as BaseMenuPresenter's, in the same order.
    this.standardMenuPresenterProvider = StandardMenuPresenter_Factory.create(MembersInjectors.<StandardMenuPresenter>noOp(), loginServiceProvider, menuWireframe, stringResourceAtm, deviceDetailsManager, logger, preferencesAtm, serverFeaturesManager, userOfflineDataCheckerProvider, provideServerSettingsManagerProvider);

    this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(context);

    // The typeface builder and application settings need only the context; both the standard and
    // workspace menu injectors use them.
    this.applicationSettingsProvider = ApplicationSettings_Factory.create(context);

    // A StandardMenu receives both the base presenter and the standard presenter, each fetched
    // from its own provider when injectMembers runs.
    this.standardMenuMembersInjector = StandardMenu_MembersInjector.create(baseMenuPresenterProvider, standardMenuPresenterProvider, typefaceBuilderProvider, applicationSettingsProvider);

    this.k2DefaultWorkspaceBuilderProvider = K2DefaultWorkspaceBuilder_Factory.create(stringResourceAtm);

    // The workspace store needs a default workspace builder as well as the database, string
    // resources and logger.
    this.snappyDBWorkspaceDataStoreProvider = SnappyDBWorkspaceDataStore_Factory.create(snappyDB, k2DefaultWorkspaceBuilderProvider, stringResourceAtm, logger);

    this.workspaceDataStore = DataStoreModule_ProvideWorkspaceDataStoreFactory.create(builder.dataStoreModule, snappyDBWorkspaceDataStoreProvider);

    this.workspaceInteractorProvider = WorkspaceInteractor_Factory.create(postExecutionThreadProvider, executorProvider, workspaceDataStore);

    // Takes the standard presenter's inputs plus the workspace interactor, inserted after the
    // device details manager; the positions must match the factory's create parameters.
    this.workspaceMenuPresenterProvider = WorkspaceMenuPresenter_Factory.create(MembersInjectors.<WorkspaceMenuPresenter>noOp(), loginServiceProvider, menuWireframe, stringResourceAtm, deviceDetailsManager, workspaceInteractorProvider, logger, preferencesAtm, serverFeaturesManager, userOfflineDataCheckerProvider, provideServerSettingsManagerProvider);

    // The menu item adapter also skips members injection and needs only the typeface builder and
    // server features.
    this.workspaceMenuItemsAdapterProvider = WorkspaceMenuItemsAdapter_Factory.create(MembersInjectors.<WorkspaceMenuItemsAdapter>noOp(), typefaceBuilderProvider, serverFeaturesManager);

    // Assigned last because it needs the workspace presenter and adapter providers. A
    // WorkspaceMenu gets six values, more than either other menu.
    this.workspaceMenuMembersInjector = WorkspaceMenu_MembersInjector.create(baseMenuPresenterProvider, workspaceMenuPresenterProvider, typefaceBuilderProvider, workspaceMenuItemsAdapterProvider, applicationSettingsProvider, serverFeaturesManager);

  }

  /**
   * Fills the presenter of an already constructed BaseMenu; the caller owns the menu and must call
   * this before the menu touches its presenter.
   */
  @Override
  public void inject(BaseMenu menu) {
    baseMenuMembersInjector.injectMembers(menu);
  }

  /**
   * Which overload runs is decided by the argument's compile-time type; this one sets both the
   * base and the standard presenter, plus the typeface builder and application settings.
   */
  @Override
  public void inject(StandardMenu menu) {
    standardMenuMembersInjector.injectMembers(menu);
  }

  /**
   * Each call pulls values through the providers again, since initialize wraps none of them for
   * caching; two WorkspaceMenus injected in turn each trigger their own get() calls.
   */
  @Override
  public void inject(WorkspaceMenu menu) {
    workspaceMenuMembersInjector.injectMembers(menu);
  }

  /**
   * Holds the six modules and the parent component until build(). Only applicationComponent and
   * menuModule have setters, so the other five modules are always the no-argument instances that
   * build() creates.
   */
  public static final class Builder {
    private NetworkModule networkModule;
    private UserSessionModule userSessionModule;
    private MenuModule menuModule;
    private NavigationModule navigationModule;
    private ProviderModule providerModule;
    private DataStoreModule dataStoreModule;
    private ApplicationComponent applicationComponent;

    /**
     * Reached only through DaggerMenuComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks run in field order, so a missing MenuModule is reported before a missing
     * ApplicationComponent; with neither set, the exception names MenuModule.
     */
    public MenuComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      if (menuModule == null) {
        // The activity provider has no fallback, so MenuModule cannot be defaulted the way the
        // other modules are.
        throw new IllegalStateException(MenuModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a new component with its own providers. Defaults created on the first
      // build stay in the builder, so a second build() reuses those module instances.
      return new DaggerMenuComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, by Preconditions throwing NullPointerException, rather than later
      // in build(); calling the setter again replaces the earlier value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder menuModule(MenuModule menuModule) {
      // Same rule as applicationComponent: null fails immediately, and the last value set wins.
      this.menuModule = Preconditions.checkNotNull(menuModule);
      return this;
    }
  }

  /**
   * Pattern shared by the nested adapters below: each keeps the parent component and calls its
   * accessor on every get(), never storing the result, so consumers see whatever the
   * ApplicationComponent returns at that moment.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider implements Provider<NetworkAvailability> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkAvailability get() {
      // A null from the parent component fails here with a NullPointerException carrying this
      // message, before it can reach the cache settings service, the only consumer.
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
      // Used by the four thread-pair interactors and the offline data checker; a null here stops
      // their construction at this get().
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The value comes from the accessor deviceDetailsManager(), whatever this class is called.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager implements Provider<DeviceDetailsManager> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceDetailsManager get() {
      return Preconditions.checkNotNull(applicationComponent.deviceDetailsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      // Context feeds the token fetcher, web form authenticator, preferences bank, offline forms
      // store, exception extractor, typeface builder and application settings.
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // Shared by the interactors, the offline data checker and the connection builder.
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
      // Consumed only by DefaultLoginService.
      return Preconditions.checkNotNull(applicationComponent.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus implements Provider<EventBusProvider> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBusProvider get() {
      // Consumed by the drafts interactor and the Retrofit web service.
      return Preconditions.checkNotNull(applicationComponent.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore implements Provider<KeyValueStore> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public KeyValueStore get() {
      // Backs the login service and both the server settings and server features managers.
      return Preconditions.checkNotNull(applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler implements Provider<StateHandler> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StateHandler get() {
      // Consumed only by the Retrofit web service.
      return Preconditions.checkNotNull(applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging implements Provider<Logger> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Logger get() {
      // The value comes from the accessor logger(); most factories in initialize take this
      // provider.
      return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank implements Provider<StringResourceAtm> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StringResourceAtm get() {
      // String resources reach the root wireframe, the preferences bank, date and header builders,
      // the workspace store and builder, cache settings and all three presenters.
      return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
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
      // No null check here, unlike the other adapters: the method is marked @Nullable, so a null
      // from database() is returned as is to whichever store factory asks for it.
      return applicationComponent.database();
    }
  }
}
