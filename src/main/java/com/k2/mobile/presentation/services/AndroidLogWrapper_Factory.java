package com.k2.mobile.presentation.services;

import dagger.internal.Factory;

/**
 * Creates AndroidLogWrapper for dependency injection, returning a new instance on each get() call.
 */
public final class AndroidLogWrapper_Factory implements Factory<AndroidLogWrapper> {
  private static final AndroidLogWrapper_Factory INSTANCE = new AndroidLogWrapper_Factory();

  @Override
  public AndroidLogWrapper get() {
    AndroidLogWrapper instance = new AndroidLogWrapper();
    return instance;
  }
}
