/*
 * Dagger factory for UserSearchInteractor. It holds providers for the web service, post-execution
 * thread, executor, user store, login service and logger, and creates a new interactor from their
 * current values on each get. The static create method wraps the constructor.
 */
package com.k2.mobile.domain.tasklist.actions.share_redirect;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.UserDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class UserSearchInteractor_Factory implements Factory<UserSearchInteractor> {
  private final Provider<K2ApiWebService> apiServiceProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<UserDataStore> userDataStoreProvider;
  private final Provider<DefaultLoginService> loginServiceProvider;
  private final Provider<Logger> loggerProvider;

  public UserSearchInteractor_Factory(
      Provider<K2ApiWebService> apiServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<DefaultLoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    // Checked only with JVM assertions enabled. Without them a null provider is accepted here and
    // fails on the first get.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert userDataStoreProvider != null;
    this.userDataStoreProvider = userDataStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserSearchInteractor get() {
    // Dependencies are fetched at call time, so each interactor gets whatever each provider yields
    // then. The order must match the interactor constructor's parameters.
    return new UserSearchInteractor(
        apiServiceProvider.get(),
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        userDataStoreProvider.get(),
        loginServiceProvider.get(),
        loggerProvider.get());
  }

  /**
   * Equivalent to the constructor, but returned as Factory.
   */
  public static Factory<UserSearchInteractor> create(
      Provider<K2ApiWebService> apiServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<UserDataStore> userDataStoreProvider,
      Provider<DefaultLoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    return new UserSearchInteractor_Factory(
        apiServiceProvider,
        postExecutionThreadProvider,
        executorProvider,
        userDataStoreProvider,
        loginServiceProvider,
        loggerProvider);
  }
}
