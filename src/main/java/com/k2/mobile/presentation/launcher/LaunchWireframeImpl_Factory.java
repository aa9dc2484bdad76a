/*
 * Builds a new LaunchWireframeImpl on every get call, taking the activity from the stored provider
 * at that moment.
 */
package com.k2.mobile.presentation.launcher;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchWireframeImpl_Factory implements Factory<LaunchWireframeImpl> {
  private final Provider<Activity> activityProvider;

  public LaunchWireframeImpl_Factory(Provider<Activity> activityProvider) {  
      // This is checked only when assertions are enabled; otherwise a null provider fails at the
      // first get.
      assert activityProvider != null;
      this.activityProvider = activityProvider;
  }

  public static Factory<LaunchWireframeImpl> create(Provider<Activity> activityProvider) {
      return new LaunchWireframeImpl_Factory(activityProvider);
  }

  @Override
  public LaunchWireframeImpl get() {  
      return new LaunchWireframeImpl(activityProvider.get());
  }
  
}
