/*
 * Sets the browserManager field of a DefaultFormsWireframe from the stored provider. A null
 * instance throws NullPointerException before the provider is used, and each call asks the
 * provider again.
 */
package com.k2.mobile.presentation.forms;

import com.k2.mobile.presentation.services.FragmentBrowserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultFormsWireframe_MembersInjector implements MembersInjector<DefaultFormsWireframe> {
  private final Provider<FragmentBrowserManager> browserManagerProvider;

  public DefaultFormsWireframe_MembersInjector(Provider<FragmentBrowserManager> browserManagerProvider) {  
    // Only checked when Java assertions are enabled; otherwise a null provider fails at its first
    // get().
    assert browserManagerProvider != null;
    this.browserManagerProvider = browserManagerProvider;
  }

  public static MembersInjector<DefaultFormsWireframe> create(Provider<FragmentBrowserManager> browserManagerProvider) {  
      return new DefaultFormsWireframe_MembersInjector(browserManagerProvider);
  }

  @Override
  public void injectMembers(DefaultFormsWireframe instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.browserManager = browserManagerProvider.get();
  }
}
