/*
 * Sets the applicationLifecycleManager field of a K2ApplicationLifecycleCallback from the held
 * provider. The field is assigned directly, so it has to stay accessible from this package.
 */
package com.k2.mobile.presentation.services.lifecycle;

import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class K2ApplicationLifecycleCallback_MembersInjector implements MembersInjector<K2ApplicationLifecycleCallback> {
  private final Provider<ApplicationLifecycleManager> applicationLifecycleManagerProvider;

  public K2ApplicationLifecycleCallback_MembersInjector(Provider<ApplicationLifecycleManager> applicationLifecycleManagerProvider) {  
    assert applicationLifecycleManagerProvider != null;
    this.applicationLifecycleManagerProvider = applicationLifecycleManagerProvider;
  }

  @Override
  public void injectMembers(K2ApplicationLifecycleCallback instance) {
    // A null target is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so injecting the same callback twice asks for the
    // manager twice.
    instance.applicationLifecycleManager = applicationLifecycleManagerProvider.get();
  }

  public static MembersInjector<K2ApplicationLifecycleCallback> create(Provider<ApplicationLifecycleManager> applicationLifecycleManagerProvider) {  
      return new K2ApplicationLifecycleCallback_MembersInjector(applicationLifecycleManagerProvider);
  }
}
