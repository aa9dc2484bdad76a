/*
 * Supplies the Activity held by a SettingsModule. get() returns the activity that module was
 * constructed with.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class SettingsModule_ProvideActivityFactory implements Factory<Activity> {
  private final SettingsModule module;

  public SettingsModule_ProvideActivityFactory(SettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // SettingsModule stores its constructor argument without a check, so a module built with a
    // null activity makes this call throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(SettingsModule module) {
    return new SettingsModule_ProvideActivityFactory(module);
  }
}
