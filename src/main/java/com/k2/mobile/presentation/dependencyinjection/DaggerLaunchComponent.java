/*
 * Builds the dependency graph that LaunchActivity receives. A Builder collects a LaunchModule and
 * an ApplicationComponent and fills in default modules. It then hands itself to the private
 * constructor, which assigns every Provider field in initialize. Each provider is created from
 * providers assigned before it, and the chain ends in a members injector fed by the presenter,
 * hockeyAppManager and string resource bank providers. Values shared with the wider app come from
 * the ApplicationComponent through the nested Provider classes at the bottom, which call it again
 * on every get(). The public entry points are builder() and inject.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
import android.content.Context;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.DefaultLoginService_Factory;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.WebFormAuthenticator;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter_Factory;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.launcher.LaunchPresenter;
import com.k2.mobile.domain.launcher.LaunchPresenter_Factory;
import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.StringResourceBank_Factory;
import com.k2.mobile.presentation.analytics.HockeyAppManager;
import com.k2.mobile.presentation.analytics.HockeyAppManager_Factory;
import com.k2.mobile.presentation.auth.AdalTokenFetcher;
import com.k2.mobile.presentation.auth.AdalTokenFetcher_Factory;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator;
import com.k2.mobile.presentation.auth.AndroidWebFormAuthenticator_Factory;
import com.k2.mobile.presentation.launcher.LaunchActivity;
import com.k2.mobile.presentation.launcher.LaunchActivity_MembersInjector;
import com.k2.mobile.presentation.launcher.LaunchWireframeImpl;
import com.k2.mobile.presentation.launcher.LaunchWireframeImpl_Factory;
import com.k2.mobile.presentation.services.DefaultBuildServices_Factory;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.k2.mobile.presentation.settings.PreferencesBank_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider per binding; every field is assigned exactly once, in initialize, and never
 * reassigned, so a component's wiring is fixed from construction on.
 */
public final class DaggerLaunchComponent implements LaunchComponent {
  /**
   * Comes from the LaunchModule given to the Builder, which is why build() refuses to run without
   * that module instead of creating a default.
   */
  private Provider<Activity> activityProvider;

  private Provider<LaunchWireframeImpl> launchWireframeImplProvider;

  /**
   * The only provider in this component wrapped in DoubleCheck, so the first wireframe obtained
   * through it is kept and returned by every later get() on this component instance.
   */
  private Provider<LauncherContract.Wireframe> wireframeProvider;

  /**
   * Shared by the login service and the unseen task counter, both of which read the store through
   * the same bridge to the ApplicationComponent.
   */
  private Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * Feeds the token fetcher, the web form authenticator, the preferences bank, the
   * hockeyAppManager provider and the string resource bank.
   */
  private Provider<Context> contextProvider;

  private Provider<Logger> loggerProvider;

  private Provider<AdalTokenFetcher> adalTokenFetcherProvider;

  private Provider<TokenFetcher> tokenFetcherProvider;

  private Provider<AndroidWebFormAuthenticator> androidWebFormAuthenticatorProvider;

  private Provider<WebFormAuthenticator> webFormAuthenticatorProvider;

  private Provider<DataStoreManager> dataStoreManagerProvider;

  private Provider<DefaultLoginService> defaultLoginServiceProvider;

  private Provider<LoginService> loginServiceProvider;

  private Provider<BuildServices> buildServicesProvider;

  private Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private Provider<StringResourceAtm> stringResourceAtmProvider;

  private Provider<PreferencesBank> preferencesBankProvider;

  private Provider<PreferencesAtm> preferencesAtmProvider;

  private Provider<UnseenTaskCounter> unseenTaskCounterProvider;

  private Provider<LaunchPresenter> launchPresenterProvider;

  private Provider<LauncherContract.Presenter> presenterProvider;

  private Provider<HockeyAppManager> hockeyAppManagerProvider;

  private Provider<StringResourceBank> stringResourceBankProvider;

  /**
   * Assigned last in initialize because it needs the presenter, hockeyAppManager and string
   * resource bank providers; inject delegates to it.
   */
  private MembersInjector<LaunchActivity> launchActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing launch module or
   * application component; the assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerLaunchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder, so components built from separate builders share no provider
   * instances of their own.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call receives provider fields already set above it, so
   * moving a line below one that consumes it would pass a null provider into the chain. initialize
   * itself never calls get() on any provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.activityProvider = LaunchModule_ProvideActivityFactory.create(builder.launchModule);

    this.launchWireframeImplProvider = LaunchWireframeImpl_Factory.create(activityProvider);

