/*
 * Builds the object graph for the re-authentication and session time-out screens on top of a
 * parent ApplicationComponent, using Dagger providers. The Builder collects the parent component
 * and three modules, and the private constructor runs initialize once. initialize links each
 * provider field to the providers it depends on, in dependency order. Basic services such as the
 * executor, context, logger, key-value store and database come from the parent through small
 * adapter classes, while module factories bind implementations such as DefaultLoginService to
 * their interfaces. The two inject methods then fill the injectable members of an
 * AuthenticationView or TimeOutAuthenticationActivity that the caller already created.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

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
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore_Factory;
import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter;
import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter_Factory;
import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.auth.timeout.OfflineAuthenticationInteractor;
import com.k2.mobile.domain.auth.timeout.OfflineAuthenticationInteractor_Factory;
import com.k2.mobile.domain.auth.timeout.TimeOutPresenter;
import com.k2.mobile.domain.auth.timeout.TimeOutPresenter_Factory;
import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.auth.timeout.TimeOutService_Factory;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.license.LicenseInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.logout.UserOfflineDataChecker_Factory;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor_Factory;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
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
import com.k2.mobile.networking.RetrofitK2ApiConnector;
import com.k2.mobile.networking.RetrofitK2ApiConnector_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.auth.re_auth.AuthenticationView;
import com.k2.mobile.presentation.auth.re_auth.AuthenticationView_MembersInjector;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity_MembersInjector;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * The constructor is private and its only caller is Builder.build, so
 * builder().applicationComponent(...).build() is the only way to get an instance, and every field
 * below is assigned before either inject method can run.
 */
public final class DaggerReAuthenticationComponent implements ReAuthenticationComponent {
  /**
   * Each field holds a Provider, a recipe rather than a built object; objects are made when some
   * get() call runs during injection. No provider in this class is wrapped in any reuse or caching
   * layer here, so whether repeated get() calls share an instance depends on the factory or parent
   * method behind it.
   */
  private Provider<Executor> threadExecutorProvider;

  private Provider<ConnectionBuilder> connectionBuilderProvider;

  private Provider<Context> contextProvider;

  private Provider<Logger> loggerProvider;

  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

  /**
   * Interface-typed view of the concrete parser provider above, bound through NetworkModule; the
   * same pairing of a concrete provider with an interface provider recurs for the token fetcher,
   * web form authenticator, login service, API connector, web service, data stores and cache
   * settings.
   */
  private Provider<ServerResponseParser> serverResponseParserProvider;

  private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;

  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  private Provider<TokenFetcher> tokenFetcherProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> webFormAuthenticatorProvider;

  private Provider<DataStoreManager> dataStoreManagerProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  /**
   * The login service provider is the most widely shared binding here: the API connector, web
   * service, license, online and offline authentication interactors, both presenters and the cache
   * settings service all receive it.
   */
  private Provider<LoginService> loginServiceProvider;

  private Provider<StateHandler> stateHandlerProvider;

  private Provider<EventBusProvider> eventBusProvider;

  private Provider<BuildServices> buildServicesProvider;

  private Provider<RetrofitK2ApiConnector> retrofitK2ApiConnectorProvider;

  private Provider<K2ApiConnector> k2ApiConnectorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;

  private Provider<K2ApiWebService> k2ApiWebServiceProvider;

  private Provider<LicenseInteractor> licenseInteractorProvider;

  private Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider;

  private Provider<StringResourceAtm> stringResourceProvider;

  private Provider<OfflineAuthenticationInteractor> offlineAuthenticationInteractorProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<AuthenticationPresenter> authenticationPresenterProvider;

  private Provider<TypefaceBuilder> typefaceBuilderProvider;

  /**
   * Fills the injectable members of an AuthenticationView from the authentication presenter and
   * typeface builder providers; used only by the first inject method.
   */
  private MembersInjector<AuthenticationView> authenticationViewMembersInjector;

  private Provider<TimeOutService> timeOutServiceProvider;

  private Provider<PreferencesBank> preferencesBankProvider;

  private Provider<PreferencesAtm> preferencesAtmProvider;

  private Provider<DeviceDetailsManager> deviceTypeManagerProvider;

  /**
   * Backs all five SnappyDB data stores further down; unlike the other parent adapters, its get()
   * may return null.
   */
  private Provider<DB> snappyDBProvider;

  private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStoreProvider;

  private Provider<SyncItemDataStore> syncItemDataStoreProvider;

