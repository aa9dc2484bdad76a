/*
 * Builds the object graph for the application forms list fragment and injects it. A Builder
 * collects a required ApplicationComponent and supplies fresh default modules. The constructor
 * runs initialize, which chains javax.inject Providers: each factory gets the provider fields
 * already assigned for its dependencies, and module factories map concrete classes to the
 * interfaces callers use. Objects from the parent ApplicationComponent arrive through small
 * adapter providers that call the parent on every get. The component only wires providers; objects
 * are fetched when the fragment's members injector calls get during inject, which relies on
 * initialize having completed.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.datastore.SnappyDBAppFormsDataStore_Factory;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor_Factory;
import com.k2.mobile.domain.forms.presenters.AppFormsPresenter;
import com.k2.mobile.domain.forms.presenters.AppFormsPresenter_Factory;
import com.k2.mobile.domain.forms.services.ApplicationFormFilterService_Factory;
import com.k2.mobile.domain.forms.services.FormListConverterService;
import com.k2.mobile.domain.forms.services.FormListConverterService_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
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
import com.k2.mobile.presentation.forms.ApplicationFormsListFragment;
import com.k2.mobile.presentation.forms.ApplicationFormsListFragment_MembersInjector;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.snappydb.DB;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerAppFormsListComponent implements AppFormsListComponent {
  /**
   * Background executor taken from the parent component; it feeds both the connection builder and
   * the forms interactor.
   */
  private Provider<Executor> executorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<Context> contextProvider;

  private Provider<Logger> loggerProvider;

  /**
   * Concrete token fetcher; the interface-typed field below wraps it through the network module,
   * and consumers receive only the interface provider.
   */
  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  private Provider<TokenFetcher> provideTokenFetcherProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * Concrete authenticator, exposed to the login service as a WebFormAuthenticator through the
   * user session module.
   */
  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;

  private Provider<DataStoreManager> dataStoreManagerProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<ConnectionBuilder> connectionBuilderProvider;

  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

  private Provider<ServerResponseParser> provideServerResponseParserProvider;

  private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;

  private Provider<StateHandler> stateHandlerProvider;

  /**
   * Event bus from the parent, shared by the Retrofit web service and the fragment's members
   * injector.
   */
  private Provider<EventBusProvider> getEventBusProvider;

  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;

  private Provider<K2ApiWebService> provideK2ApiServiceProvider;

  /**
   * Database handle from the parent; its adapter does no null check, so it may yield null to both
   * SnappyDB stores that share it.
   */
  private Provider<DB> snappyDBProvider;

  private Provider<SnappyDBAppFormsDataStore> snappyDBAppFormsDataStoreProvider;

  private Provider<AppFormsDataStore> provideAppFormsDataStoreProvider;

  private Provider<AppFormsInteractor> provideAppFormsInteractorProvider;

  /**
   * String resources are shared by three consumers: the list converter, the presenter and the
   * fragment.
   */
  private Provider<StringResourceAtm> stringResourceAtmProvider;

  private Provider<FormListConverterService> formListConverterServiceProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<SnappyDBOfflineFormsDataStore> snappyDBOfflineFormsDataStoreProvider;

  private Provider<OfflineFormsDataStore> provideOfflineDataStoreProvider;

  private Provider<AppFormsPresenter> appFormsPresenterProvider;

  private Provider<ApplicationFormsContract.Presenter> provideAppFormsPresenterProvider;

  private Provider<TypefaceBuilder> typefaceBuilderProvider;

  private Provider<BuildServices> provideBuildServicesProvider;

  private Provider<DeviceDetailsManager> deviceTypeManagerProvider;

  /**
   * Final product of initialize; inject delegates to it, so it must be assigned before any inject
   * call.
   */
  private MembersInjector<ApplicationFormsListFragment> applicationFormsListFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after filling in defaults, so every module field is non-null
   * when initialize reads it. The assert runs only with assertions enabled; without them a null
   * builder fails with NullPointerException inside initialize.
   */
  private DaggerAppFormsListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers must set applicationComponent on the returned Builder before build, or
   * build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters: each factory call captures the provider fields as they are at that
   * moment, so moving a line above the assignment of a provider it reads would pass null into that
   * factory.
   */
  private void initialize(final Builder builder) {

    // The adapter stores the parent component reference only; executor() is not called until the
    // provider's get runs.
    this.executorProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
        builder.applicationComponent);

    this.postExecutionThreadProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
            builder.applicationComponent);

    this.contextProvider = new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
        builder.applicationComponent);

    this.loggerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);

    // Uses contextProvider and loggerProvider, both assigned just above; this is why they come
    // first.
    this.adalTokenFetcherProvider = AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);

    // The network module decides which TokenFetcher the graph exposes; here it receives the
    // Adal-based provider.
    this.provideTokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(
            builder.networkModule, adalTokenFetcherProvider);

    this.keyValueStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
            builder.applicationComponent);

    this.androidWebFormAuthenticatorProvider =
        AndroidWebFormAuthenticator_Factory.create(contextProvider);

    this.provideWebFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, androidWebFormAuthenticatorProvider);

    this.dataStoreManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
            builder.applicationComponent);

    // Login service needs four providers: key-value storage, the token fetcher, the web form
    // authenticator and the data store manager, all assigned earlier in this method.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            keyValueStoreProvider,
            provideTokenFetcherProvider,
            provideWebFormAuthenticatorProvider,
            dataStoreManagerProvider);

    // The login service is exposed as the LoginService interface; both the web service and the
    // presenter consume this provider.
    this.provideLoginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, defaultLoginServiceProvider);

    this.connectionBuilderProvider = ConnectionBuilder_Factory.create(executorProvider);

    // The response parser needs only the logger; it is wired before the exception extractor
    // because the extractor takes its interface provider.
    this.defaultServerResponseParserProvider = DefaultServerResponseParser_Factory.create(loggerProvider);

    this.provideServerResponseParserProvider =
        NetworkModule_ProvideServerResponseParserFactory.create(
            builder.networkModule, defaultServerResponseParserProvider);

    // Error extraction combines context, logger and the ServerResponseParser interface provider
    // built in the two steps above.
    this.requestExceptionExtractorProvider =
        RequestExceptionExtractor_Factory.create(
            contextProvider, loggerProvider, provideServerResponseParserProvider);

    this.stateHandlerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
            builder.applicationComponent);

    this.getEventBusProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
            builder.applicationComponent);

    // The web service takes seven providers: token fetching, logging, login, connection building,
    // error extraction, error state handling and the event bus; each must already be assigned,
    // which fixes the order of the preceding steps.
    this.retrofitK2ApiWebServiceProvider =
        RetrofitK2ApiWebService_Factory.create(
            provideTokenFetcherProvider,
            loggerProvider,
            provideLoginServiceProvider,
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            stateHandlerProvider,
            getEventBusProvider);

    // The network module exposes the Retrofit implementation as K2ApiWebService for the
    // interactor.
    this.provideK2ApiServiceProvider =
        NetworkModule_ProvideK2ApiServiceFactory.create(
            builder.networkModule, retrofitK2ApiWebServiceProvider);

    this.snappyDBProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_snappyDB(
            builder.applicationComponent);

    // App forms store built on the shared database provider, then exposed as AppFormsDataStore
    // through the data store module.
    this.snappyDBAppFormsDataStoreProvider =
        SnappyDBAppFormsDataStore_Factory.create(snappyDBProvider);

    this.provideAppFormsDataStoreProvider =
        DataStoreModule_ProvideAppFormsDataStoreFactory.create(
            builder.dataStoreModule, snappyDBAppFormsDataStoreProvider);

    // The interactor combines threading, the API service and the forms store. The filter service
    // factory takes no dependencies and is created inline rather than kept in a field.
    this.provideAppFormsInteractorProvider =
        AppFormsInteractor_Factory.create(
            executorProvider,
            postExecutionThreadProvider,
            provideK2ApiServiceProvider,
            provideAppFormsDataStoreProvider,
            ApplicationFormFilterService_Factory.create());

    this.stringResourceAtmProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
            builder.applicationComponent);

    // The form list converter only needs the string resources, so it can be wired right after
    // them.
    this.formListConverterServiceProvider =
        FormListConverterService_Factory.create(stringResourceAtmProvider);

    this.networkAvailabilityProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
            builder.applicationComponent);

    // The offline store shares snappyDBProvider with the app forms store and also takes the logger
    // and context.
    this.snappyDBOfflineFormsDataStoreProvider =
        SnappyDBOfflineFormsDataStore_Factory.create(
            snappyDBProvider, loggerProvider, contextProvider);

    this.provideOfflineDataStoreProvider =
        DataStoreModule_ProvideOfflineDataStoreFactory.create(
            builder.dataStoreModule, snappyDBOfflineFormsDataStoreProvider);

    // The presenter takes seven providers: interactor, converter, login service, network
    // availability, offline store, string resources and logger; several of these are also passed
    // to the fragment directly.
    this.appFormsPresenterProvider =
        AppFormsPresenter_Factory.create(
            provideAppFormsInteractorProvider,
            formListConverterServiceProvider,
            provideLoginServiceProvider,
            networkAvailabilityProvider,
            provideOfflineDataStoreProvider,
            stringResourceAtmProvider,
            loggerProvider);

    // The presenter module maps AppFormsPresenter to the ApplicationFormsContract.Presenter
    // interface, which is the type the fragment receives.
    this.provideAppFormsPresenterProvider =
        PresenterModule_ProvideAppFormsPresenterFactory.create(
            builder.presenterModule, appFormsPresenterProvider);

    // Typeface builder depends only on context; the fragment is its only consumer in this graph.
    this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);

    // As with the filter service, the default build services factory has no dependencies and is
    // passed inline to the user session module.
    this.provideBuildServicesProvider =
        UserSessionModule_ProvideBuildServicesFactory.create(
            builder.userSessionModule, DefaultBuildServices_Factory.create());

    this.deviceTypeManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
            builder.applicationComponent);

    // Assembled last because it needs eight providers from above. The argument order must match
    // the parameter order of the injector's create method, since several arguments share nothing
    // but position.
    this.applicationFormsListFragmentMembersInjector =
        ApplicationFormsListFragment_MembersInjector.create(
            provideAppFormsPresenterProvider,
            getEventBusProvider,
            typefaceBuilderProvider,
            provideOfflineDataStoreProvider,
            networkAvailabilityProvider,
            provideBuildServicesProvider,
            deviceTypeManagerProvider,
            stringResourceAtmProvider);
  }

  @Override
  public void inject(ApplicationFormsListFragment applicationFormsListFragment) {
    // Fills the fragment's injected members from the providers built in initialize; a later inject
    // call asks those providers again rather than reusing values from an earlier call.
    applicationFormsListFragmentMembersInjector.injectMembers(applicationFormsListFragment);
  }

  /**
   * Holds the parent component and four modules until build. Only applicationComponent has a
   * setter here, so each module is always created by build with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * Required: build throws IllegalStateException while this is still null.
     */
    private ApplicationComponent applicationComponent;

    private NetworkModule networkModule;
    private UserSessionModule userSessionModule;
    private PresenterModule presenterModule;
    private DataStoreModule dataStoreModule;

    private Builder() {}

    /**
     * Defaults for modules are filled before the parent check, so a failed build still leaves the
     * new modules on this Builder; a later build after setting the component reuses them.
     */
    public AppFormsListComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (applicationComponent == null) {
        // The message names the missing type via its canonical class name, e.g. the fully
        // qualified ApplicationComponent name followed by " must be set".
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppFormsListComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on a null argument, so a missing component is
     * caught here instead of at build. Returns this for chaining; a second call replaces the first
     * value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

  }

  // Each of the following providers exposes one dependency of the parent ApplicationComponent.
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor
      implements Provider<Executor> {
    /**
     * Parent reference kept for later calls; each get goes back to it instead of caching a result.
     */
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      // Calls the parent's executor() on every get; a null result throws NullPointerException with
      // the message shown instead of passing null into the graph.
      return Preconditions.checkNotNull(applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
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
      // Same null check as above, applied to the parent's postExecutionThread().
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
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
      // Returns the parent's context(), rejecting null with NullPointerException.
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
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
      // Supplies the parent's logger(); many factories above take this provider, so a null logger
      // surfaces when any of them is resolved.
      return Preconditions.checkNotNull(applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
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
      // Delegates to the parent's keyValueStore() with the same null rejection; used only by the
      // login service.
      return Preconditions.checkNotNull(applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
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
      // Delegates to the parent's dataStoreManager(), rejecting null.
      return Preconditions.checkNotNull(applicationComponent.dataStoreManager(), "Cannot return null from a non-@Nullable component method");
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
      // Calls the parent's stateHandler() and rejects a null result; the web service is its only
      // consumer here.
      return Preconditions.checkNotNull(applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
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
      // Calls the parent's eventBusProvider() on every get, rejecting null.
      return Preconditions.checkNotNull(applicationComponent.eventBusProvider(), "Cannot return null from a non-@Nullable component method");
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
      // Unlike the other adapters this get has no null check and is marked Nullable, so whatever
      // the parent's database() returns, null included, goes straight to the store factories.
      return applicationComponent.database();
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
      // Calls the parent's stringResourceAtm() and rejects a null result.
      return Preconditions.checkNotNull(applicationComponent.stringResourceAtm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider
      implements Provider<NetworkAvailability> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkAvailability get() {
      // Calls the parent's networkAvailability() and rejects a null result; the presenter and
      // fragment both read it.
      return Preconditions.checkNotNull(applicationComponent.networkAvailability(), "Cannot return null from a non-@Nullable component method");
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
      // Returns the parent's deviceDetailsManager(), rejecting null; only the fragment's members
      // injector consumes it.
      return Preconditions.checkNotNull(applicationComponent.deviceDetailsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
