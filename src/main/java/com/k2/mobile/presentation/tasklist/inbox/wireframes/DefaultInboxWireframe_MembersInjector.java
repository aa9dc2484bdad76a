/*
 * Fills the injected browserManager field of an existing DefaultInboxWireframe from a provider;
 * the constructor-built instance is passed in after creation.
 */
package com.k2.mobile.presentation.tasklist.inbox.wireframes;

import com.k2.mobile.presentation.services.FragmentBrowserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultInboxWireframe_MembersInjector implements MembersInjector<DefaultInboxWireframe> {
  private final Provider<FragmentBrowserManager> browserManagerProvider;

  public DefaultInboxWireframe_MembersInjector(Provider<FragmentBrowserManager> browserManagerProvider) {  
    assert browserManagerProvider != null;
    this.browserManagerProvider = browserManagerProvider;
  }

  @Override
  public void injectMembers(DefaultInboxWireframe instance) {
    // A null instance fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call, so each instance gets whatever the provider returns
    // at that moment.
    instance.browserManager = browserManagerProvider.get();
  }

  public static MembersInjector<DefaultInboxWireframe> create(Provider<FragmentBrowserManager> browserManagerProvider) {  
      return new DefaultInboxWireframe_MembersInjector(browserManagerProvider);
  }
}
