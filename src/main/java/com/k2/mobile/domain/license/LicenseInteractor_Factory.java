/*
 * Dagger factory for LicenseInteractor: it keeps providers for the API service, post-execution
 * thread, executor and login service, and builds a new interactor from provider values on each
 * get.
 */
package com.k2.mobile.domain.license;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LicenseInteractor_Factory implements Factory<LicenseInteractor> {
  private final Provider<K2ApiWebService> apiServiceProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<LoginService> loginServiceProvider;

  /**
   * These asserted null checks run only with assertions enabled; without them a null provider
   * surfaces as an exception at get.
   */
  public LicenseInteractor_Factory(Provider<K2ApiWebService> apiServiceProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<LoginService> loginServiceProvider) {  
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LicenseInteractor get() {  
    // Arguments follow the interactor constructor: API service, post-execution thread, executor,
    // then login service. Each call yields a separate interactor, so key and callback are not
    // shared between them.
    return new LicenseInteractor(apiServiceProvider.get(), postExecutionThreadProvider.get(), executorProvider.get(), loginServiceProvider.get());
  }

  /**
   * Wraps the four providers in a new factory on each call.
   */
  public static Factory<LicenseInteractor> create(Provider<K2ApiWebService> apiServiceProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<LoginService> loginServiceProvider) {  
    return new LicenseInteractor_Factory(apiServiceProvider, postExecutionThreadProvider, executorProvider, loginServiceProvider);
  }
}
