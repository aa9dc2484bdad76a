/*
 * Builds AuthenticateUserInteractor instances for dependency injection from six providers. get()
 * resolves every provider and passes the values to the interactor's constructor in its parameter
 * order, and create() wraps the constructor. Each get() call yields a new interactor. Since the
 * interactor keeps per-login state in fields, callers that share one instance share that state,
 * while separate get() results do not.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class AuthenticateUserInteractor_Factory implements Factory<AuthenticateUserInteractor> {
  private final Provider<K2ApiConnector> apiConnectorProvider;
  
  private final Provider<LoginService> loginServiceProvider;
  
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  
  private final Provider<Executor> executorProvider;
  
  private final Provider<LicenseInteractor> licenseInteractorProvider;
  
  private final Provider<Logger> loggerProvider;

  public AuthenticateUserInteractor_Factory(
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<LicenseInteractor> licenseInteractorProvider,
      Provider<Logger> loggerProvider) {
    // Null checks here run only with JVM assertions enabled; otherwise a null provider surfaces on
    // the first get().
    assert apiConnectorProvider != null;
    this.apiConnectorProvider = apiConnectorProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert licenseInteractorProvider != null;
    this.licenseInteractorProvider = licenseInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthenticateUserInteractor get() {
    // Argument order follows the constructor, so any dependency change there must be mirrored here
    // and in create().
    return new AuthenticateUserInteractor(
        apiConnectorProvider.get(),
        loginServiceProvider.get(),
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        licenseInteractorProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static entry point returning the Factory interface; it only forwards to the constructor.
   */
  public static Factory<AuthenticateUserInteractor> create(
      Provider<K2ApiConnector> apiConnectorProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<LicenseInteractor> licenseInteractorProvider,
      Provider<Logger> loggerProvider) {
    return new AuthenticateUserInteractor_Factory(
        apiConnectorProvider,
        loginServiceProvider,
        postExecutionThreadProvider,
        executorProvider,
        licenseInteractorProvider,
        loggerProvider);
  }
}
