/*
 * Implements dagger's Factory for LoggingFileExtractor through one shared factory instance; create
 * returns that instance, and each get builds a new LoggingFileExtractor with no arguments.
 */
package com.k2.mobile.domain.logging;

import dagger.internal.Factory;

public final class LoggingFileExtractor_Factory implements Factory {
  private static final LoggingFileExtractor_Factory INSTANCE = new LoggingFileExtractor_Factory();

  public static Factory<LoggingFileExtractor> create() {
    return INSTANCE;
  }

  public LoggingFileExtractor newInstance() {
    return new LoggingFileExtractor();
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
