/*
 * Fills DefaultOutboxWireframe's one injected field, browserManager, from a FragmentBrowserManager
 * provider; the wireframe factory runs it right after construction.
 */
package com.k2.mobile.presentation.outbox;

import com.k2.mobile.presentation.services.FragmentBrowserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultOutboxWireframe_MembersInjector
    implements MembersInjector<DefaultOutboxWireframe> {
  private final Provider<FragmentBrowserManager> browserManagerProvider;

  public DefaultOutboxWireframe_MembersInjector(
      Provider<FragmentBrowserManager> browserManagerProvider) {
    assert browserManagerProvider != null;
    this.browserManagerProvider = browserManagerProvider;
  }

  @Override
  public void injectMembers(DefaultOutboxWireframe instance) {
    // A null instance fails at once with a clear message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether wireframes share a manager depends on the
    // provider.
    instance.browserManager = browserManagerProvider.get();
  }

  public static MembersInjector<DefaultOutboxWireframe> create(
      Provider<FragmentBrowserManager> browserManagerProvider) {
    return new DefaultOutboxWireframe_MembersInjector(browserManagerProvider);
  }
}