    // The navigation module's factory receives the LaunchWireframeImpl provider and chooses what
    // to expose as the Wireframe; with DoubleCheck around it, that factory runs once per component
    // unless it throws.
    this.wireframeProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideLaunchWireframeFactory.create(
                builder.navigationModule, launchWireframeImplProvider));

    // The application-level bindings from here on are read through the nested bridge classes; each
    // bridge keeps the ApplicationComponent and asks it again on every get().
    this.keyValueStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_keyValueStore(
            builder.applicationComponent);

    this.contextProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
            builder.applicationComponent);

    this.loggerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);

    // The token fetcher is built from context and logger, then passed through the network module,
    // which exposes it as the TokenFetcher interface the login service expects.
    this.adalTokenFetcherProvider = AdalTokenFetcher_Factory.create(contextProvider, loggerProvider);

    this.tokenFetcherProvider =
        NetworkModule_ProvideTokenFetcherFactory.create(builder.networkModule, adalTokenFetcherProvider);

    this.androidWebFormAuthenticatorProvider = AndroidWebFormAuthenticator_Factory.create(contextProvider);

    this.webFormAuthenticatorProvider =
        UserSessionModule_ProvideWebFormAuthenticatorFactory.create(
            builder.userSessionModule, androidWebFormAuthenticatorProvider);

    this.dataStoreManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_dataStoreManager(
            builder.applicationComponent);

    // Arguments follow the parameter order of DefaultLoginService_Factory.create; the data store
    // manager bridge is consumed only here in this component.
    this.defaultLoginServiceProvider =
        DefaultLoginService_Factory.create(
            keyValueStoreProvider,
            tokenFetcherProvider,
            webFormAuthenticatorProvider,
            dataStoreManagerProvider);

    this.loginServiceProvider =
        UserSessionModule_ProvideLoginServiceFactory.create(
            builder.userSessionModule, defaultLoginServiceProvider);

    // DefaultBuildServices_Factory.create() takes no providers, so the build services depend on
    // none of the other bindings in this graph.
    this.buildServicesProvider =
        UserSessionModule_ProvideBuildServicesFactory.create(
            builder.userSessionModule, DefaultBuildServices_Factory.create());

    this.deviceDetailsManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
            builder.applicationComponent);

    this.stringResourceAtmProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
            builder.applicationComponent);

    // The preferences bank provider is used twice: wrapped by the user session module as the
    // PreferencesAtm for the presenter, and passed directly to the hockeyAppManager provider.
    this.preferencesBankProvider =
        PreferencesBank_Factory.create(contextProvider, stringResourceAtmProvider);

    this.preferencesAtmProvider =
        UserSessionModule_ProvidePreferencesBankFactory.create(
            builder.userSessionModule, preferencesBankProvider);

    this.unseenTaskCounterProvider = UnseenTaskCounter_Factory.create(keyValueStoreProvider);

    // The presenter is the end of the chain: all seven providers passed here are assigned above,
    // and their order must match LaunchPresenter_Factory.create.
    this.launchPresenterProvider =
        LaunchPresenter_Factory.create(
            wireframeProvider,
            loginServiceProvider,
            loggerProvider,
            buildServicesProvider,
            deviceDetailsManagerProvider,
            preferencesAtmProvider,
            unseenTaskCounterProvider);

    // The presenter module turns the concrete LaunchPresenter provider into the
    // LauncherContract.Presenter provider that the activity's injector uses.
    this.presenterProvider =
        PresenterModule_ProvideLauncherPresenterFactory.create(
            builder.presenterModule, launchPresenterProvider);

    this.hockeyAppManagerProvider =
        HockeyAppManager_Factory.create(preferencesBankProvider, contextProvider);

    this.stringResourceBankProvider = StringResourceBank_Factory.create(contextProvider);

    this.launchActivityMembersInjector =
        LaunchActivity_MembersInjector.create(
            presenterProvider, hockeyAppManagerProvider, stringResourceBankProvider);
  }

  /**
   * Fills the activity's injected members from the providers wired in initialize; repeated calls
   * ask the providers again, and the wireframe is the only value this component itself caches.
   */
  @Override
  public void inject(LaunchActivity launchActivity) {
    launchActivityMembersInjector.injectMembers(launchActivity);
  }

  /**
   * Only launchModule and applicationComponent can be set from outside, so the navigation,
   * network, user session and presenter modules are always the defaults that build() creates.
   */
  public static final class Builder {
    private LaunchModule launchModule;

    private NavigationModule navigationModule;

    private NetworkModule networkModule;

    private UserSessionModule userSessionModule;

    private PresenterModule presenterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in order: a missing launchModule fails first, then the four default modules are
     * stored, then a missing applicationComponent fails. For example, a builder given only an
     * ApplicationComponent throws IllegalStateException naming LaunchModule before any default is
     * created. A second build() on the same builder reuses the defaults stored by the first.
     */
    public LaunchComponent build() {
      if (launchModule == null) {
        throw new IllegalStateException(LaunchModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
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
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLaunchComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null straight away; a later call
     * replaces the module set earlier.
     */
    public Builder launchModule(LaunchModule launchModule) {
      this.launchModule = Preconditions.checkNotNull(launchModule);
      return this;
    }

    /**
     * Rejects null the same way; the component itself is not called until a bridge provider's
     * get() runs.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Bridges keyValueStore() into a Provider without caching: each get() calls the
   * ApplicationComponent again.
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
      // A null from the component becomes a NullPointerException with the message below instead of
      // reaching a factory; the other bridges apply the same check.
      return Preconditions.checkNotNull(
          applicationComponent.keyValueStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context by calling context() on the component each time it is asked.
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
   * Supplies the Logger by calling logger(); the token fetcher and the presenter both read through
   * this one bridge.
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
   * Supplies the DataStoreManager from dataStoreManager() on each get().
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
   * Supplies the DeviceDetailsManager from deviceDetailsManager(); in this component only the
   * presenter consumes it.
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
   * Supplies the StringResourceAtm from stringResourceAtm() for the preferences bank, while the
   * StringResourceBank given to the activity is built separately from the context.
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
}
