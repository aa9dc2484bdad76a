/*
 * Builds the object graph for the login screen. A Builder collects an ApplicationComponent and a
 * LoginModule, and build() creates default instances of the other five modules. initialize() then
 * links Provider objects so that each one receives, at creation, the providers it depends on.
 * Values owned by the application component come through small nested adapters that call its
 * accessor methods and reject null. The only real injection target is LoginActivity:
 * inject(LoginActivity) walks the chain through its members injector, and the two fragment
 * overloads inject nothing.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
import android.content.Context;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.auth.LoginPresenter;
import com.k2.mobile.domain.auth.LoginPresenter_Factory;
import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor_Factory;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.ServerConnectionInteractor;
import com.k2.mobile.domain.auth.services.ServerConnectionInteractor_Factory;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.auth.timeout.TimeOutService;
import com.k2.mobile.domain.auth.timeout.TimeOutService_Factory;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.license.LicenseInteractor_Factory;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler;
import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler_Factory;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser_Factory;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;
import com.k2.mobile.domain.threading.BackgroundExecutor_Factory;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.networking.ConnectionBuilder;
import com.k2.mobile.networking.ConnectionBuilder_Factory;
import com.k2.mobile.networking.RetrofitK2ApiConnector;
import com.k2.mobile.networking.RetrofitK2ApiConnector_Factory;
import com.k2.mobile.networking.RetrofitK2ApiWebService;
import com.k2.mobile.networking.RetrofitK2ApiWebService_Factory;
import com.k2.mobile.networking.error.RequestExceptionExtractor;
import com.k2.mobile.networking.error.RequestExceptionExtractor_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.auth.login.CredentialFragment;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.auth.login.LoginActivity_MembersInjector;
import com.k2.mobile.presentation.auth.login.LoginWireframeImpl;
import com.k2.mobile.presentation.auth.login.LoginWireframeImpl_Factory;
import com.k2.mobile.presentation.auth.login.ServerFragment;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.settings.ApplicationSettings_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * The only constructor is private, so an instance exists only after Builder.build() has checked or
 * filled every module field.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LicenseInteractor> licenseInteractorProvider;

  private Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider;

  /**
   * This is the only provider sourced from the LoginModule, and the wireframe chain below depends
   * on it.
   */
  private Provider<Activity> provideActivityProvider;

  private Provider<LoginWireframeImpl> loginWireframeImplProvider;

  private Provider<LoginContract.Wireframe> provideLoginWireframeProvider;

  private Provider<TimeOutService> timeOutServiceProvider;

  private Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider;

  private Provider<ServerSettingsHandler> provideServerSettingsHandlerProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<PushRegistrationService> pushRegistrationServiceProvider;

  private Provider<NotificationRegistrationService>
      provideNotificationRegistrationServiceProvider;

  /**
   * The concrete presenter provider. Consumers use provideLoginPresenterProvider instead, which
   * passes it through PresenterModule.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<LoginContract.Presenter> provideLoginPresenterProvider;

  private Provider<ApplicationSettings> applicationSettingsProvider;

  /**
   * The only field used after initialize(); inject(LoginActivity) reads nothing else.
   */
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Despite its name, the adapter behind this field reads deviceDetailsManager() from the
   * application component.
   */
  private Provider<DeviceDetailsManager> deviceTypeManagerProvider;

  private Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * Shared by the token fetcher, web form authenticator, exception extractor, push registration
   * and application settings.
   */
  private Provider<Context> contextProvider;

  private Provider<Logger> developerLoggingProvider;

  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  private Provider<TokenFetcher> provideTokenFetcherProvider;

  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> provideWebFormAuthenticatorProvider;

  private Provider<DataStoreManager> dataStoreManagerProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  /**
   * The most widely shared dependency. The connector, web service, three interactors, push
   * registration and presenter all receive this same provider reference.
   */
  private Provider<LoginService> provideLoginServiceProvider;

  /**
   * Backs the connection builder and the interactors. Push registration does not use it and gets
   * its own BackgroundExecutor factory instead.
   */
  private Provider<Executor> threadExecutorProvider;

  private Provider<ConnectionBuilder> connectionBuilderProvider;

  private Provider<DefaultServerResponseParser> defaultServerResponseParserProvider;

  private Provider<ServerResponseParser> provideServerResponseParserProvider;

  private Provider<RequestExceptionExtractor> requestExceptionExtractorProvider;

  private Provider<StateHandler> getErrorStateHandlerProvider;

  private Provider<EventBusProvider> getEventBusProvider;

  private Provider<BuildServices> provideBuildServicesProvider;

  private Provider<RetrofitK2ApiConnector> retrofitK2ApiConnectorProvider;

  private Provider<K2ApiConnector> provideK2ApiConnectorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ServerConnectionInteractor> serverConnectionInteractorProvider;

  private Provider<RetrofitK2ApiWebService> retrofitK2ApiWebServiceProvider;

  private Provider<K2ApiWebService> provideK2ApiServiceProvider;

  /**
   * The assert runs only when JVM assertions are enabled; otherwise a null builder fails on the
   * first field read in initialize().
   */
  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. applicationComponent and loginModule must both be called before build().
   */
  public static Builder builder() {
    // Each call returns an independent builder, so builders share no state between components.
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider references it is given at that
   * moment, so any field passed to a factory must be assigned on an earlier line, or the factory
   * would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The application-component adapters are created first because almost every later factory
    // takes one or more of them.
    this.deviceTypeManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
            builder.applicationComponent);

    this.keyValueStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
            builder.applicationComponent);

    this.contextProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
            builder.applicationComponent);

    this.developerLoggingProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);

    // The token fetcher needs the context and the logger, which is why both adapters above precede
    // it.
    this.adalTokenFetcherProvider =
        com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory.create(
            contextProvider, developerLoggingProvider);

    // The module factories take the module instance plus the concrete provider, so NetworkModule
    // decides what TokenFetcher consumers actually receive.
    this.provideTokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(
            builder.networkModule, adalTokenFetcherProvider);

    this.androidWebFormAuthenticatorProvider =
        AndroidWebFormAuthenticator_Factory.create(contextProvider);

    // The WebFormAuthenticator binding goes through UserSessionModule, not NetworkModule.
    this.provideWebFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, androidWebFormAuthenticatorProvider);

    this.dataStoreManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
            builder.applicationComponent);

    // The login service combines storage, token fetching, web form authentication and the data
    // store manager. All four providers must already exist at this point.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            keyValueStoreProvider,
            provideTokenFetcherProvider,
            provideWebFormAuthenticatorProvider,
            dataStoreManagerProvider);

    this.provideLoginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, defaultLoginServiceProvider);

    this.threadExecutorProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
            builder.applicationComponent);

    // ConnectionBuilder takes the same executor provider that the interactors use later.
    this.connectionBuilderProvider = ConnectionBuilder_Factory.create(threadExecutorProvider);

    this.defaultServerResponseParserProvider =
        DefaultServerResponseParser_Factory.create(developerLoggingProvider);

    this.provideServerResponseParserProvider =
        NetworkModule_ProvideServerResponseParserFactory.create(
            builder.networkModule, defaultServerResponseParserProvider);

    // The extractor receives the NetworkModule-provided parser, not the default parser directly,
    // so a module change to the parser also reaches the extractor.
    this.requestExceptionExtractorProvider =
        RequestExceptionExtractor_Factory.create(
            contextProvider, developerLoggingProvider, provideServerResponseParserProvider);

    this.getErrorStateHandlerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
            builder.applicationComponent);

    this.getEventBusProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getEventBus(
            builder.applicationComponent);

    // DefaultBuildServices_Factory.create() takes no providers, so build services have no
    // dependencies inside this graph.
    this.provideBuildServicesProvider =
        UserSessionModule_ProvideBuildServicesFactory.create(
            builder.userSessionModule, DefaultBuildServices_Factory.create());

    // The connector is the widest consumer, with seven providers. Token fetcher, login service,
    // exception extractor, state handler and event bus must all be set before this line.
    this.retrofitK2ApiConnectorProvider =
        RetrofitK2ApiConnector_Factory.create(
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            provideTokenFetcherProvider,
            provideLoginServiceProvider,
            getErrorStateHandlerProvider,
            getEventBusProvider,
            provideBuildServicesProvider);

    this.provideK2ApiConnectorProvider =
        NetworkModule_ProvideK2ApiConnectorFactory.create(
            builder.networkModule, retrofitK2ApiConnectorProvider);

    this.postExecutionThreadProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
            builder.applicationComponent);

    // ServerConnectionInteractor uses the module-bound connector, so it depends on the line just
    // above.
    this.serverConnectionInteractorProvider =
        ServerConnectionInteractor_Factory.create(
            provideK2ApiConnectorProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            provideLoginServiceProvider,
            developerLoggingProvider);

    // The web service takes the same providers as the connector except build services, and in a
    // different order. Argument order must match the factory's parameters, because several of them
    // could be mistaken for one another.
    this.retrofitK2ApiWebServiceProvider =
        RetrofitK2ApiWebService_Factory.create(
            provideTokenFetcherProvider,
            developerLoggingProvider,
            provideLoginServiceProvider,
            connectionBuilderProvider,
            requestExceptionExtractorProvider,
            getErrorStateHandlerProvider,
            getEventBusProvider);

    this.provideK2ApiServiceProvider =
        NetworkModule_ProvideK2ApiServiceFactory.create(
            builder.networkModule, retrofitK2ApiWebServiceProvider);

    // License handling goes through the web service, not the connector. It is built before the
    // authentication interactor because that interactor takes licenseInteractorProvider.
    this.licenseInteractorProvider =
        LicenseInteractor_Factory.create(
            provideK2ApiServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            provideLoginServiceProvider);

    this.authenticateUserInteractorProvider =
        AuthenticateUserInteractor_Factory.create(
            provideK2ApiConnectorProvider,
            provideLoginServiceProvider,
            postExecutionThreadProvider,
            threadExecutorProvider,
            licenseInteractorProvider,
            developerLoggingProvider);

    // This is the reason build() refuses a missing LoginModule: the activity, and through it the
    // wireframe, come only from there.
    this.provideActivityProvider = LoginModule_ProvideActivityFactory.create(builder.loginModule);

    this.loginWireframeImplProvider = LoginWireframeImpl_Factory.create(provideActivityProvider);

    this.provideLoginWireframeProvider =
        NavigationModule_ProvideLoginWireframeFactory.create(
            builder.navigationModule, loginWireframeImplProvider);

    // Must precede DefaultServerSettingsHandler, which takes this provider together with the web
    // service and key-value store.
    this.timeOutServiceProvider = TimeOutService_Factory.create(keyValueStoreProvider);

    this.defaultServerSettingsHandlerProvider =
        DefaultServerSettingsHandler_Factory.create(
            provideK2ApiServiceProvider, keyValueStoreProvider, timeOutServiceProvider);

    this.provideServerSettingsHandlerProvider =
        ProviderModule_ProvideServerSettingsHandlerFactory.create(
            builder.providerModule, defaultServerSettingsHandlerProvider);

    this.networkAvailabilityProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_networkAvailabilityProvider(
            builder.applicationComponent);

    // BackgroundExecutor_Factory.create() gives push registration an executor separate from
    // threadExecutorProvider. Its server settings come through ProviderModule.
    this.pushRegistrationServiceProvider =
        PushRegistrationService_Factory.create(
            contextProvider,
            BackgroundExecutor_Factory.create(),
            provideLoginServiceProvider,
            developerLoggingProvider,
            keyValueStoreProvider,
            getEventBusProvider,
            provideServerSettingsHandlerProvider,
            networkAvailabilityProvider);

    this.provideNotificationRegistrationServiceProvider =
        ProviderModule_ProvideNotificationRegistrationServiceFactory.create(
            builder.providerModule, pushRegistrationServiceProvider);

    // The presenter is the meeting point of both branches. The connection and authentication
    // interactors, wireframe, build services and notification registration must all exist first.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            deviceTypeManagerProvider,
            provideLoginServiceProvider,
            serverConnectionInteractorProvider,
            authenticateUserInteractorProvider,
            provideLoginWireframeProvider,
            provideBuildServicesProvider,
            developerLoggingProvider,
            provideNotificationRegistrationServiceProvider);

    this.provideLoginPresenterProvider =
        PresenterModule_ProvideLoginPresenterFactory.create(
            builder.presenterModule, loginPresenterProvider);

    // Application settings depend only on the context.
    this.applicationSettingsProvider = ApplicationSettings_Factory.create(contextProvider);

    // Built last because it needs the module-bound presenter provider; the settings and logger are
    // passed alongside it.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideLoginPresenterProvider, applicationSettingsProvider, developerLoggingProvider);
  }

  @Override
  public void inject(CredentialFragment fragment) {
    // The no-op injector sets nothing, so CredentialFragment receives no dependencies from this
    // component.
    MembersInjectors.<CredentialFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Each call asks the presenter provider for a value, which in turn pulls its whole dependency
    // chain through the factories.
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServerFragment fragment) {
    // Same as the CredentialFragment overload: nothing is injected into ServerFragment.
    MembersInjectors.<ServerFragment>noOp().injectMembers(fragment);
  }

  public static final class Builder {
    /**
     * The Builder has no setter for this or for the four module fields below. For every component,
     * build() therefore fills them with new default instances.
     */
    private NetworkModule networkModule;

    private UserSessionModule userSessionModule;

    private LoginModule loginModule;

    private NavigationModule navigationModule;

    private ProviderModule providerModule;

    private PresenterModule presenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Preconditions.checkNotNull throws NullPointerException at this call, so a null component
      // fails here instead of later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Like applicationComponent, it rejects null immediately.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Defaults are written back into the builder's fields, so a second build() on the same builder
     * reuses those module instances while still returning a new component. For example,
     * builder().applicationComponent(app).build() fails with "<LoginModule canonical name> must be
     * set".
     */
    public LoginComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (userSessionModule == null) {
        this.userSessionModule = new UserSessionModule();
      }
      // The LoginModule is checked before the ApplicationComponent, so when both are missing the
      // exception names LoginModule.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // Every adapter below is constructed from this reference, so it must be present before
      // initialize() runs.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }
  }

  /**
   * Each adapter stores the application component and calls its accessor on every get(), keeping
   * no result of its own. A null return becomes a NullPointerException carrying the message below.
   */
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
   * Reads keyValueStore(). The login service, timeout service, server settings handler and push
   * registration all go through this one adapter.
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
   * Wraps context(). Its get() is called whenever one of the six context consumers is built.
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
          applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite the field name developerLoggingProvider, this adapter calls logger() on the
   * application component.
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
          applicationComponent.logger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the data store manager. Only the login service uses it here.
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
   * Calls executor() and exposes it as a plain java.util.concurrent.Executor.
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
   * Calls stateHandler(). Both the connector and the web service receive it.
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
   * Calls eventBusProvider() and is shared by the connector, the web service and push
   * registration.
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
   * Calls postExecutionThread(). Only the three interactors take it.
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

  /**
   * Calls networkAvailability(). Push registration is its only consumer in this graph.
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
}
