/*
 * Dagger factory for the ApplicationModule lifecycle binding: each get call pulls a TimeOutHandler
 * from its provider and passes it to the module method, which builds a new
 * ApplicationLifecycleManager.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.timeout.TimeOutHandler;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ApplicationLifecycleManagerFactory implements Factory<ApplicationLifecycleManager> {
  private final ApplicationModule module;

  private final Provider<TimeOutHandler> timeOutHandlerProvider;

  public ApplicationModule_ApplicationLifecycleManagerFactory(
      ApplicationModule module, Provider<TimeOutHandler> timeOutHandlerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument shows up
    // later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert timeOutHandlerProvider != null;
    this.timeOutHandlerProvider = timeOutHandlerProvider;
  }

  @Override
  public ApplicationLifecycleManager get() {
    // No instance is cached here, and a null result fails with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.applicationLifecycleManager(timeOutHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationLifecycleManager> create(
      ApplicationModule module, Provider<TimeOutHandler> timeOutHandlerProvider) {
    return new ApplicationModule_ApplicationLifecycleManagerFactory(module, timeOutHandlerProvider);
  }
}
