/*
 * Builds a DefaultFormsWireframe by calling its constructor with the activity from the provider,
 * then passing it through the members injector so browserManager is set before the object is
 * returned. Each get call creates a new wireframe and asks the activity provider again.
 */
package com.k2.mobile.presentation.forms;

import android.support.v4.app.FragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultFormsWireframe_Factory implements Factory<DefaultFormsWireframe> {
  private final MembersInjector<DefaultFormsWireframe> membersInjector;
  private final Provider<FragmentActivity> activityProvider;

  public DefaultFormsWireframe_Factory(MembersInjector<DefaultFormsWireframe> membersInjector, Provider<FragmentActivity> activityProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultFormsWireframe get() {  
    // The instance is injected before it is returned, so callers never receive a wireframe whose
    // browserManager field is still null.
    return MembersInjectors.injectMembers(membersInjector, new DefaultFormsWireframe(activityProvider.get()));
  }

  public static Factory<DefaultFormsWireframe> create(MembersInjector<DefaultFormsWireframe> membersInjector, Provider<FragmentActivity> activityProvider) {  
      return new DefaultFormsWireframe_Factory(membersInjector, activityProvider);
  }
}
