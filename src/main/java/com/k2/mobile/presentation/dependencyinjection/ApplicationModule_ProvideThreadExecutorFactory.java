/*
 * Dagger factory for the Executor binding: get takes a BackgroundExecutor from its provider and
 * returns it through ApplicationModule.provideThreadExecutor, rejecting null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.threading.BackgroundExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<Executor> {
  private final ApplicationModule module;

  private final Provider<BackgroundExecutor> backgroundExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module, Provider<BackgroundExecutor> backgroundExecutorProvider) {
    assert module != null;
    this.module = module;
    assert backgroundExecutorProvider != null;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
  }

  @Override
  public Executor get() {
    // Whatever BackgroundExecutor the provider yields is returned as the plain Executor; nothing
    // is cached here, so each call queries the provider again.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(backgroundExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Executor> create(
      ApplicationModule module, Provider<BackgroundExecutor> backgroundExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, backgroundExecutorProvider);
  }
}
