/*
 * Builds VoNaLogDataStore objects for Dagger, taking a logger and a file extractor from the
 * injected providers on every get call.
 */
package com.k2.mobile.domain.logging.vonaLogger;

import com.k2.mobile.domain.logging.LoggingFileExtractor;
import com.volokh.danylo.vonalogger.VoNaLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoNaLogDataStore_Factory implements Factory<VoNaLogDataStore> {
  private final Provider<VoNaLogger> loggerProvider;

  private final Provider<LoggingFileExtractor> fileExtractorProvider;

  public VoNaLogDataStore_Factory(
      Provider<VoNaLogger> loggerProvider, Provider<LoggingFileExtractor> fileExtractorProvider) {
    // These checks are Java assertions and run only when assertions are enabled, so a null
    // provider may pass here and fail later at get.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert fileExtractorProvider != null;
    this.fileExtractorProvider = fileExtractorProvider;
  }

  @Override
  public VoNaLogDataStore get() {
    // Each call yields a new store with its own loading flag and lock, so two stores do not wait
    // on each other.
    return new VoNaLogDataStore(loggerProvider.get(), fileExtractorProvider.get());
  }

  public static Factory<VoNaLogDataStore> create(
      Provider<VoNaLogger> loggerProvider, Provider<LoggingFileExtractor> fileExtractorProvider) {
    return new VoNaLogDataStore_Factory(loggerProvider, fileExtractorProvider);
  }
}
