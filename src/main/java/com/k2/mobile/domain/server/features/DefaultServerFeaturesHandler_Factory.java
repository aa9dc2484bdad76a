/*
 * Builds DefaultServerFeaturesHandler instances from five providers, one for each constructor
 * argument. Each get() call asks every provider for a value and creates a new handler with the new
 * operator. Whether the dependencies are shared between handlers depends only on what the
 * providers return.
 */
package com.k2.mobile.domain.server.features;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DefaultServerFeaturesHandler_Factory implements Factory<DefaultServerFeaturesHandler>  {
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<K2ApiWebService> apiWebServiceProvider;
  private final Provider<KeyValueStore> keyValueStoreProvider;

  /**
   * These checks run only when JVM assertions are enabled. Without them, a null provider is
   * accepted here and fails later, when get() calls it.
   */
  public DefaultServerFeaturesHandler_Factory(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<Logger> loggerProvider, Provider<K2ApiWebService> apiWebServiceProvider, Provider<KeyValueStore> keyValueStoreProvider) {
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert keyValueStoreProvider != null;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  /**
   * This static entry point only wraps the constructor and keeps the same argument order.
   */
  public static Factory<DefaultServerFeaturesHandler> create(Provider<PostExecutionThread> postExecutionThreadProvider, Provider<Executor> executorProvider, Provider<Logger> loggerProvider, Provider<K2ApiWebService> apiWebServiceProvider, Provider<KeyValueStore> keyValueStoreProvider) {
    return new DefaultServerFeaturesHandler_Factory(postExecutionThreadProvider, executorProvider, loggerProvider, apiWebServiceProvider, keyValueStoreProvider);
  }

  @Override
  public DefaultServerFeaturesHandler get() {
    // The arguments follow the constructor's order (post thread, executor, logger, web service,
    // store), which differs from the order of the fields inside the handler.
    return new DefaultServerFeaturesHandler(postExecutionThreadProvider.get(), executorProvider.get(), loggerProvider.get(), apiWebServiceProvider.get(), keyValueStoreProvider.get());
  }
}
