/*
 * Implements dagger's Factory for LogInteractor by keeping one Provider per constructor argument.
 * Each get or newInstance call takes a value from each provider and builds a new LogInteractor.
 * The asserts reject null providers only when assertions are enabled.
 */
package com.k2.mobile.domain.logging.interactor;

import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LogInteractor_Factory implements Factory {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<LogDataStore> logDataStoreProvider;

  public LogInteractor_Factory(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<LogDataStore> logDataStoreProvider) {
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert logDataStoreProvider != null;
    this.logDataStoreProvider = logDataStoreProvider;
  }

  public static Factory<LogInteractor> create(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<LogDataStore> logDataStoreProvider) {
    return new LogInteractor_Factory(postExecutionThreadProvider, executorProvider, logDataStoreProvider);
  }

  public LogInteractor newInstance() {
    // Providers are read in constructor order: post-execution thread, then executor, then log data
    // store.
    return new LogInteractor(postExecutionThreadProvider.get(), executorProvider.get(), logDataStoreProvider.get());
  }

  @Override
  public Object get() {
    // Returns Object because the raw Factory type is implemented; it simply delegates to
    // newInstance.
    return newInstance();
  }
}
