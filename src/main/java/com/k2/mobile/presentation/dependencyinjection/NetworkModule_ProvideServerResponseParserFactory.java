/*
 * Supplies the ServerResponseParser binding. Each get obtains a DefaultServerResponseParser from
 * the provider, rejects a null, and returns whatever NetworkModule.provideServerResponseParser
 * makes of it.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.synchronisation.DefaultServerResponseParser;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideServerResponseParserFactory
    implements Factory<ServerResponseParser> {
  private final NetworkModule module;

  private final Provider<DefaultServerResponseParser> provider;

  public NetworkModule_ProvideServerResponseParserFactory(
      NetworkModule module, Provider<DefaultServerResponseParser> provider) {
    // This is enforced only when assertions are enabled. The fields are final, so the module and
    // provider chosen here stay fixed for the factory's life.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ServerResponseParser get() {
    return Preconditions.checkNotNull(
        module.provideServerResponseParser(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call; nothing here caches the parser.
   */
  public static Factory<ServerResponseParser> create(
      NetworkModule module, Provider<DefaultServerResponseParser> provider) {
    return new NetworkModule_ProvideServerResponseParserFactory(module, provider);
  }
}
