/*
 * Builds DefaultDraftsWireframe instances for injection. get() constructs one with the
 * FragmentActivity from activityProvider and then runs the members injector on it, so
 * browserManager is set before the instance is returned. Each get() call makes a new wireframe;
 * create only wraps the constructor.
 */
package com.k2.mobile.presentation.drafts;

import android.support.v4.app.FragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultDraftsWireframe_Factory implements Factory<DefaultDraftsWireframe> {
  private final MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector;

  private final Provider<FragmentActivity> activityProvider;

  public DefaultDraftsWireframe_Factory(
      MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector,
      Provider<FragmentActivity> activityProvider) {
    assert defaultDraftsWireframeMembersInjector != null;
    this.defaultDraftsWireframeMembersInjector = defaultDraftsWireframeMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultDraftsWireframe get() {
    // Construction comes first and field injection second, because the injector needs an existing
    // instance. injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        defaultDraftsWireframeMembersInjector, new DefaultDraftsWireframe(activityProvider.get()));
  }

  public static Factory<DefaultDraftsWireframe> create(
      MembersInjector<DefaultDraftsWireframe> defaultDraftsWireframeMembersInjector,
      Provider<FragmentActivity> activityProvider) {
    return new DefaultDraftsWireframe_Factory(defaultDraftsWireframeMembersInjector, activityProvider);
  }
}
