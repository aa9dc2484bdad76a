/*
 * Creates DefaultWebFormWireframe instances, each built by get() from the activity provider's
 * current value, with no member injection.
 */
package com.k2.mobile.presentation.webform;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultWebFormWireframe_Factory implements Factory<DefaultWebFormWireframe> {
  private final Provider<Activity> activityProvider;

  public DefaultWebFormWireframe_Factory(Provider<Activity> activityProvider) {  
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultWebFormWireframe get() {  
    // Each call returns a new wireframe bound to whatever activity the provider supplies at that
    // moment.
    return new DefaultWebFormWireframe(activityProvider.get());
  }

  public static Factory<DefaultWebFormWireframe> create(Provider<Activity> activityProvider) {  
    return new DefaultWebFormWireframe_Factory(activityProvider);
  }
}
