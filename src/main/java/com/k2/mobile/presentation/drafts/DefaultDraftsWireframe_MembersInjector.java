/*
 * Fills the browserManager field of a DefaultDraftsWireframe from its provider. The wireframe's
 * close() calls that field, so injection has to run before close() is used.
 */
package com.k2.mobile.presentation.drafts;

import com.k2.mobile.presentation.services.FragmentBrowserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultDraftsWireframe_MembersInjector
    implements MembersInjector<DefaultDraftsWireframe> {
  private final Provider<FragmentBrowserManager> browserManagerProvider;

  public DefaultDraftsWireframe_MembersInjector(
      Provider<FragmentBrowserManager> browserManagerProvider) {
    assert browserManagerProvider != null;
    this.browserManagerProvider = browserManagerProvider;
  }

  @Override
  public void injectMembers(DefaultDraftsWireframe instance) {
    // A null target fails at once with a NullPointerException rather than being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.browserManager = browserManagerProvider.get();
  }

  public static MembersInjector<DefaultDraftsWireframe> create(
      Provider<FragmentBrowserManager> browserManagerProvider) {
    return new DefaultDraftsWireframe_MembersInjector(browserManagerProvider);
  }
}
