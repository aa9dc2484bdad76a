/*
 * Builds a new ConnectionBuilder on each get() from the executor its single provider supplies;
 * create() is equivalent to the constructor.
 */
package com.k2.mobile.networking;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ConnectionBuilder_Factory implements Factory<ConnectionBuilder> {
  private final Provider<Executor> executorProvider;

  public ConnectionBuilder_Factory(Provider<Executor> executorProvider) {
    // Checked only when assertions are enabled.
    assert executorProvider != null;
    this.executorProvider = executorProvider;
  }

  @Override
  public ConnectionBuilder get() {
    return new ConnectionBuilder(executorProvider.get());
  }

  public static Factory<ConnectionBuilder> create(Provider<Executor> executorProvider) {
    return new ConnectionBuilder_Factory(executorProvider);
  }
}
