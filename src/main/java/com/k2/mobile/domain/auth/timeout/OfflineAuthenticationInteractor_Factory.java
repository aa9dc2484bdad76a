/*
 * Dagger Factory for OfflineAuthenticationInteractor that holds providers for LoginService, the
 * post-execution thread, the executor, the Logger and the string resources. create only wraps the
 * providers. Each get resolves all five once and constructs a fresh interactor, so any sharing
 * between instances depends on each provider's own scoping.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class OfflineAuthenticationInteractor_Factory
    implements Factory<OfflineAuthenticationInteractor> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<StringResourceAtm> stringResourcesProvider;

  /**
   * The asserts check for null providers only when Java assertions are enabled; otherwise a null
   * provider fails later, when get uses it.
   */
  public OfflineAuthenticationInteractor_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Logger> loggerProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public OfflineAuthenticationInteractor get() {
    // The Logger is passed before the string resources, matching the interactor's constructor,
    // whose parameter order differs from the order of its fields.
    return new OfflineAuthenticationInteractor(
        loginServiceProvider.get(),
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        loggerProvider.get(),
        stringResourcesProvider.get());
  }

  public static Factory<OfflineAuthenticationInteractor> create(
      Provider<LoginService> loginServiceProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<Logger> loggerProvider,
      Provider<StringResourceAtm> stringResourcesProvider) {
    return new OfflineAuthenticationInteractor_Factory(
        loginServiceProvider,
        postExecutionThreadProvider,
        executorProvider,
        loggerProvider,
        stringResourcesProvider);
  }
}
