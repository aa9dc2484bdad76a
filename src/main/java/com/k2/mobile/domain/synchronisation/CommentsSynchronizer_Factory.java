/*
 * A Dagger Factory that holds seven providers and builds a new CommentsSynchronizer on each get
 * call. It passes one value from each provider in the constructor's order: post-execution thread,
 * executor, API web service, data store, event bus, login service, logger. create is a static
 * shorthand for the constructor that returns the Factory interface type.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class CommentsSynchronizer_Factory implements Factory<CommentsSynchronizer> {
  /**
   * The providers are kept rather than their values, so each get call fetches dependencies afresh
   * and any sharing is left to the providers.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<K2ApiWebService> apiWebServiceProvider;

  private final Provider<SyncItemDataStore> syncItemDataStoreProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  private final Provider<DefaultLoginService> loginServiceProvider;

  private final Provider<Logger> loggerProvider;

  public CommentsSynchronizer_Factory(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<DefaultLoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    // These asserts guard against null providers only when assertions are enabled; otherwise a
    // null provider surfaces as a NullPointerException in get.
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert syncItemDataStoreProvider != null;
    this.syncItemDataStoreProvider = syncItemDataStoreProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CommentsSynchronizer get() {
    // Each call yields a separate synchronizer with its own item, callback and executed-command
    // list, so items handled through different instances do not share that state.
    return new CommentsSynchronizer(
        postExecutionThreadProvider.get(),
        executorProvider.get(),
        apiWebServiceProvider.get(),
        syncItemDataStoreProvider.get(),
        eventBusProviderProvider.get(),
        loginServiceProvider.get(),
        loggerProvider.get());
  }

  public static Factory<CommentsSynchronizer> create(
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<Executor> executorProvider,
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<EventBusProvider> eventBusProviderProvider,
      Provider<DefaultLoginService> loginServiceProvider,
      Provider<Logger> loggerProvider) {
    // Argument order must match the constructor, because several providers could be swapped
    // without a compile error only if their types matched; here each type differs, so a mix-up
    // would not compile.
    return new CommentsSynchronizer_Factory(
        postExecutionThreadProvider,
        executorProvider,
        apiWebServiceProvider,
        syncItemDataStoreProvider,
        eventBusProviderProvider,
        loginServiceProvider,
        loggerProvider);
  }
}
