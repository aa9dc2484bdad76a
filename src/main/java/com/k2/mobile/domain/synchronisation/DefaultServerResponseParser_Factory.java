/*
 * A Dagger Factory that builds a new DefaultServerResponseParser on each get call from the stored
 * logger provider; create wraps the constructor.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultServerResponseParser_Factory implements Factory<DefaultServerResponseParser> {
  private final Provider<Logger> loggerProvider;

  public DefaultServerResponseParser_Factory(Provider<Logger> loggerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails in get.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultServerResponseParser get() {
    return new DefaultServerResponseParser(loggerProvider.get());
  }

  public static Factory<DefaultServerResponseParser> create(Provider<Logger> loggerProvider) {
    return new DefaultServerResponseParser_Factory(loggerProvider);
  }
}
