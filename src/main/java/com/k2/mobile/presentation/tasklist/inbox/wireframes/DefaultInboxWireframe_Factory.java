/*
 * Creates DefaultInboxWireframe instances. Each get() constructs a new wireframe from the activity
 * provider's current value, then runs the members injector on it so browserManager is set before
 * the instance is returned.
 */
package com.k2.mobile.presentation.tasklist.inbox.wireframes;

import android.support.v4.app.FragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultInboxWireframe_Factory implements Factory<DefaultInboxWireframe> {
  private final MembersInjector<DefaultInboxWireframe> membersInjector;

  private final Provider<FragmentActivity> activityProvider;

  public DefaultInboxWireframe_Factory(
      MembersInjector<DefaultInboxWireframe> membersInjector,
      Provider<FragmentActivity> activityProvider) {
    // These assert lines check only when assertions are enabled; otherwise null providers are
    // accepted silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultInboxWireframe get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DefaultInboxWireframe(activityProvider.get()));
  }

  public static Factory<DefaultInboxWireframe> create(
      MembersInjector<DefaultInboxWireframe> membersInjector,
      Provider<FragmentActivity> activityProvider) {
    // The static create does the same as calling the constructor.
    return new DefaultInboxWireframe_Factory(membersInjector, activityProvider);
  }
}
