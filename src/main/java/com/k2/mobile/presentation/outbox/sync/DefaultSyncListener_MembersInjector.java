/*
 * Fills DefaultSyncListener's two injected fields from the providers passed in, implementing
 * dagger.MembersInjector. The constructor's null checks are asserts, so they run only when Java
 * assertions are enabled. Each injectMembers call asks both providers again, and whether that
 * returns shared instances depends on those providers.
 */
package com.k2.mobile.presentation.outbox.sync;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.synchronisation.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultSyncListener_MembersInjector implements MembersInjector<DefaultSyncListener> {
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<EventBusProvider> eventBusProvider;

  public DefaultSyncListener_MembersInjector(Provider<SyncManager> syncManagerProvider, Provider<EventBusProvider> eventBusProvider) {  
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DefaultSyncListener> create(Provider<SyncManager> syncManagerProvider, Provider<EventBusProvider> eventBusProvider) {  
      return new DefaultSyncListener_MembersInjector(syncManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DefaultSyncListener instance) {  
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.syncManager = syncManagerProvider.get();
    instance.eventBusProvider = eventBusProvider.get();
  }
}
