/*
 * Exposes MenuModule.provideActivity as a Factory for FragmentActivity. It returns the activity
 * stored in the module it wraps.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final MenuModule module;

  public MenuModule_ProvideActivityFactory(MenuModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return newInstance();
  }

  public static Factory<FragmentActivity> create(MenuModule module) {
    return new MenuModule_ProvideActivityFactory(module);
  }

  /**
   * Every call returns the same stored FragmentActivity. A null stored activity ends in a
   * NullPointerException carrying the message shown.
   */
  public FragmentActivity newInstance() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
