/*
 * Exposes OutboxModule.provideActivity as a FragmentActivity factory. The module stores whatever
 * activity it was given without checking it, so a null activity is first caught here, as a
 * NullPointerException thrown from get.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutboxModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final OutboxModule module;

  public OutboxModule_ProvideActivityFactory(OutboxModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentActivity> create(OutboxModule module) {
    return new OutboxModule_ProvideActivityFactory(module);
  }
}
