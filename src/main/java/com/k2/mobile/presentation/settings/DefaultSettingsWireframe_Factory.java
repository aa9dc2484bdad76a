/*
 * Dagger factory that creates a new DefaultSettingsWireframe for each get() call, so each instance
 * holds whatever Activity the provider returns at that time.
 */
package com.k2.mobile.presentation.settings;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSettingsWireframe_Factory implements Factory<DefaultSettingsWireframe> {
  private final Provider<Activity> activityProvider;

  public DefaultSettingsWireframe_Factory(Provider<Activity> activityProvider) {
    // This null check takes effect only when Java assertions are enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public DefaultSettingsWireframe get() {
    return new DefaultSettingsWireframe(
        activityProvider.get());
  }

  public static Factory<DefaultSettingsWireframe> create(Provider<Activity> activityProvider) {
    return new DefaultSettingsWireframe_Factory(activityProvider);
  }
}