  private Provider<OutboxListInteractor> outboxListInteractorProvider;

  private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStoreProvider;

  private Provider<DraftsDataStore> draftsDataStoreProvider;

  private Provider<DateBracketCalculator> dateBracketCalculatorProvider;

  private Provider<TaskListHeaderBuilder> taskListHeaderBuilderProvider;

  private Provider<DraftsDataInteractor> draftsDataInteractorProvider;

  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;

  private Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;

  private Provider<SnappyDBTaskDataStoreService> snappyDBTaskDataStoreServiceProvider;

  private Provider<TaskDataStore> taskDataStoreProvider;

  private Provider<SnappyDBAppFormsDataStore> snappyDbAppFormsDataStoreProvider;

  private Provider<AppFormsDataStore> appFormsDataStoreProvider;

  private Provider<SnappyDBHighPriorityCachingDataStore> snappyDBHighPriorityCachingDataStoreProvider;

  private Provider<HighPriorityUrlDataStore> highPriorityUrlDataStoreProvider;

  private Provider<DefaultCacheSettingsService> defaultCacheSettingsServiceProvider;

  private Provider<CacheSettingsService> cacheSettingsServiceProvider;

  private Provider<FormDetailsInteractor> formDetailsInteractorProvider;

  private Provider<CacheInteractor> cacheInteractorProvider;

  private Provider<UserOfflineDataChecker> userOfflineDataCheckerProvider;

  private Provider<TimeOutPresenter> timeOutPresenterProvider;

  /**
   * Fills a TimeOutAuthenticationActivity from the time-out presenter, typeface builder and logger
   * providers; used only by the second inject method.
   */
  private MembersInjector<TimeOutAuthenticationActivity> timeOutAuthenticationActivityMembersInjector;

