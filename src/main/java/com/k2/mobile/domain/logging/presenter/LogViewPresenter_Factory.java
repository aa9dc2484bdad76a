/*
 * Implements dagger's Factory for LogViewPresenter by holding one Provider for each of the eight
 * constructor arguments. create and the constructor only store the providers, and nothing is built
 * until get or newInstance is called. Each such call asks every provider for a value and
 * constructs a fresh LogViewPresenter.
 */
package com.k2.mobile.domain.logging.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.EmailClient;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logging.interactor.LogInteractor;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LogViewPresenter_Factory implements Factory {
  private final Provider<LogInteractor> logInteractorProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<StringResourceAtm> stringResourcesProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * A raw StateHandler provider, matching the raw StateHandler parameter of the presenter
   * constructor.
   */
  private final Provider<StateHandler> stateHandlerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<EmailClient> emailClientProvider;

  public LogViewPresenter_Factory(Provider<LogInteractor> logInteractorProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<Executor> executorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<StateHandler> stateHandlerProvider, Provider<Logger> loggerProvider, Provider<EmailClient> emailClientProvider) {
    // Each assert checks one provider and is skipped when the JVM runs without assertions enabled,
    // so a null provider would only fail later, in newInstance.
    assert logInteractorProvider != null;
    this.logInteractorProvider = logInteractorProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert emailClientProvider != null;
    this.emailClientProvider = emailClientProvider;
  }

  public static Factory<LogViewPresenter> create(Provider<LogInteractor> logInteractorProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<StringResourceAtm> stringResourcesProvider, Provider<Executor> executorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<StateHandler> stateHandlerProvider, Provider<Logger> loggerProvider, Provider<EmailClient> emailClientProvider) {
    return new LogViewPresenter_Factory(logInteractorProvider, deviceDetailsManagerProvider, stringResourcesProvider, executorProvider, postExecutionThreadProvider, stateHandlerProvider, loggerProvider, emailClientProvider);
  }

  public LogViewPresenter newInstance() {
    // Argument order must match the presenter constructor: interactor, device details manager,
    // string resources, executor, post-execution thread, state handler, logger, email client.
    return new LogViewPresenter(logInteractorProvider.get(), deviceDetailsManagerProvider.get(), stringResourcesProvider.get(), executorProvider.get(), postExecutionThreadProvider.get(), stateHandlerProvider.get(), loggerProvider.get(), emailClientProvider.get());
  }

  @Override
  public Object get() {
    // Delegates to newInstance, so each get builds a new presenter.
    return newInstance();
  }
}
