/*
 * Builds DefaultOutboxWireframe in two steps: get() constructs it with the activity from
 * activityProvider, then passes it to membersInjector to fill browserManager. Every get() call
 * returns a new wireframe.
 */
package com.k2.mobile.presentation.outbox;

import android.support.v4.app.FragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultOutboxWireframe_Factory implements Factory<DefaultOutboxWireframe> {
  private final MembersInjector<DefaultOutboxWireframe> membersInjector;
  private final Provider<FragmentActivity> activityProvider;

  public DefaultOutboxWireframe_Factory(
      MembersInjector<DefaultOutboxWireframe> membersInjector,
      Provider<FragmentActivity> activityProvider) {
    // These asserts only check the providers when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultOutboxWireframe get() {
    // MembersInjectors.injectMembers runs the injector on the new object and returns that same
    // object.
    return MembersInjectors.injectMembers(
        membersInjector, new DefaultOutboxWireframe(activityProvider.get()));
  }

  public static Factory<DefaultOutboxWireframe> create(
      MembersInjector<DefaultOutboxWireframe> membersInjector,
      Provider<FragmentActivity> activityProvider) {
    return new DefaultOutboxWireframe_Factory(membersInjector, activityProvider);
  }
}
