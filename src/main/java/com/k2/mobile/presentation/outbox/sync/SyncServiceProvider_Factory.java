/*
 * Dagger Factory that builds a new SyncServiceProvider on every get call. It passes in whatever
 * Context the supplied provider returns at that moment. The null check on the context provider is
 * an assert, so it runs only when Java assertions are enabled.
 */
package com.k2.mobile.presentation.outbox.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceProvider_Factory implements Factory<SyncServiceProvider> {
  private final Provider<Context> contextProvider;

  public SyncServiceProvider_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<SyncServiceProvider> create(Provider<Context> contextProvider) {  
    return new SyncServiceProvider_Factory(contextProvider);
  }

  @Override 
  public SyncServiceProvider get() {  
    // Nothing is cached, so two get calls return two distinct providers.
    return new SyncServiceProvider(contextProvider.get());  
  }
}
