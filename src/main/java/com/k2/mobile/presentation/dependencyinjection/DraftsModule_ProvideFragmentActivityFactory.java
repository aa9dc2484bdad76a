/*
 * Supplies FragmentActivity by calling DraftsModule.provideFragmentActivity on every get. It
 * returns the activity passed to the module's constructor. The module is captured once, through
 * create or the constructor.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftsModule_ProvideFragmentActivityFactory implements Factory<FragmentActivity> {
  private final DraftsModule module;

  public DraftsModule_ProvideFragmentActivityFactory(DraftsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {  
    // No instance is created; the module's stored activity is returned each time, and a null one
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideFragmentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentActivity> create(DraftsModule module) {  
    return new DraftsModule_ProvideFragmentActivityFactory(module);
  }
}
