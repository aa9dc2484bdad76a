/*
 * Wires the application's shared services and hands them out through the ApplicationComponent
 * accessors. The builder collects an ApplicationModule, and initialize() builds a graph of
 * javax.inject Providers in dependency order: each factory receives the providers it needs, so
 * nothing is constructed until an accessor calls get(). Bindings wrapped in Dagger's DoubleCheck
 * are created once on first request and then reused. Logging, the time-out handling behind the
 * lifecycle manager, and error-state handling all sit on top of context-based services such as the
 * key-value store and network availability.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;

import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.datastore.SecurePreferencesStore_Factory;
import com.k2.mobile.datastore.SnappyDBDataStoreManager;
import com.k2.mobile.datastore.SnappyDBDataStoreManager_Factory;
import com.k2.mobile.domain.auth.timeout.TimeOutHandler;
import com.k2.mobile.domain.auth.timeout.TimeOutHandler_Factory;
import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.auth.timeout.TimeOutService_Factory;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.FileProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.LoggingFileExtractor_Factory;
import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogDataStore;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogDataStore_Factory;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogging;
import com.k2.mobile.domain.logging.vonaLogger.VoNaLogging_Factory;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.services.observers.ErrorStateHandler;
import com.k2.mobile.domain.services.observers.ErrorStateHandler_Factory;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.StringResourceBank_Factory;
import com.k2.mobile.presentation.UIThread_Factory;
import com.k2.mobile.presentation.analytics.HockeyAppAnalytics_Factory;
import com.k2.mobile.presentation.services.AndroidFileProvider;
import com.k2.mobile.presentation.services.AndroidFileProvider_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.DefaultNetworkAvailability;
import com.k2.mobile.presentation.services.DefaultNetworkAvailability_Factory;
import com.k2.mobile.presentation.services.DeviceDetailsManagerImpl;
import com.k2.mobile.presentation.services.DeviceDetailsManagerImpl_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;
import com.snappydb.DB;
import com.volokh.danylo.vonalogger.VoNaLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Obtain instances only through builder(); the private constructor runs initialize() once, so
 * every provider field is set before any accessor can be called.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Each field holds a provider, not an object. Fields assigned through DoubleCheck.provider
   * return one cached instance; the others are plain factories that only feed a cached binding.
   */
  private Provider<Logger> logger;
  private Provider<KeyValueStore> keyValueStore;
  private Provider<DB> db;
  private Provider<LogDataStore> logDataStore;
  private Provider<ApplicationLifecycleManager> applicationLifecycleManager;
  private Provider<NetworkAvailability> networkAvailability;
  private Provider<DataStoreManager> dataStoreManager;
    private Provider<TimeOutService> timeOutService;
    private Provider<TimeOutHandler> timeOutHandler;
    private Provider<ErrorStateHandler> errorStateHandler;
  private Provider<Context> context;
  private Provider<DeviceDetailsManager> deviceDetailsManager;
    private Provider<StateHandler> stateHandler;
  private Provider<EventBusProvider> eventBusProvider;
    private Provider<DefaultNetworkAvailability> defaultNetworkAvailability;
    private Provider<DeviceDetailsManagerImpl> deviceDetailsManagerImpl;
    private Provider<SnappyDBDataStoreManager> snappyDbDataStoreManager;
    private Provider<SecurePreferencesStore> securePreferencesStore;
    private Provider<PostExecutionThread> postExecutionThread;
     private Provider<Executor> executor;
  private Provider<StringResourceAtm> stringResourceAtm;
  private Provider<StringResourceBank> stringResourceBank;
  private Provider<FileProvider> fileProvider;
  private Provider<AndroidFileProvider> androidFileProvider;
  private Provider<VoNaLogger> vonaLogger;
    private Provider<VoNaLogging> voNaLogging;
    private Provider<VoNaLogDataStore> voNaLogDataStore;
  private Provider<AnalyticsLoggingWrapper> analyticsLoggingWrapper;
  private Provider<BuildServices> buildServices;
  private Provider<PreferencesBank> preferencesBank;
  private Provider<PreferencesAtm> preferencesAtm;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() call takes providers assigned on earlier lines. If a line
   * were moved above the field it reads, null would be passed in and the graph would fail when
   * first resolved.
   */
  private void initialize(final Builder builder) {

    // The context is the root of the graph. The device details, secure preferences, network,
    // string resource, file provider and preferences factories all read it.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // The executor and post-execution thread are cached, so every consumer, including
    // timeOutHandler, shares the same background executor and UI-thread poster.
    this.executor =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, BackgroundExecutor_Factory.create()));
    this.postExecutionThread =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, UIThread_Factory.create()));
    // The implementation factory is not cached itself; only the module binding that wraps it is,
    // so callers of deviceDetailsManager() get one shared instance.
    this.deviceDetailsManagerImpl = DeviceDetailsManagerImpl_Factory.create(context);
    this.deviceDetailsManager =
        DoubleCheck.provider(
            ApplicationModule_ProvideDeviceTypeManagerFactory.create(
                builder.applicationModule, deviceDetailsManagerImpl));
     // The time-out service below reads keys through keyValueStore, which is backed by this
     // context-based secure preferences store.
     this.securePreferencesStore = SecurePreferencesStore_Factory.create(context);
    this.keyValueStore =
        DoubleCheck.provider(ApplicationModule_ProvideKeyValueStoreFactory.create(
            builder.applicationModule, securePreferencesStore));

    // This single cached manager feeds both the database binding and the DataStoreManager binding.
    // database() and dataStoreManager() therefore draw on the same SnappyDB manager object rather
    // than two separate ones.
    this.snappyDbDataStoreManager =
        DoubleCheck.provider( SnappyDBDataStoreManager_Factory.getInstance());
    this.db = DoubleCheck.provider(ApplicationModule_ProvideDatabaseInstanceFactory.create(
            builder.applicationModule, snappyDbDataStoreManager));
    this.dataStoreManager =
        DoubleCheck.provider(ApplicationModule_ProvideDataStoreManagerFactory.create(
            builder.applicationModule, snappyDbDataStoreManager));
    // The concrete network checker is exposed only through the cached networkAvailability binding,
    // which errorStateHandler also reads.
    this.defaultNetworkAvailability = DefaultNetworkAvailability_Factory.create(context);

    this.networkAvailability =
        DoubleCheck.provider(ApplicationModule_ProvideNetworkAvailabilityFactory.create(
            builder.applicationModule, defaultNetworkAvailability));

     // stringResourceAtm must be assigned before preferencesBank, because PreferencesBank_Factory
     // takes it as a constructor dependency.
     this.stringResourceBank = StringResourceBank_Factory.create(this.context);
     this.stringResourceAtm =
        DoubleCheck.provider(
            ApplicationModule_ProvideStringResourceBankFactory.create(
                builder.applicationModule, stringResourceBank));

    // The logging chain runs from the file provider to the log writer (vonaLogger) to voNaLogging
    // to logger. The writer is cached, so logger and logDataStore share one writer and one file
    // location.
    this.androidFileProvider = AndroidFileProvider_Factory.create(context);
    this.fileProvider =
        DoubleCheck.provider(
            GlobalLoggingModule_ProvideGlobalFileDirFactory.create(
                builder.globalLoggingModule, androidFileProvider));
    this.vonaLogger =
        DoubleCheck.provider(GlobalLoggingModule_ProvideVonaLoggerFactory.create(
            builder.globalLoggingModule, fileProvider));
    // The analytics and build-service bindings come from the globalLoggingModule, which build()
    // creates when unset, so these lines never see a null module.
    this.analyticsLoggingWrapper =
        DoubleCheck.provider(GlobalLoggingModule_ProvideAnalyticLoggingFactory.create(
            builder.globalLoggingModule, HockeyAppAnalytics_Factory.create()));
    this.buildServices =
        DoubleCheck.provider(GlobalLoggingModule_ProvideBuildServicesFactory.create(
            builder.globalLoggingModule, DefaultBuildServices_Factory.create()));
    // The preferences bank needs both the context and the cached string resources; the cached
    // preferencesAtm wrapping it is a dependency of voNaLogging.
    this.preferencesBank =
        PreferencesBank_Factory.create(this.context, this.stringResourceAtm);
    this.preferencesAtm =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesBankFactory.create(
                builder.applicationModule, preferencesBank));
    // voNaLogging depends on four cached bindings. The first logger() call therefore builds the
    // writer, analytics wrapper, build services and preferences if nothing has requested them yet.
    this.voNaLogging =
        VoNaLogging_Factory.create(vonaLogger, analyticsLoggingWrapper, buildServices, preferencesAtm);
    this.logger =
        DoubleCheck.provider(
            GlobalLoggingModule_ProvideLoggingFactory.create(builder.globalLoggingModule, voNaLogging));
    // The log data store reads through the same cached vonaLogger as the logger, with a fresh file
    // extractor from its own factory.
    this.voNaLogDataStore = VoNaLogDataStore_Factory.create(vonaLogger, LoggingFileExtractor_Factory.create());
    this.logDataStore =
        DoubleCheck.provider(
            GlobalLoggingModule_ProvideLogDataStoreFactory.create(
                builder.globalLoggingModule, voNaLogDataStore));


     // The event bus is cached and is shared by errorStateHandler and timeOutHandler, so both post
     // to the same bus that eventBusProvider() returns.
     this.eventBusProvider =
        DoubleCheck.provider(ApplicationModule_EventBusProviderFactory.create(builder.applicationModule));
    // errorStateHandler is uncached and is reached only through the cached stateHandler binding,
    // so stateHandler() yields one handler.
    this.errorStateHandler =
        ErrorStateHandler_Factory.create(networkAvailability, eventBusProvider);
   this.stateHandler =
        DoubleCheck.provider(ApplicationModule_ProvideErrorStateHandlerFactory.create(
            builder.applicationModule, errorStateHandler));
   // The time-out chain is keyValueStore to timeOutService to timeOutHandler to
   // applicationLifecycleManager. Only the last link is cached, so one handler lives inside the
   // lifecycle manager.
   this.timeOutService =  TimeOutService_Factory.create(keyValueStore);
   this.timeOutHandler =
        TimeOutHandler_Factory.create(executor, timeOutService, eventBusProvider);
   // applicationLifecycleManager is assigned last because it needs timeOutHandler, which in turn
   // needs executor, keyValueStore and eventBusProvider from earlier lines.
   this.applicationLifecycleManager =
        DoubleCheck
            .provider(ApplicationModule_ApplicationLifecycleManagerFactory.create(builder.applicationModule, timeOutHandler));
  }

  /**
   * Every accessor below just calls get(). For a cached binding, the first call builds its whole
   * dependency chain and later calls return the same object.
   */
  @Override public Context context() {
    return context.get();
  }

  @Override public Executor executor() {
    return executor.get();
  }

  @Override public PostExecutionThread postExecutionThread() {
    return postExecutionThread.get();
  }

  @Override public DeviceDetailsManager deviceDetailsManager() {
    return deviceDetailsManager.get();
  }

  @Override public KeyValueStore keyValueStore() {
    return keyValueStore.get();
  }

  /**
   * database() and dataStoreManager() both resolve through the shared snappyDbDataStoreManager
   * provider.
   */
  @Override public DB database() {
    return db.get();
  }

  @Override public DataStoreManager dataStoreManager() {
    return dataStoreManager.get();
  }

  @Override public NetworkAvailability networkAvailability() {
    return networkAvailability.get();
  }

  @Override public StringResourceAtm stringResourceAtm() {
    return stringResourceAtm.get();
  }

  /**
   * On the first call this resolves the full logging chain described above, starting from the
   * context.
   */
  @Override public Logger logger() {
    return logger.get();
  }

  @Override public LogDataStore logDataStore() {
    return logDataStore.get();
  }

  @Override public StateHandler stateHandler() {
    return stateHandler.get();
  }

  @Override public EventBusProvider eventBusProvider() {
    return eventBusProvider.get();
  }

  @Override public ApplicationLifecycleManager applicationLifecycleManager() {
    return applicationLifecycleManager.get();
  }

  /**
   * The builder holds the two modules that initialize() reads. Only applicationModule can be set
   * from outside.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    private GlobalLoggingModule globalLoggingModule;

    private Builder() {
    }


    /**
     * build() can be called more than once; each call returns a new component with its own cached
     * instances, built from the same module objects.
     */
    public ApplicationComponent build() {
      // With no ApplicationModule there is no context or other module binding, so build() fails
      // fast with IllegalStateException instead of producing a component that breaks later.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName()
            + " must be set");
      }
      // globalLoggingModule is always created here with its no-argument constructor, because the
      // Builder only exposes applicationModule.
      if (globalLoggingModule == null) {
        this.globalLoggingModule = new GlobalLoggingModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Passing null throws at once through Preconditions.checkNotNull. Calling this again replaces
     * the module set earlier, and it returns this so calls can be chained before build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
