/*
 * Dagger factory for DeviceDetailsManagerImpl. Each get() takes a Context from the held provider
 * and builds a new instance, with no caching, and create() is a static shorthand for the
 * constructor.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDetailsManagerImpl_Factory implements Factory<DeviceDetailsManagerImpl> {
  private final Provider<Context> contextProvider;

  public DeviceDetailsManagerImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceDetailsManagerImpl get() {
    return new DeviceDetailsManagerImpl(contextProvider.get());
  }

  public static Factory<DeviceDetailsManagerImpl> create(Provider<Context> contextProvider) {
    return new DeviceDetailsManagerImpl_Factory(contextProvider);
  }
}
