/*
 * Builds the dependency graph that SystemLogsActivity receives. The Builder requires an
 * ApplicationComponent and defaults the ProviderModule, and the private constructor wires every
 * provider in initialize. Context, threading, the log data store, device details, strings, the
 * state handler and the logger are pulled from the ApplicationComponent through nested Provider
 * classes that call it again on every get(). These feed a LogInteractor and a LogViewPresenter,
 * while a typeface builder and a data adapter are built from the context. inject hands the
 * typeface builder, presenter and adapter providers to the activity's members injector, and no
 * provider here is wrapped for caching.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.EmailClient;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.interactor.LogInteractor;
import com.k2.mobile.domain.logging.interactor.LogInteractor_Factory;
import com.k2.mobile.domain.logging.presenter.LogViewPresenter;
import com.k2.mobile.domain.logging.presenter.LogViewPresenter_Factory;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.services.AndroidEmailClient;
import com.k2.mobile.presentation.services.AndroidEmailClient_Factory;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.services.TypefaceBuilder_Factory;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity_MembersInjector;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsDataAdapter;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsDataAdapter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Each provider field is assigned once, in initialize, and never reassigned, so the wiring is
 * fixed when the constructor returns.
 */
public final class DaggerLogComponent implements LogComponent {
  private Provider<Context> contextProvider;

  private Provider<TypefaceBuilder> typefaceBuilderProvider;

  /**
   * The same post-execution-thread provider goes both into LogInteractor and directly into
   * LogViewPresenter.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The executor provider is likewise passed to LogInteractor and, separately, to
   * LogViewPresenter.
   */
  private Provider<Executor> executorProvider;

  private Provider<LogDataStore> logDataStoreProvider;

  private Provider<LogInteractor> logInteractorProvider;

  private Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private Provider<StringResourceAtm> stringResourceAtmProvider;

  private Provider<StateHandler> stateHandlerProvider;

  private Provider<Logger> loggerProvider;

  private Provider<AndroidEmailClient> androidEmailClientProvider;

  /**
   * Holds the ProviderModule's view of AndroidEmailClient as the EmailClient interface the
   * presenter asks for.
   */
  private Provider<EmailClient> emailClientProvider;

  private Provider<LogViewPresenter> logViewPresenterProvider;

  private Provider<SystemLogsDataAdapter> systemLogsDataAdapterProvider;

  /**
   * Assigned last because it needs the typeface builder, presenter and data adapter providers;
   * inject delegates to it.
   */
  private MembersInjector<SystemLogsActivity> systemLogsActivityMembersInjector;

  /**
   * Reached only from Builder.build(), after a missing ApplicationComponent has already been
   * rejected; the assert runs only with JVM assertions enabled.
   */
  private DaggerLogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new Builder, so separately built components share no provider instances of
   * their own.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_context(
            builder.applicationComponent);

    // The typeface builder is shared by the activity injector and the data adapter factory.
    this.typefaceBuilderProvider = TypefaceBuilder_Factory.create(contextProvider);

    this.postExecutionThreadProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_postExecutionThread(
            builder.applicationComponent);

    this.executorProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_threadExecutor(
            builder.applicationComponent);

    this.logDataStoreProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getLogDataStore(
            builder.applicationComponent);

    // Argument order follows LogInteractor_Factory.create: post-execution thread, executor, then
    // log data store.
    this.logInteractorProvider =
        LogInteractor_Factory.create(postExecutionThreadProvider, executorProvider, logDataStoreProvider);

    this.deviceDetailsManagerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_deviceTypeManager(
            builder.applicationComponent);

    this.stringResourceAtmProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_stringResourceBank(
            builder.applicationComponent);

    this.stateHandlerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getErrorStateHandler(
            builder.applicationComponent);

    this.loggerProvider =
        new com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_developerLogging(
            builder.applicationComponent);

    this.androidEmailClientProvider = AndroidEmailClient_Factory.create(contextProvider);

    // AndroidEmailClient is built from the context and exposed through the ProviderModule that
    // build() always supplies.
    this.emailClientProvider =
        ProviderModule_ProvideAndroidEmailClientFactory.create(
            builder.providerModule, androidEmailClientProvider);

    // The presenter takes eight providers in the order LogViewPresenter_Factory.create expects,
    // all of them assigned above.
    this.logViewPresenterProvider =
        LogViewPresenter_Factory.create(
            logInteractorProvider,
            deviceDetailsManagerProvider,
            stringResourceAtmProvider,
            executorProvider,
            postExecutionThreadProvider,
            stateHandlerProvider,
            loggerProvider,
            emailClientProvider);

    // The adapter is given a members injector that does nothing, so after construction it receives
    // no field injection; its one provided dependency is the typeface builder.
    this.systemLogsDataAdapterProvider =
        SystemLogsDataAdapter_Factory.create(MembersInjectors.noOp(), typefaceBuilderProvider);

    this.systemLogsActivityMembersInjector =
        SystemLogsActivity_MembersInjector.create(
            typefaceBuilderProvider, logViewPresenterProvider, systemLogsDataAdapterProvider);
  }

  /**
   * Fills the activity's injected members from the providers above; since nothing here caches,
   * each call asks every provider again.
   */
  @Override
  public void inject(SystemLogsActivity systemLogsActivity) {
    systemLogsActivityMembersInjector.injectMembers(systemLogsActivity);
  }

  /**
   * Only applicationComponent can be set from outside; providerModule has no setter, so build()
   * always supplies a new default one.
   */
  public static final class Builder {
    private ProviderModule providerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The default ProviderModule is stored before the ApplicationComponent check, so a builder
     * that fails here still keeps that module, and a later successful build() reuses it.
     */
    public LogComponent build() {
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLogComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null straight away; a later call
     * replaces the earlier component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Supplies the Context by calling context() on each get(); it feeds the typeface builder and the
   * email client.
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
   * Supplies the PostExecutionThread from postExecutionThread(), rejecting a null result with a
   * NullPointerException.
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
   * Supplies the Executor by calling executor() on the component each time.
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
          applicationComponent.executor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the LogDataStore from logDataStore(); only the interactor consumes it.
   */
  static class com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getLogDataStore
      implements Provider<LogDataStore> {
    private final ApplicationComponent applicationComponent;

    com_k2_mobile_presentation_dependencyinjection_ApplicationComponent_getLogDataStore(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LogDataStore get() {
      return Preconditions.checkNotNull(
          applicationComponent.logDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DeviceDetailsManager from deviceDetailsManager() for the presenter.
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
   * Supplies the StringResourceAtm from stringResourceAtm() for the presenter.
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
   * Supplies the StateHandler by calling stateHandler() on the component.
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
          applicationComponent.stateHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Logger by calling logger(); like every bridge here, it caches nothing between
   * calls.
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
}