  private DaggerReAuthenticationComponent(Builder builder) {
    // This check runs only when Java assertions are enabled; otherwise a null builder would fail
    // at the first builder field read inside initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts an empty Builder; applicationComponent must be set on it before build, or build throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment reads only fields assigned above it. Java leaves an unassigned field null, so
   * moving a line above a provider it reads would pass a null provider into that factory. New
   * bindings must therefore go after everything they depend on.
   */
  private void initialize(final Builder builder) {
    // Executor taken from the parent component; the connection builder and every interactor below
    // receive this same provider as their background thread source.
    this.threadExecutorProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
            builder.applicationComponent);
    this.connectionBuilderProvider =
        ConnectionBuilder_Factory.create(threadExecutorProvider);
    this.contextProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
            builder.applicationComponent);
    this.loggerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);
    // The concrete response parser needs only the logger; NetworkModule then exposes it as
    // ServerResponseParser.
    this.defaultServerResponseParserProvider =
        DefaultServerResponseParser_Factory.create(loggerProvider);
    this.serverResponseParserProvider =
        NetworkModule_ProvideServerResponseParserFactory.create(
            builder.networkModule, defaultServerResponseParserProvider);
    // Combines context, logger and response parser; both the Retrofit connector and the Retrofit
    // web service share this extractor provider.
    this.requestExceptionExtractorProvider =
        RequestExceptionExtractor_Factory.create(
            contextProvider,
            loggerProvider,
            serverResponseParserProvider);
    // The ADAL fetcher is the concrete source of tokens; through NetworkModule it becomes the
    // TokenFetcher used by the login service, connector and web service.
    this.adalTokenFetcherProvider =
        AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);
    this.tokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, adalTokenFetcherProvider);
    this.keyValueStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
            builder.applicationComponent);
    // The Android web form authenticator needs only the context and is exposed as
    // WebFormAuthenticator through UserSessionModule.
    this.androidWebFormAuthenticatorProvider =
        AndroidWebFormAuthenticator_Factory.create(contextProvider);
    this.webFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, androidWebFormAuthenticatorProvider);
    this.dataStoreManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
            builder.applicationComponent);
    // DefaultLoginService is assembled from the key-value store, token fetcher, web form
    // authenticator and data store manager, so those four must be assigned first.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            keyValueStoreProvider,
            tokenFetcherProvider,
            webFormAuthenticatorProvider,
            dataStoreManagerProvider);
    this.loginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, defaultLoginServiceProvider);
    this.stateHandlerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
            builder.applicationComponent);
    this.eventBusProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
            builder.applicationComponent);
    // DefaultBuildServices_Factory.create() takes no dependencies; UserSessionModule turns its
    // result into the BuildServices binding used by the connector, cache settings and time-out
    // presenter.
    this.buildServicesProvider =
        UserSessionModule_ProvideBuildServicesFactory.create(
            builder.userSessionModule, DefaultBuildServices_Factory.create());
    // The connector takes seven providers, among them the error state handler and event bus from
    // the parent, which is why those two adapters are created just above.
    this.retrofitK2ApiConnectorProvider =
        RetrofitK2ApiConnector_Factory.create(
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            tokenFetcherProvider,
            loginServiceProvider,
            stateHandlerProvider,
            eventBusProvider,
            buildServicesProvider);
    this.k2ApiConnectorProvider =
        NetworkModule_ProvideK2ApiConnectorFactory.create(builder.networkModule, retrofitK2ApiConnectorProvider);
    this.postExecutionThreadProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
            builder.applicationComponent);
    // The web service reuses the same token fetcher, login service, connection builder and
    // exception extractor as the connector, but not the build services provider.
    this.retrofitK2ApiWebServiceProvider =
        RetrofitK2ApiWebService_Factory.create(
            tokenFetcherProvider,
            loggerProvider,
            loginServiceProvider,
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            stateHandlerProvider,
            eventBusProvider);
    this.k2ApiWebServiceProvider =
        NetworkModule_ProvideK2ApiServiceFactory.create(builder.networkModule, retrofitK2ApiWebServiceProvider);
    // The license interactor needs the web service binding, and the authenticate-user interactor
    // below needs the license interactor, which fixes their order.
    this.licenseInteractorProvider =
        LicenseInteractor_Factory.create(
            k2ApiWebServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            loginServiceProvider);
    // Online authentication combines the API connector, login service, both thread providers,
    // license checks and logging.
    this.authenticateUserInteractorProvider =
        AuthenticateUserInteractor_Factory.create(
            k2ApiConnectorProvider,
            loginServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            licenseInteractorProvider,
            loggerProvider);
    this.stringResourceProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
            builder.applicationComponent);
    // The offline authentication interactor reads no network binding; it relies on the login
    // service, threads, logger and string resources.
    this.offlineAuthenticationInteractorProvider =
        OfflineAuthenticationInteractor_Factory.create(
            loginServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            loggerProvider,
            stringResourceProvider);
    this.networkAvailabilityProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
            builder.applicationComponent);
    // The authentication presenter receives both the online and offline authentication interactors
    // together with network availability, string resources and the login service.
    this.authenticationPresenterProvider =
        AuthenticationPresenter_Factory.create(
            authenticateUserInteractorProvider,
            offlineAuthenticationInteractorProvider,
            networkAvailabilityProvider,
            stringResourceProvider,
            loginServiceProvider);
    // One typeface builder provider is shared by both members injectors.
    this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);
    this.authenticationViewMembersInjector =
        AuthenticationView_MembersInjector.create(
            authenticationPresenterProvider, typefaceBuilderProvider);
    // The time-out service reads only the key-value store.
    this.timeOutServiceProvider =
        TimeOutService_Factory.create(keyValueStoreProvider);
    // PreferencesBank is built from the context and string resources; UserSessionModule exposes it
    // as PreferencesAtm for cache settings and the time-out presenter.
    this.preferencesBankProvider =
        PreferencesBank_Factory.create(contextProvider, stringResourceProvider);
    this.preferencesAtmProvider =
        UserSessionModule_ProvidePreferencesBankFactory.create(
            builder.userSessionModule, preferencesBankProvider);
    // The field name says type manager, but the parent adapter it wraps calls
    // deviceDetailsManager(); only the time-out presenter consumes it.
    this.deviceTypeManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
            builder.applicationComponent);
    // Every SnappyDB store below receives this provider, so a null database from the parent
    // reaches each of them unchanged.
    this.snappyDBProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
            builder.applicationComponent);
    // The sync item store, wrapped by DataStoreModule, feeds the outbox list interactor.
    this.snappyDbSyncItemDataStoreProvider =
        SnappyDbSyncItemDataStore_Factory.create(
            snappyDBProvider,
            loggerProvider);
    this.syncItemDataStoreProvider =
        DataStoreModule_ProvideSyncItemDataStoreFactory.create(
            builder.dataStoreModule, snappyDbSyncItemDataStoreProvider);
    this.outboxListInteractorProvider =
        OutboxListInteractor_Factory.create(
            postExecutionThreadProvider,
            threadExecutorProvider,
            syncItemDataStoreProvider);
    // The drafts store and the task list header builder both feed the drafts interactor, so both
    // are assigned before it.
    this.snappyDBDraftsDataStoreProvider =
        SnappyDBDraftsDataStore_Factory.create(snappyDBProvider, loggerProvider);
    this.draftsDataStoreProvider =
        DataStoreModule_ProvideDraftsDataStoreFactory.create(
            builder.dataStoreModule, snappyDBDraftsDataStoreProvider);
    this.dateBracketCalculatorProvider =
        DateBracketCalculator_Factory.create(stringResourceProvider);
    // DateConverter_Factory.create() takes no dependencies; the header builder also uses the date
    // bracket calculator built just above.
    this.taskListHeaderBuilderProvider =
        TaskListHeaderBuilder_Factory.create(
            dateBracketCalculatorProvider, DateConverter_Factory.create(), stringResourceProvider);
    this.draftsDataInteractorProvider =
        DraftsDataInteractor_Factory.create(
            postExecutionThreadProvider,
            threadExecutorProvider,
            draftsDataStoreProvider,
            taskListHeaderBuilderProvider,
            eventBusProvider);
    // The offline forms store must exist before the task store, because
    // SnappyDBTaskDataStoreService takes the offline forms provider as a dependency.
    this.snappyDBOfflineFormsDataStoreProvider =
        SnappyDBOfflineFormsDataStore_Factory.create(
            snappyDBProvider,
            loggerProvider,
            contextProvider);
    this.offlineFormsDataStoreProvider =
        DataStoreModule_ProvideOfflineDataStoreFactory.create(
            builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);
    this.snappyDBTaskDataStoreServiceProvider =
        SnappyDBTaskDataStoreService_Factory.create(
            snappyDBProvider,
            loggerProvider,
            offlineFormsDataStoreProvider);
    this.taskDataStoreProvider =
        DataStoreModule_ProvideTaskDataStoreFactory.create(
            builder.dataStoreModule, snappyDBTaskDataStoreServiceProvider);
    // The app forms store and the high-priority URL store need only the database, with no logger.
    this.snappyDbAppFormsDataStoreProvider =
        SnappyDBAppFormsDataStore_Factory.create(snappyDBProvider);
    this.appFormsDataStoreProvider =
        DataStoreModule_ProvideAppFormsDataStoreFactory.create(
            builder.dataStoreModule, snappyDbAppFormsDataStoreProvider);
    this.snappyDBHighPriorityCachingDataStoreProvider =
        SnappyDBHighPriorityCachingDataStore_Factory.create(snappyDBProvider);
    this.highPriorityUrlDataStoreProvider =
        DataStoreModule_ProvideHighPriorityDataStoreFactory.create(
            builder.dataStoreModule, snappyDBHighPriorityCachingDataStoreProvider);
    // Cache settings combine login state, network availability, preferences, build services and
    // strings; UserSessionModule exposes them as CacheSettingsService.
    this.defaultCacheSettingsServiceProvider =
        DefaultCacheSettingsService_Factory.create(
            loginServiceProvider,
            networkAvailabilityProvider,
            preferencesAtmProvider,
            buildServicesProvider,
            stringResourceProvider);
    this.cacheSettingsServiceProvider =
        UserSessionModule_ProvideCacheSettingsFactory.create(
            builder.userSessionModule, defaultCacheSettingsServiceProvider);
    // FormNameExtractor_Factory.create() is called here and again for the cache interactor, so the
    // two consumers hold separate factory objects, each with no dependencies.
    this.formDetailsInteractorProvider =
        FormDetailsInteractor_Factory.create(
            k2ApiWebServiceProvider,
            FormNameExtractor_Factory.create());
    // The cache interactor has the widest fan-in in this graph, with ten providers covering the
    // task, offline form, app form and high-priority stores, cache settings, form details and
    // logging.
    this.cacheInteractorProvider =
        CacheInteractor_Factory.create(
            postExecutionThreadProvider,
            threadExecutorProvider,
            taskDataStoreProvider,
            offlineFormsDataStoreProvider,
            FormNameExtractor_Factory.create(),
            appFormsDataStoreProvider,
            highPriorityUrlDataStoreProvider,
            cacheSettingsServiceProvider,
            formDetailsInteractorProvider,
            loggerProvider);
    // The offline data checker gathers the outbox, drafts and cache interactors plus the app forms
    // and task stores, so its whole subgraph rests on the SnappyDB provider.
    this.userOfflineDataCheckerProvider =
        UserOfflineDataChecker_Factory.create(
            threadExecutorProvider,
            postExecutionThreadProvider,
            outboxListInteractorProvider,
            draftsDataInteractorProvider,
            cacheInteractorProvider,
            appFormsDataStoreProvider,
            taskDataStoreProvider);
    // The time-out presenter is the root of the second screen's graph, so nearly every provider
    // above is reached from it, including the online authenticate-user interactor.
    this.timeOutPresenterProvider =
        TimeOutPresenter_Factory.create(
            stringResourceProvider,
            timeOutServiceProvider,
            eventBusProvider,
            loginServiceProvider,
            preferencesAtmProvider,
            loggerProvider,
            deviceTypeManagerProvider,
            userOfflineDataCheckerProvider,
            buildServicesProvider,
            authenticateUserInteractorProvider);
    // Must come last, because it reads the time-out presenter provider assigned just above.
    this.timeOutAuthenticationActivityMembersInjector =
        TimeOutAuthenticationActivity_MembersInjector.create(
            timeOutPresenterProvider, typefaceBuilderProvider, loggerProvider);
  }

  /**
   * Sets the injectable members of an already constructed view; the presenter and its whole
   * dependency chain are resolved during this call, not when the component is built.
   */
  @Override
  public void inject(AuthenticationView authenticationView) {
    authenticationViewMembersInjector.injectMembers(authenticationView);
  }

  /**
   * Injecting the activity resolves the time-out presenter graph, which includes the
   * database-backed stores, so a null database surfaces only at this point.
   */
  @Override
  public void inject(TimeOutAuthenticationActivity timeOutAuthenticationActivity) {
    timeOutAuthenticationActivityMembersInjector.injectMembers(timeOutAuthenticationActivity);
  }

  /**
   * Only the parent component has a setter; the three module fields have none here, so in the code
   * shown they are always filled by the defaults in build.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private UserSessionModule userSessionModule;

    private DataStoreModule dataStoreModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced by fresh instances, but a missing parent component cannot be
     * defaulted, so build stops with an exception instead.
     */
    public ReAuthenticationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (applicationComponent == null) {
        // The message names the required type, for example
        // com.k2.mobile.presentation.dependencyinjection.ApplicationComponent must be set.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The Builder passes itself, and initialize reads its four fields directly.
      return new DaggerReAuthenticationComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here with a NullPointerException rather than being left to
      // build's state check.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each adapter class below forwards get() to one method of the parent component. The call
   * happens on every get(), not once at build time.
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
      // A null from the parent triggers a NullPointerException carrying this message, at the
      // moment a consumer asks for the value.
      return Preconditions.checkNotNull(
          applicationComponent.networkAvailability(),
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
      // The adapter is named after stringResourceBank but calls stringResourceAtm(); the result
      // feeds interactors, presenters, preferences and date bracket logic.
      return Preconditions.checkNotNull(
          applicationComponent.stringResourceAtm(),
          "Cannot return null from a non-@Nullable component method");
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
      // Supplies the post-execution thread that every interactor here receives alongside the
      // executor.
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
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
      // Named getEventBus, but calls eventBusProvider() on the parent; the connector, web service,
      // drafts interactor and time-out presenter share it.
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
      // Named getErrorStateHandler, but returns the parent's stateHandler(); only the connector
      // and web service use it.
      return Preconditions.checkNotNull(
          applicationComponent.stateHandler(),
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
      // Supplies the data store manager, which only DefaultLoginService consumes.
      return Preconditions.checkNotNull(
          applicationComponent.dataStoreManager(),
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
      // The key-value store feeds both the login service and the time-out service.
      return Preconditions.checkNotNull(
          applicationComponent.keyValueStore(),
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
      // Named developerLogging, but returns the parent's logger(), which most factories in
      // initialize receive.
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
      // The context is required by the authenticators, exception extractor, typeface builder,
      // preferences and offline forms store.
      return Preconditions.checkNotNull(
          applicationComponent.context(),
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
      // Returns the parent's executor(); a null result fails here with the shared message rather
      // than inside an interactor.
      return Preconditions.checkNotNull(
          applicationComponent.executor(),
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
      // Returns the parent's deviceDetailsManager() under the non-null rule of the other adapters.
      return Preconditions.checkNotNull(
          applicationComponent.deviceDetailsManager(),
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

    // The database may be absent, so no null check is applied here.
    @Override
    @Nullable
    public DB get() {
      // The parent's database() is called on every get(), and a null result is handed as is to
      // whichever SnappyDB store factory requested it.
      return applicationComponent.database();
    }
  }
}
