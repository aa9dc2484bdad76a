/*
 * Dagger factory for RequestExceptionExtractor. Each get() takes a Context, Logger and
 * ServerResponseParser from its providers and builds a new extractor, so no instance is cached
 * here.
 */
package com.k2.mobile.networking.error;

import android.content.Context;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.synchronisation.ServerResponseParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestExceptionExtractor_Factory implements Factory<RequestExceptionExtractor> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ServerResponseParser> serverResponseParserProvider;

  public RequestExceptionExtractor_Factory(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<ServerResponseParser> serverResponseParserProvider) {
    // These null checks only run when the JVM has assertions enabled. Otherwise a null provider
    // fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert serverResponseParserProvider != null;
    this.serverResponseParserProvider = serverResponseParserProvider;
  }

  @Override
  public RequestExceptionExtractor get() {
    return new RequestExceptionExtractor(
        contextProvider.get(), loggerProvider.get(), serverResponseParserProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<RequestExceptionExtractor> create(
      Provider<Context> contextProvider,
      Provider<Logger> loggerProvider,
      Provider<ServerResponseParser> serverResponseParserProvider) {
    return new RequestExceptionExtractor_Factory(
        contextProvider, loggerProvider, serverResponseParserProvider);
  }
}
