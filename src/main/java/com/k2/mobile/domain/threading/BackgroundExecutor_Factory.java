/*
 * Dagger factory whose create() returns one shared instance. Each get() builds a new
 * BackgroundExecutor, and with it a new thread pool.
 */
package com.k2.mobile.domain.threading;

import dagger.internal.Factory;

public final class BackgroundExecutor_Factory implements Factory<BackgroundExecutor> {
  private static final BackgroundExecutor_Factory INSTANCE = new BackgroundExecutor_Factory();

  @Override
  public BackgroundExecutor get() {
    return new BackgroundExecutor();
  }

  public static Factory<BackgroundExecutor> create() {
    return INSTANCE;
  }
}
