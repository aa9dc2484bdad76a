/*
 * Builds the object graph that a BackgroundFetchingJob needs and injects it into that job. A
 * caller gets a Builder from builder(), must hand it an ApplicationComponent, and may leave the
 * four modules unset so that build() creates defaults. The private constructor then runs
 * initialize, which links javax.inject Providers into a chain: factories for concrete classes,
 * module methods that expose those classes through interfaces, and small adapter classes that
 * forward to the ApplicationComponent for shared objects such as the context, logger, database and
 * executor. Only the BackgroundFetchingManager provider at the root of the chain goes into the
 * members injector, and inject pulls values through the chain on each call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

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
import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.auth.timeout.TimeOutService_Factory;
import com.k2.mobile.domain.background_notifications.BackgroundFetchingInteractor;
import com.k2.mobile.domain.background_notifications.BackgroundFetchingInteractor_Factory;
import com.k2.mobile.domain.background_notifications.BackgroundFetchingManager;
import com.k2.mobile.domain.background_notifications.BackgroundFetchingManager_Factory;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter_Factory;
import com.k2.mobile.domain.common.DataStoreManager;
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
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateBracketCalculator_Factory;
import com.k2.mobile.domain.date_services.DateConverter_Factory;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsDataInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler_Factory;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder_Factory;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer_Factory;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.background_notifications.BackgroundFetchingJob;
import com.k2.mobile.presentation.background_notifications.BackgroundFetchingJob_MembersInjector;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerBackgroundFetchComponent implements BackgroundFetchComponent {
  /**
   * The only field read after construction; every other provider matters here only because this
   * injector reaches it through the BackgroundFetchingManager provider.
   */
  private MembersInjector<BackgroundFetchingJob> backgroundFetchingJobMembersInjector;

  /**
   * Feeds BackgroundFetchingManager. It combines the remote API, the task synchronizer and the
   * task store, and runs work on the shared executor and post-execution thread.
   */
  private Provider<BackgroundFetchingInteractor>
      provideFetchingInteractorProvider;

  private Provider<RemoteTaskSynchronizer>
      getTaskSynchronizerProvider;

  private Provider<TaskDataStore>
      provideTaskDataStoreProvider;

  private Provider<OfflineFormsDataStore>
      provideOfflineDataStoreProvider;

  /**
   * Concrete SnappyDB task store; it reaches callers only through provideTaskDataStoreProvider,
   * which the DataStoreModule exposes as the TaskDataStore interface.
   */
  private Provider<SnappyDBTaskDataStoreService>
      getTaskDataStoreServiceProvider;

  /**
   * Unlike the other application-level adapters, this one does not null-check, so a null database
   * from the ApplicationComponent is passed straight into the three SnappyDB store factories.
   */
  private Provider<DB> getSnappyDBProvider;

  private Provider<Context> contextProvider;

  private Provider<TaskListHeaderBuilder>
      providesHeaderBuilderProvider;

  private Provider<DateBracketCalculator>
      dateBracketCalculatorProvider;

  /**
   * Used by the date bracket calculator, the task list header builder and PreferencesBank, so all
   * three read strings from the same ApplicationComponent source.
   */
  private Provider<StringResourceAtm> getStringResourceProvider;

  private Provider<DraftsDataStore>
      getDraftsDataStoreProvider;

  private Provider<DraftsDataInteractor>
      getDraftsDataInteractorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  private Provider<Executor> getThreadExecutorProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<EventBusProvider> getEventBusProvider;

  private Provider<SyncItemDataStore> getSyncItemDataStoreProvider;

  /**
   * Shared by DefaultLoginService, TimeOutService, DefaultServerSettingsHandler,
   * PushRegistrationService and UnseenTaskCounter.
   */
  private Provider<KeyValueStore> getKeyValueStoreProvider;

  private Provider<K2ApiWebService> getK2ApiServiceProvider;

  private Provider<DataStoreManager> dataStoreManagerProvider;

  private Provider<BackgroundFetchingManager> backgroundFetchingManagerProvider;

  private Provider<RequestExceptionExtractor> getRequestExceptionExtractorProvider;

  private Provider<StateHandler> getErrorStateHandlerProvider;

  private Provider<ServerSettingsHandler> getServerSettingsHandlerProvider;

  /**
   * LoginService interface over DefaultLoginService. It is consumed by the Retrofit web service,
   * by push registration and by the fetching manager.
   */
  private Provider<LoginService> getLoginServiceProvider;

  private Provider<NetworkAvailability> getNetworkAvailabilityProvider;

  private Provider<ServerResponseParser> getServerResponseParserProvider;

  private Provider<ApplicationLifecycleManager>
      getApplicationLifecycleManagerProvider;

  private Provider<PreferencesAtm> providePreferencesBankProvider;

  private Provider<NotificationRegistrationService>
      provideNotificationRegistrationServiceProvider;

  /**
   * AdalTokenFetcher is the concrete class; provideTokenFetcherProvider below wraps it as the
   * TokenFetcher interface through NetworkModule.
   */
  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  private Provider<TokenFetcher> provideTokenFetcherProvider;

  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  private Provider<ConnectionBuilder> connectionBuilderProvider;

  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;

  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;

  private Provider<SnappyDbSyncItemDataStore> snappyDbSyncItemDataStoreProvider;

  private Provider<SnappyDBDraftsDataStore> snappyDBDraftsDataStoreProvider;

  private Provider<PreferencesBank> preferencesBankProvider;

  private Provider<TimeOutService> timeOutServiceProvider;

  private Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider;

  private Provider<PushRegistrationService> pushRegistrationServiceProvider;

  /**
   * Built from the key-value store alone and passed only to BackgroundFetchingManager.
   */
  private Provider<UnseenTaskCounter> unseenTaskCounterProvider;

  /**
   * The assert is checked only when JVM assertions are enabled; build() is the only caller and
   * always passes itself.
   */
  private DaggerBackgroundFetchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. The Builder constructor is private, so every component instance starts here.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call receives the current value of the fields passed to it, so a provider must be
   * assigned before any line that uses it. Moving a line above its dependencies would hand null
   * into that factory. The steps run from leaf objects (context, logger, store) through networking
   * and data stores up to the fetching manager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each adapter keeps a reference to the ApplicationComponent and calls its accessor on every
    // get(), so the component decides whether the same instance comes back each time.
    this.getKeyValueStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
            builder.applicationComponent);

    this.contextProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
            builder.applicationComponent);

    this.getLoggerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);

    // The token fetcher needs the context and logger, so both adapters above are assigned before
    // this line.
    this.adalTokenFetcherProvider =
        AdalTokenFetcher_Factory.create(this.contextProvider, this.getLoggerProvider);

    // Wraps the concrete fetcher as the TokenFetcher interface through NetworkModule. Both
    // DefaultLoginService and the Retrofit web service take this wrapped provider, not the
    // concrete one.
    this.provideTokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(
            builder.networkModule, this.adalTokenFetcherProvider);

    this.androidWebFormAuthenticatorProvider =
        AndroidWebFormAuthenticator_Factory.create(this.contextProvider);

    // Same pattern as the token fetcher: UserSessionModule turns AndroidWebFormAuthenticator into
    // the WebFormAuthenticator interface that the login service expects.
    this.provideWebFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, this.androidWebFormAuthenticatorProvider);

    this.dataStoreManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
            builder.applicationComponent);

    // The login service depends on the key-value store, the token fetcher, the web form
    // authenticator and the data store manager, so all four are wired first.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            this.getKeyValueStoreProvider,
            this.provideTokenFetcherProvider,
            this.provideWebFormAuthenticatorProvider,
            this.dataStoreManagerProvider);

    this.getLoginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, this.defaultLoginServiceProvider);

    this.getThreadExecutorProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
            builder.applicationComponent);

    // The connection builder takes the application executor from the adapter just above rather
    // than creating its own.
    this.connectionBuilderProvider =
        ConnectionBuilder_Factory.create(this.getThreadExecutorProvider);

    this.defaultServerResponseParserProvider =
        DefaultServerResponseParser_Factory.create(this.getLoggerProvider);

    // The server response parser is exposed as an interface before the request exception extractor
    // is built, because the extractor takes it as its third argument.
    this.getServerResponseParserProvider =
        NetworkModule_ProvideServerResponseParserFactory.create(
            builder.networkModule, this.defaultServerResponseParserProvider);

    this.getRequestExceptionExtractorProvider =
        RequestExceptionExtractor_Factory.create(
            this.contextProvider,
            this.getLoggerProvider,
            this.getServerResponseParserProvider);

    this.getErrorStateHandlerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
            builder.applicationComponent);

    this.getEventBusProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
            builder.applicationComponent);

    // The Retrofit web service joins seven providers: token fetcher, logger, login service,
    // connection builder, exception extractor, error state handler and event bus. Any of these
    // assigned later than this line would be captured as null.
    this.retrofitK2ApiWebServiceProvider =
        RetrofitK2ApiWebService_Factory.create(
            this.provideTokenFetcherProvider,
            this.getLoggerProvider,
            this.getLoginServiceProvider,
            this.connectionBuilderProvider,
            this.getRequestExceptionExtractorProvider,
            this.getErrorStateHandlerProvider,
            this.getEventBusProvider);

    // This K2ApiWebService provider is shared by the fetching interactor and
    // DefaultServerSettingsHandler.
    this.getK2ApiServiceProvider =
        NetworkModule_ProvideK2ApiServiceFactory.create(
            builder.networkModule, this.retrofitK2ApiWebServiceProvider);

    this.getSnappyDBProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
            builder.applicationComponent);

    // The offline forms store is built before the task store service, which takes the
    // DataStoreModule-wrapped offline store as a dependency.
    this.snappyDBOfflineFormsDataStoreProvider =
        SnappyDBOfflineFormsDataStore_Factory.create(
            this.getSnappyDBProvider, this.getLoggerProvider, this.contextProvider);

    this.provideOfflineDataStoreProvider =
        DataStoreModule_ProvideOfflineDataStoreFactory.create(
            builder.dataStoreModule, this.snappyDBOfflineFormsDataStoreProvider);

    // The task store service depends on the database, the logger and the OfflineFormsDataStore
    // interface from the previous step.
    this.getTaskDataStoreServiceProvider =
        SnappyDBTaskDataStoreService_Factory.create(
            this.getSnappyDBProvider,
            this.getLoggerProvider,
            this.provideOfflineDataStoreProvider);

    this.provideTaskDataStoreProvider =
        DataStoreModule_ProvideTaskDataStoreFactory.create(
            builder.dataStoreModule, this.getTaskDataStoreServiceProvider);

    // The sync item store and the drafts store below need only the database and the logger.
    this.snappyDbSyncItemDataStoreProvider =
        SnappyDbSyncItemDataStore_Factory.create(this.getSnappyDBProvider, this.getLoggerProvider);

    this.getSyncItemDataStoreProvider =
        DataStoreModule_ProvideSyncItemDataStoreFactory.create(
            builder.dataStoreModule, this.snappyDbSyncItemDataStoreProvider);

    this.getPostExecutionThreadProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
            builder.applicationComponent);

    this.snappyDBDraftsDataStoreProvider =
        SnappyDBDraftsDataStore_Factory.create(this.getSnappyDBProvider, this.getLoggerProvider);

    this.getDraftsDataStoreProvider =
        DataStoreModule_ProvideDraftsDataStoreFactory.create(
            builder.dataStoreModule, this.snappyDBDraftsDataStoreProvider);

    this.getStringResourceProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
            builder.applicationComponent);

    // The date bracket calculator gets only string resources; the header builder below combines it
    // with a date converter.
    this.dateBracketCalculatorProvider =
        DateBracketCalculator_Factory.create(this.getStringResourceProvider);

    // DateConverter_Factory.create() takes no dependencies and is passed inline, so no field holds
    // this converter provider.
    this.providesHeaderBuilderProvider =
        TaskListHeaderBuilder_Factory.create(
            this.dateBracketCalculatorProvider,
            DateConverter_Factory.create(),
            this.getStringResourceProvider);

    // The drafts interactor is needed only by the task synchronizer. It carries its own threading
    // pair: post-execution thread and application executor.
    this.getDraftsDataInteractorProvider =
        DraftsDataInteractor_Factory.create(
            this.getPostExecutionThreadProvider,
            this.getThreadExecutorProvider,
            this.getDraftsDataStoreProvider,
            this.providesHeaderBuilderProvider,
            this.getEventBusProvider);

    // The synchronizer takes the task, sync item and drafts layers, so all three must be assigned
    // above this line.
    this.getTaskSynchronizerProvider =
        RemoteTaskSynchronizer_Factory.create(
            this.provideTaskDataStoreProvider,
            this.getSyncItemDataStoreProvider,
            this.getDraftsDataInteractorProvider);

    // The fetching interactor joins the web service, executor, synchronizer, task store,
    // post-execution thread and logger; the task store goes to both the interactor and the
    // synchronizer.
    this.provideFetchingInteractorProvider =
        BackgroundFetchingInteractor_Factory.create(
            this.getK2ApiServiceProvider,
            this.getThreadExecutorProvider,
            this.getTaskSynchronizerProvider,
            this.provideTaskDataStoreProvider,
            this.getPostExecutionThreadProvider,
            this.getLoggerProvider);

    this.getApplicationLifecycleManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager(
            builder.applicationComponent);

    // PreferencesBank reads the context and string resources; UserSessionModule then exposes it as
    // PreferencesAtm for the manager.
    this.preferencesBankProvider =
        PreferencesBank_Factory.create(this.contextProvider, this.getStringResourceProvider);

    this.providePreferencesBankProvider =
        UserSessionModule_ProvidePreferencesBankFactory.create(
            builder.userSessionModule, this.preferencesBankProvider);

    // TimeOutService is built from the key-value store and is used only by the server settings
    // handler.
    this.timeOutServiceProvider = TimeOutService_Factory.create(this.getKeyValueStoreProvider);

    this.defaultServerSettingsHandlerProvider =
        DefaultServerSettingsHandler_Factory.create(
            this.getK2ApiServiceProvider,
            this.getKeyValueStoreProvider,
            this.timeOutServiceProvider);

    this.getServerSettingsHandlerProvider =
        ProviderModule_ProvideServerSettingsHandlerFactory.create(
            builder.providerModule, this.defaultServerSettingsHandlerProvider);

    this.getNetworkAvailabilityProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
            builder.applicationComponent);

    // Push registration receives a fresh BackgroundExecutor factory inline instead of the
    // application executor used elsewhere. It also needs login, logging, the key-value store, the
    // event bus, server settings and network availability.
    this.pushRegistrationServiceProvider =
        PushRegistrationService_Factory.create(
            this.contextProvider,
            BackgroundExecutor_Factory.create(),
            this.getLoginServiceProvider,
            this.getLoggerProvider,
            this.getKeyValueStoreProvider,
            this.getEventBusProvider,
            this.getServerSettingsHandlerProvider,
            this.getNetworkAvailabilityProvider);

    // ProviderModule exposes the push service as NotificationRegistrationService, which is the
    // type BackgroundFetchingManager takes.
    this.provideNotificationRegistrationServiceProvider =
        ProviderModule_ProvideNotificationRegistrationServiceFactory.create(
            builder.providerModule, this.pushRegistrationServiceProvider);

    this.unseenTaskCounterProvider = UnseenTaskCounter_Factory.create(this.getKeyValueStoreProvider);

    // The root of the graph. It combines login, the fetching interactor, the lifecycle manager,
    // preferences, the event bus, notification registration and the unseen task counter, so it is
    // assigned after all of them.
    this.backgroundFetchingManagerProvider =
        BackgroundFetchingManager_Factory.create(
            this.getLoginServiceProvider,
            this.provideFetchingInteractorProvider,
            this.getApplicationLifecycleManagerProvider,
            this.providePreferencesBankProvider,
            this.getEventBusProvider,
            this.provideNotificationRegistrationServiceProvider,
            this.unseenTaskCounterProvider);

    // Assigned last because the injector captures the manager provider, which is itself complete
    // only at this point.
    this.backgroundFetchingJobMembersInjector =
        BackgroundFetchingJob_MembersInjector.create(this.backgroundFetchingManagerProvider);
  }

  @Override
  public void inject(BackgroundFetchingJob backgroundFetchingJob) {
    // Each call fills the job's injected members from the manager provider, which pulls its
    // dependencies through the chain built in initialize.
    backgroundFetchingJobMembersInjector.injectMembers(backgroundFetchingJob);
  }

  /**
   * Adapts the ApplicationComponent accessor to a Provider. If the accessor returns null,
   * Preconditions.checkNotNull throws a NullPointerException with the given message instead of
   * passing null down the graph.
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
          applicationComponent.networkAvailability(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to applicationLifecycleManager() with the same null check; its only consumer is
   * BackgroundFetchingManager.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager
      implements Provider<ApplicationLifecycleManager> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getApplicationLifecycleManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApplicationLifecycleManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.applicationLifecycleManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to stringResourceAtm(); the provider field is named for string resources even though
   * the accessor name differs.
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
   * Supplies the post-execution thread, shared by the drafts interactor and the fetching
   * interactor.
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
      // No Preconditions wrapper here, so a null result reaches the offline forms, task, sync item
      // and drafts store factories unchanged.
      return applicationComponent.database();
    }
  }

  /**
   * The event bus reaches the web service, the drafts interactor, push registration and the
   * manager through this single adapter.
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
   * Field and class name refer to an error state handler, but the accessor called is
   * stateHandler(); the Retrofit web service is its only consumer.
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
          applicationComponent.stateHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor for the connection builder, the drafts interactor and the fetching
   * interactor; push registration does not use it.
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
          applicationComponent.executor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to dataStoreManager(); only DefaultLoginService takes it.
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
   * The class name says developer logging, but get() calls logger(); this provider feeds most
   * factories in initialize.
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
          applicationComponent.logger(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Context source for the token fetcher, the web form authenticator, the exception extractor, the
   * offline forms store, PreferencesBank and push registration.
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
          applicationComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The key-value store adapter; a null from keyValueStore() fails here instead of inside one of
   * its five consumers.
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
          applicationComponent.keyValueStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the modules and the parent component until build(). Only applicationComponent has a
   * setter in this class, so the modules are always the defaults that build() creates.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private UserSessionModule userSessionModule;

    private DataStoreModule dataStoreModule;

    private ProviderModule providerModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can only be obtained through DaggerBackgroundFetchComponent.builder().
     */
    private Builder() {}

    /**
     * Module defaults are created only when a field is still null. The ApplicationComponent has no
     * default, so build() fails when it was never set.
     */
    public BackgroundFetchComponent build() {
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
      // This check fires only when applicationComponent(...) was never called, because the setter
      // itself rejects null.
      if (applicationComponent == null) {
        // The message names the missing type by its canonical class name, for example
        // com.k2.mobile.presentation.dependencyinjection.ApplicationComponent must be set.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBackgroundFetchComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once with a NullPointerException and returns this for chaining, e.g.
      // builder().applicationComponent(app).build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
