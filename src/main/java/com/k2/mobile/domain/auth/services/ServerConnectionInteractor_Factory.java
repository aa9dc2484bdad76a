/*
 * Dagger Factory that builds ServerConnectionInteractor from five providers: the API connector,
 * the post-execution thread, the executor, LoginService and the Logger. create wraps the providers
 * without resolving them. Each get call resolves every provider once and constructs a new
 * interactor, so what the interactors share depends on how each provider scopes its value.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ServerConnectionInteractor_Factory implements Factory<ServerConnectionInteractor> {
  private final Provider<K2ApiConnector> apiConnectorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Keeps the providers for later use. The null asserts run only when Java assertions are enabled;
   * otherwise a null provider surfaces only when get calls it.
   */
  public ServerConnectionInteractor_Factory(
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    assert apiConnectorProvider != null;
    this.apiConnectorProvider = apiConnectorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ServerConnectionInteractor get() {
    // Argument order must match the interactor's constructor: connector, post-execution thread,
    // executor, LoginService, Logger.
    return new ServerConnectionInteractor(
        apiConnectorProvider.get(),
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        loginServiceProvider.get(),
        loggerProvider.get());
  }

  public static Factory<ServerConnectionInteractor> create(
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    return new ServerConnectionInteractor_Factory(
        apiConnectorProvider,
        postExecutionThreadProvider,
        executorProvider,
        loginServiceProvider,
        loggerProvider);
  }
}
