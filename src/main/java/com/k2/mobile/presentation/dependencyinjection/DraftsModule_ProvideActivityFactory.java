/*
 * Supplies Activity by calling DraftsModule.provideActivity on each get. That method returns the
 * module's FragmentActivity, so this is the same object that the FragmentActivity factory
 * supplies.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftsModule_ProvideActivityFactory implements Factory<Activity> {
  private final DraftsModule module;

  public DraftsModule_ProvideActivityFactory(DraftsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {  
    // A null activity in the module throws NullPointerException here with this message.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(DraftsModule module) {  
    return new DraftsModule_ProvideActivityFactory(module);
  }
}
