/*
 * Wraps LoginModule.provideActivity as a Factory that returns the module's stored activity for
 * every Activity request in the login graph.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideActivityFactory implements Factory<Activity> {
  private final LoginModule module;

  public LoginModule_ProvideActivityFactory(LoginModule module) {
    // Runs only with assertions enabled; otherwise a null module fails inside newInstance.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return newInstance();
  }

  public static Factory<Activity> create(LoginModule module) {
    return new LoginModule_ProvideActivityFactory(module);
  }

  /**
   * Returns the stored activity each time. A null stored activity is reported as a
   * NullPointerException with this message.
   */
  public Activity newInstance() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
